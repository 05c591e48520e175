/*
 * Binds the app manager screen from a single nullable Boolean loading flag. The constructor maps
 * 15 slots, hands most of them to AppManagerBaseBinding and keeps contentLayout2 and titleText
 * itself. setLoading marks bit 0x1 and invalidateAll marks bit 0x4. executeBindings reads the bits
 * once, sets both panels' visibility when either bit is present, and sets the title string only
 * for 0x4.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import ansh0.ehgo4.ex1k8.ui.home.appmanager.AppManagerScrollView;

import androidx.databinding.adapters.TextViewBindingAdapter;
import com.tv.base.widget.EventConstraintLayout;
import com.tv.base.widget.LoadingView;
import com.tv.libflow.widget.TvSelectedHorizontalGridView;

/**
 * Toggles between contentLayout2 and rightPanel on the loading flag, and fills the title once per
 * full rebind.
 */
public final class AppManagerFragmentBinding extends AppManagerBaseBinding {
   /**
    * Maps view ids to binding slots for views that are found by id rather than by data-binding
    * tag.
    */
   public static final SparseIntArray sViewsWithIds = new SparseIntArray();
   public long mDirtyFlags = -1L;
   public final LinearLayout contentLayout2;
   public final TextView titleText;

   static {
      // Views with ids but no bound expressions, at slots 4 to 14; with slots 0 to 3 that makes
      // the 15 passed to mapBindings.
      sViewsWithIds.put(2131428339, 4);
      sViewsWithIds.put(2131428308, 5);
      sViewsWithIds.put(2131428050, 6);
      sViewsWithIds.put(2131427625, 7);
      sViewsWithIds.put(2131427947, 8);
      sViewsWithIds.put(2131427934, 9);
      sViewsWithIds.put(2131427938, 10);
      sViewsWithIds.put(2131428242, 11);
      sViewsWithIds.put(2131427626, 12);
      sViewsWithIds.put(2131427787, 13);
      sViewsWithIds.put(2131428043, 14);
   }

   public AppManagerFragmentBinding(View root) {
      this(root, ViewDataBinding.mapBindings(null, root, 15, null, sViewsWithIds));
   }

   private AppManagerFragmentBinding(View root, Object[] bindings) {
      // Slots are passed in the order the base constructor declares, not in slot order; the bound
      // views' tags are cleared below once they have been mapped.
      super(null, root, (EventConstraintLayout) bindings[12], (EventConstraintLayout) bindings[0], (TvSelectedHorizontalGridView) bindings[13], (LinearLayout) bindings[9], (LinearLayout) bindings[2], (LoadingView) bindings[8], (RecyclerView) bindings[14], (AppManagerScrollView) bindings[6], (View) bindings[5], (View) bindings[4]);
      this.contentLayout.setTag(null);
      this.rightPanel.setTag(null);
      this.contentLayout2 = (LinearLayout) bindings[1];
      this.contentLayout2.setTag(null);
      this.titleText = (TextView) bindings[3];
      this.titleText.setTag(null);
      this.setRootTag(root);
      this.invalidateAll();
   }

   @Override
   public final void executeBindings() {
      long dirtyFlags;
      synchronized (this) {
         dirtyFlags = this.mDirtyFlags;
         this.mDirtyFlags = 0L;
      }
      Boolean loading = this.loading;
      long loadingDirty = dirtyFlags & 5L;
      int rightVisibility = 0;
      int contentVisibility;
      if (loadingDirty != 0L) {
         // safeUnbox turns a null Boolean into false, so an unset flag behaves like not loading.
         boolean isLoading = safeUnbox(loading);
         if (loadingDirty != 0L) {
            dirtyFlags |= isLoading ? 80L : 40L;
         }
         // Example: loading true gives contentLayout2 0 (View.VISIBLE) and rightPanel 8
         // (View.GONE); false or null gives the reverse.
         contentVisibility = isLoading ? 0 : 8;
         if (isLoading) {
            rightVisibility = 8;
         }
      } else {
         contentVisibility = 0;
      }
      // Re-tests the original bits 0x1 and 0x4; the bits ORed in above (0x50 or 0x28) do not
      // affect this check.
      if ((5L & dirtyFlags) != 0L) {
         this.rightPanel.setVisibility(rightVisibility);
         this.contentLayout2.setVisibility(contentVisibility);
      }
      // bit 0x4 marks a full rebind
      if ((dirtyFlags & 4L) != 0L) {
         TextView title = this.titleText;
         TextViewBindingAdapter.setText(title, title.getResources().getString(2131886133));
      }
   }

   @Override
   public final boolean hasPendingBindings() {
      synchronized (this) {
         // There are no included bindings, so only this binding's own flags count.
         if (this.mDirtyFlags == 0L) {
            return false;
         }
      }
      return true;
   }

   @Override
   public final void invalidateAll() {
      synchronized (this) {
         // Assigned, not ORed: 0x4 alone reaches both checks in executeBindings().
         this.mDirtyFlags = 4L;
      }
      this.requestRebind();
   }

   @Override
   public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      return false;
   }

   @Override
   public final void setLoading(Boolean loading) {
      // The field is written before the bit is set, so a pass that runs after the bit is set sees
      // the new value.
      this.loading = loading;
      synchronized (this) {
         this.mDirtyFlags |= 1L;
      }
      this.notifyPropertyChanged(50);
      this.requestRebind();
   }
}
