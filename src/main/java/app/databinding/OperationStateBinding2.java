/*
 * Binds a SubPromoteInfo and three item properties into an included layout_operation_state_right
 * binding. expanded becomes its selection, the info's poster image its poster, level its position
 * and count its offset. Each setter sets its own bit and requests a rebind. executeBindings
 * applies only the setters whose bit, or the full-rebind bit 0x10, is set, then runs the included
 * pass.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import ansh0.ehgo4.ex1k8.ui.home.SubPromoteInfo;

import androidx.databinding.ViewDataBinding.IncludedLayouts;

public final class OperationStateBinding2 extends SubPromoteBaseBinding {
   public static final IncludedLayouts includes = new IncludedLayouts(2);
   public long mDirtyFlags = -1L;
   public final LayoutOperationStateRightBinding rightState;

   static {
      includes.setIncludes(0, new String[]{"layout_operation_state_right"}, new int[]{1}, new int[]{2131624112});
   }

   public OperationStateBinding2(View root) {
      // Two slots: the root FrameLayout at 0 and the included binding at 1.
      this(root, ViewDataBinding.mapBindings(null, root, 2, includes, null));
   }

   private OperationStateBinding2(View root, Object[] bindings) {
      super(null, root, (FrameLayout) bindings[0]);
      this.frameContainer.setTag(null);
      this.rightState = (LayoutOperationStateRightBinding) bindings[1];
      if (this.rightState != null) {
         setContainedBinding(this.rightState);
      }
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
      SubPromoteInfo promoteInfo = this.promoteInfo;
      int level = this.level;
      int count = this.count;
      boolean expanded = this.expanded;
      // bit 0x10 marks a full rebind, the lower bits one property each
      long infoDirty = 0x11L & dirtyFlags;
      // posterImg stays null when the info is null or when neither 0x1 nor 0x10 is set; in the
      // latter case setPosterImg is skipped anyway.
      String posterImg = infoDirty != 0L && promoteInfo != null ? promoteInfo.getPosterImg() : null;
      long levelDirty = 0x12L & dirtyFlags;
      long countDirty = 0x14L & dirtyFlags;
      if ((dirtyFlags & 0x18L) != 0L) {
         this.rightState.setSelected(expanded);
      }
      if (infoDirty != 0L) {
         this.rightState.setPosterImg(posterImg);
      }
      // Example: setLevel(3) alone leaves flags 0x2, so only setPosition(3) runs before the
      // included pass.
      if (levelDirty != 0L) {
         this.rightState.setPosition(level);
      }
      if (countDirty != 0L) {
         this.rightState.setOffset(count);
      }
      // Runs after the setters, so the included views reflect this pass's values.
      executeBindingsOn(this.rightState);
   }

   @Override
   public final boolean hasPendingBindings() {
      synchronized (this) {
         if (this.mDirtyFlags != 0L) {
            return true;
         }
      }
      if (this.rightState.hasPendingBindings()) {
         return true;
      }
      return false;
   }

   @Override
   public final void invalidateAll() {
      synchronized (this) {
         // Assigned, not ORed: 0x10 appears in every mask in executeBindings(), so one rebind covers all four
         // properties.
         this.mDirtyFlags = 16L;
      }
      // The included binding is invalidated too, so its own views rebind fully.
      this.rightState.invalidateAll();
      this.requestRebind();
   }

   @Override
   public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      return false;
   }

   @Override
   public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
      super.setLifecycleOwner(lifecycleOwner);
      // Forwarded so that the included layout's LiveData observes the same owner.
      this.rightState.setLifecycleOwner(lifecycleOwner);
   }

   @Override
   public final void setExpanded(boolean expanded) {
      this.expanded = expanded;
      synchronized (this) {
         this.mDirtyFlags |= 8L;
      }
      // Each setter passes its own property id to notifyPropertyChanged, and requestRebind only
      // schedules the pass.
      this.notifyPropertyChanged(20);
      this.requestRebind();
   }

   @Override
   public final void setLevel(int level) {
      this.level = level;
      synchronized (this) {
         this.mDirtyFlags |= 2L;
      }
      this.notifyPropertyChanged(58);
      this.requestRebind();
   }

   @Override
   public final void setCount(int count) {
      this.count = count;
      synchronized (this) {
         this.mDirtyFlags |= 4L;
      }
      this.notifyPropertyChanged(73);
      this.requestRebind();
   }
}
