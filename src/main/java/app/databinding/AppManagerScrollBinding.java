/*
 * Binds a static scroll layout with left and right panels and a title. It has no variables or
 * setters, so only invalidateAll sets a dirty bit. The constructor maps 9 slots, keeps the panels
 * and title as fields and clears their tags. Each rebind then sets fixed visibilities and the
 * title string.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import ansh0.ehgo4.ex1k8.ui.home.appmanager.AppManagerScrollView;

import androidx.databinding.adapters.TextViewBindingAdapter;
import com.tv.base.widget.LoadingView;
import com.tv.libflow.widget.TvSelectedHorizontalGridView;

public final class AppManagerScrollBinding extends AppManagerScrollBaseBinding {
   public static final SparseIntArray sViewsWithIds = new SparseIntArray();
   public long mDirtyFlags = -1L;
   public final LinearLayout leftLayout;
   public final LinearLayout rightLayout;
   public final TextView titleText;

   static {
      // Slots 4 to 8 hold views without bound expressions; with slots 0 to 3 that gives the 9
      // passed to mapBindings.
      sViewsWithIds.put(2131427947, 4);
      sViewsWithIds.put(2131427934, 5);
      sViewsWithIds.put(2131427938, 6);
      sViewsWithIds.put(2131427787, 7);
      sViewsWithIds.put(2131428043, 8);
   }

   public AppManagerScrollBinding(View root) {
      this(root, ViewDataBinding.mapBindings(null, root, 9, null, sViewsWithIds));
   }

   private AppManagerScrollBinding(View root, Object[] bindings) {
      // Uses the AppManagerScrollView overload, so no local fields are observed; the base stores
      // the view as Object, hence the cast when its tag is cleared below.
      super(null, root, (AppManagerScrollView) bindings[0]);
      this.leftLayout = (LinearLayout) bindings[1];
      this.leftLayout.setTag(null);
      this.rightLayout = (LinearLayout) bindings[2];
      this.rightLayout.setTag(null);
      this.titleText = (TextView) bindings[3];
      this.titleText.setTag(null);
      ((AppManagerScrollView) this.scrollView).setTag(null);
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
      // This class never sets 0x1; of the bits it sets, only 0x4 from invalidateAll() opens this branch.
      long loadingDirty = dirtyFlags & 5L;
      int leftVisibility = 0;
      int rightVisibility;
      if (loadingDirty != 0L) {
         // this layout has no loading variable, so it always unboxes null
         boolean loading = safeUnbox(null);
         if (loadingDirty != 0L) {
            dirtyFlags |= loading ? 80L : 40L;
         }
         // Worked through: loading is false, so loadingVisibility is 8 and leftVisibility stays 0.
         // The swap below then gives leftLayout 8 (GONE) and rightLayout 0 (VISIBLE).
         int loadingVisibility = loading ? 0 : 8;
         if (loading) {
            leftVisibility = 8;
         }
         // Swaps the two values, so the left panel takes the loading-driven visibility and the
         // right panel the opposite.
         rightVisibility = leftVisibility;
         leftVisibility = loadingVisibility;
      } else {
         // These values are never applied: without bit 0x1 or 0x4 the visibility check below is
         // skipped.
         rightVisibility = 0;
      }
      if ((5L & dirtyFlags) != 0L) {
         this.leftLayout.setVisibility(leftVisibility);
         this.rightLayout.setVisibility(rightVisibility);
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
         // Only this binding's own flags count, since it has no included bindings.
         if (this.mDirtyFlags == 0L) {
            return false;
         }
      }
      return true;
   }

   @Override
   public final void invalidateAll() {
      synchronized (this) {
         // 0x4 passes both the 5L and 4L tests in executeBindings, so this one assignment covers
         // both the visibility and the title.
         this.mDirtyFlags = 4L;
      }
      this.requestRebind();
   }

   @Override
   public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      return false;
   }
}
