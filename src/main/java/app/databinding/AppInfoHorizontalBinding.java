/*
 * Binds an AppBean into an included layout_app_info_horizontal view, where the app's label and
 * banner drawable become the included MediaItemBinding's name and icon. setAppInfo and
 * invalidateAll mark dirty bits and request a rebind. executeBindings then takes and clears the
 * bits under the lock, pushes the values into the included binding and runs that binding's own
 * pass. Lifecycle owner and pending-binding checks are forwarded to the included binding.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import ansh0.ehgo4.ex1k8.data.model.AppBean;

import androidx.databinding.ViewDataBinding.IncludedLayouts;

public final class AppInfoHorizontalBinding extends AppStateBaseBinding {
   public static final IncludedLayouts includes = new IncludedLayouts(2);
   /**
    * Starts with every bit set; the constructor's call to invalidateAll() then leaves only the rebind bit 0x2.
    */
   public long mDirtyFlags = -1L;
   public final MediaItemBinding stateBinding;

   static {
      // One included layout sits at slot 1 under the root at slot 0, so both includes and the mapBindings
      // call use a size of 2.
      includes.setIncludes(0, new String[]{"layout_app_info_horizontal"}, new int[]{1}, new int[]{2131624097});
   }

   public AppInfoHorizontalBinding(View root) {
      // mapBindings walks the inflated tree and returns 2 slots: the root ConstraintLayout at 0
      // and the included binding at 1.
      this(root, ViewDataBinding.mapBindings(null, root, 2, includes, null));
   }

   private AppInfoHorizontalBinding(View root, Object[] bindings) {
      super(null, root, (ConstraintLayout) bindings[0]);
      this.rootLayout.setTag(null);
      // Must be assigned before invalidateAll() at the end of this constructor, because that
      // method calls stateBinding.invalidateAll().
      this.stateBinding = (MediaItemBinding) bindings[1];
      if (this.stateBinding != null) {
         setContainedBinding(this.stateBinding);
      }
      this.setRootTag(root);
      this.invalidateAll();
   }

   @Override
   public final void executeBindings() {
      long dirtyFlags;
      synchronized (this) {
         // The bits are taken and cleared under the lock before any field is read, so a setter
         // running during this pass sets its bit again and gets a later pass instead of being
         // lost.
         dirtyFlags = this.mDirtyFlags;
         this.mDirtyFlags = 0L;
      }
      AppBean appInfo = this.appInfo;
      // bits 0x1 (app info) and 0x2 (full rebind)
      long appInfoDirty = dirtyFlags & 3L;
      String label;
      Drawable banner;
      if (appInfoDirty != 0L && appInfo != null) {
         // Example: with only setAppInfo pending, flags are 0x1, so label and banner come from the
         // bean. A null bean gives null for both, and when bits 0x1 and 0x2 are both clear the
         // included binding is not touched.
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
      executeBindingsOn(this.stateBinding);
   }

   @Override
   public final boolean hasPendingBindings() {
      synchronized (this) {
         if (this.mDirtyFlags != 0L) {
            return true;
         }
      }
      if (this.stateBinding.hasPendingBindings()) {
         return true;
      }
      return false;
   }

   @Override
   public final void invalidateAll() {
      synchronized (this) {
         this.mDirtyFlags = 2L;
      }
      this.stateBinding.invalidateAll();
      this.requestRebind();
   }

   @Override
   public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      return false;
   }

   @Override
   public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
      super.setLifecycleOwner(lifecycleOwner);
      this.stateBinding.setLifecycleOwner(lifecycleOwner);
   }

   @Override
   public final void setAppInfo(AppBean appInfo) {
      this.appInfo = appInfo;
      synchronized (this) {
         this.mDirtyFlags |= 1L;
      }
      this.notifyPropertyChanged(6);
      this.requestRebind();
   }
}
