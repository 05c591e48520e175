/*
 * Binds a single promote item made of a RelativeLayout root and the included operation-state
 * layout, with no other mapped views. Its setters store a value, set a dirty bit under the lock
 * and request a rebind. executeBindings() forwards only the dirty values to the include, and bit
 * 16 from invalidateAll() forwards all of them.
 */
package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.lifecycle.LifecycleOwner;

import ansh0.ehgo4.ex1k8.ui.home.PromoteInfo;

import androidx.databinding.ViewDataBinding.IncludedLayouts;

public final class OperationStateSingleBinding extends PromoteItemBindingBase {
    public static final IncludedLayouts includes;
    public final LayoutOperationStateBinding operationState;
    public long mDirtyFlags;

    static {
        // There are two slots: 0 for the root and 1 for the include. No views are mapped by id,
        // which is why mapBindings gets null for viewsWithIds.
        includes = new IncludedLayouts(2);
        IncludedLayouts layouts = includes;
        int[] layoutIds = new int[]{2131624111};
        layouts.setIncludes(0, new String[]{new String("layout_operation_state")}, new int[]{1}, layoutIds);
    }

    public OperationStateSingleBinding(View root) {
        this(root, androidx.databinding.ViewDataBinding.mapBindings(null, root, 2, includes, null));
    }

    private OperationStateSingleBinding(View root, Object[] bindings) {
        super(null, root);
        // Replaced by 16 through invalidateAll() below.
        this.mDirtyFlags = -1;
        // This must be assigned before invalidateAll() below, which calls
        // operationState.invalidateAll().
        this.operationState = (LayoutOperationStateBinding) bindings[1];
        if (this.operationState != null) {
            setContainedBinding(this.operationState);
        }
        ((RelativeLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /** Public here so the promote adapters can schedule the rebind after setting promoteInfo. */
    @Override
    public void requestRebind() {
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // Cleared under the lock, so a setter that runs during executeBindings() is picked up on the next pass.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        PromoteInfo promoteInfo = this.promoteInfo;
        int marginTop = this.marginTop;
        int position = this.position;
        boolean flag = this.focused;
        long posterDirty = 0x11L & dirtyFlags;
        // When bit 1 or 16 is set, the poster comes from promoteInfo. If promoteInfo is null, null
        // is forwarded as is.
        String posterImg = posterDirty != 0L && promoteInfo != null ? promoteInfo.getPosterImg() : null;
        long marginTopDirty = 0x12L & dirtyFlags;
        long positionDirty = 0x14L & dirtyFlags;
        // For example, setFocused(true) followed by setPosition(2) before a frame leaves bits 8
        // and 4 set. One pass then forwards focus and position and skips the poster and margin.
        if ((dirtyFlags & 0x18L) != 0L) {
            this.operationState.setFocused(flag);
        }
        if (posterDirty != 0L) {
            this.operationState.setPosterImg(posterImg);
        }
        if (marginTopDirty != 0L) {
            this.operationState.setMarginTop(marginTop);
        }
        if (positionDirty != 0L) {
            this.operationState.setPosition(position);
        }
        // Flushes the include's bindings inside this same pass.
        executeBindingsOn(this.operationState);
    }

    @Override
    public final void setFocused(boolean focused) {
        this.focused = focused;
        synchronized (this) {
            // Each setter owns one bit: 8 for focus, 2 for margin and 4 for position. Bit 1, the
            // poster bit, has no setter in this class.
            this.mDirtyFlags |= 8;
        }
        notifyPropertyChanged(20);
        requestRebind();
    }

    @Override
    public final void setMarginTop(int marginTop) {
        this.marginTop = marginTop;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(58);
        requestRebind();
    }

    @Override
    public final void setPosition(int position) {
        this.position = position;
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        notifyPropertyChanged(73);
        requestRebind();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            this.mDirtyFlags = 16;
        }
        this.operationState.invalidateAll();
        // requestRebind() schedules executeBindings() rather than running it at once.
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the include keeps this binding reported as pending.
        if (this.operationState.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable local fields are registered, since the base passes 0, so there is nothing
        // to handle.
        return false;
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the owner down so the include observes with the same lifecycle.
        this.operationState.setLifecycleOwner(lifecycleOwner);
    }
}
