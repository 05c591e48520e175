package app.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.x_2;
import androidx.lifecycle.A_2;

import ansh0.ehgo4.ex1k8.data.model.AppBean;

import bindingsupport.IncludedLayouts;

/**
 * Binds an AppBean's label and banner into the included horizontal info layout held in
 * stateBinding.
 */
public final class AppInfoHorizontalBinding extends AppStateBaseBinding {
   public static final IncludedLayouts includes = new IncludedLayouts(2);
   /**
    * Starts with every bit set; the constructor's call to g() then leaves only the rebind bit 0x2.
    */
   public long mDirtyFlags = -1L;
   public final MediaItemBinding stateBinding;

   static {
      // One included layout sits at slot 1 under the root at slot 0, so both includes and the j
      // call use a size of 2.
      includes.setIncludes(0, new String[]{"layout_app_info_horizontal"}, new int[]{1}, new int[]{2131624097});
   }

   public AppInfoHorizontalBinding(View root) {
      Object[] bindings = x_2.j(root, 2, includes, null);
      super(null, root, (ConstraintLayout) bindings[0]);
      this.rootLayout.setTag(null);
      this.stateBinding = (MediaItemBinding) bindings[1];
      if (this.stateBinding != null) {
         this.stateBinding.i = this;
      }
      this.q(root);
      this.g();
   }

   @Override
   public final void a() {
      long dirtyFlags;
      synchronized (this) {
         dirtyFlags = this.mDirtyFlags;
         this.mDirtyFlags = 0L;
      }
      AppBean appInfo = this.appInfo;
      // bits 0x1 (app info) and 0x2 (full rebind)
      long appInfoDirty = dirtyFlags & 3L;
      String label;
      Drawable banner;
      // A null AppBean sends a null label and banner to the child whenever bit 0x1 or 0x2 is set.
      if (appInfoDirty != 0L && appInfo != null) {
         label = appInfo.label;
         banner = appInfo.banner;
      } else {
         label = null;
         banner = null;
      }
      if (appInfoDirty != 0L) {
         this.stateBinding.setIcon(banner);
         this.stateBinding.setName(label);
      }
      this.stateBinding.b();
   }

   @Override
   public final boolean e() {
      synchronized (this) {
         if (this.mDirtyFlags != 0L) {
            return true;
         }
      }
      if (this.stateBinding.e()) {
         return true;
      }
      return false;
   }

   @Override
   public final void g() {
      synchronized (this) {
         // Assigned, not ORed: a pending 0x1 is dropped because 0x2 alone reaches every property
         // check.
         this.mDirtyFlags = 2L;
      }
      this.stateBinding.g();
      this.n();
   }

   @Override
   public final boolean l(int localFieldId, int fieldId, Object object) {
      return false;
   }

   @Override
   public final void p(A_2 lifecycleOwner) {
      super.p(lifecycleOwner);
      this.stateBinding.p(lifecycleOwner);
   }

   @Override
   public final void setAppInfo(AppBean appInfo) {
      this.appInfo = appInfo;
      synchronized (this) {
         this.mDirtyFlags |= 1L;
      }
      this.notifyPropertyChanged(6);
      this.n();
   }
}
