/*
 * Binds a promote item whose content is the included operation-state layout, and passes this
 * binding's stored values on to that include. Each setter stores its value, sets one dirty bit
 * under the lock, notifies the property id and requests a rebind. executeBindings() then forwards
 * only the dirty values: bit 2 for marginTop, bit 4 for position, bit 8 for focused and bit 1 for
 * the poster image from promoteInfo. The include is invalidated, checked for pending work and
 * given the lifecycle owner together with this binding.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.lifecycle.LifecycleOwner;

import ansh0.ehgo4.ex1k8.ui.home.PromoteInfo;

import androidx.databinding.ViewDataBinding.IncludedLayouts;

public final class OperationStateBinding extends PromoteBindingBase {
    public static final IncludedLayouts includes;
    public static final SparseIntArray viewsWithIds = new SparseIntArray();
    public final LayoutOperationStateBinding operationState;
    public long mDirtyFlags;
    static  {
        // There are four slots: 0 is the root RelativeLayout, 1 the container, 2 the included
        // operation-state binding and 3 the icon found through viewsWithIds.
        includes = new IncludedLayouts(4);
        IncludedLayouts layouts = includes;
        int[] layoutIds = new int[]{2131624111};
        layouts.setIncludes(1, new String[]{new String("layout_operation_state")}, new int[]{2}, layoutIds);
        viewsWithIds.put(2131427848, 3);
    }
    public OperationStateBinding(View root) {
        this(root, androidx.databinding.ViewDataBinding.mapBindings(null, root, 4, includes, viewsWithIds));
    }

    private OperationStateBinding(View root, Object[] bindings) {
        super(root, (FrameLayout) bindings[1], (ImageView) bindings[3], null);
        // Replaced by 16 when invalidateAll() runs at the end of the constructor.
        this.mDirtyFlags = -1;
        this.container.setTag(null);
        ((RelativeLayout) bindings[0]).setTag(null);
        this.operationState = (LayoutOperationStateBinding) bindings[2];
        if (this.operationState != null) {
            // Makes the include a child binding, so its rebinds and lifecycle follow this one.
            setContainedBinding(this.operationState);
        }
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
        // Cleared under the lock, so a change made while executeBindings() runs survives to the next pass.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        PromoteInfo promoteInfo = this.promoteInfo;
        int marginTop = this.marginTop;
        int position = this.position;
        boolean flag = this.focused;
        // Each mask pairs its own bit with 16, the full-refresh bit that invalidateAll() sets.
        long posterDirty = 0x11L & dirtyFlags;
        // The poster getter is called only when bit 1 or 16 is set. If promoteInfo is null, null
        // is sent to the include.
        String posterImg = posterDirty != 0L && promoteInfo != null ? promoteInfo.getPosterImg() : null;
        long marginTopDirty = 0x12L & dirtyFlags;
        long positionDirty = 0x14L & dirtyFlags;
        if ((dirtyFlags & 0x18L) != 0L) {
            this.operationState.setFocused(flag);
        }
        if (posterDirty != 0L) {
            this.operationState.setPosterImg(posterImg);
        }
        if (marginTopDirty != 0L) {
            // For example, setMarginTop(24) sets bit 2. The next pass then matches only 0x12 and
            // calls setMarginTop(24) on the include, leaving focus, poster and position unchanged.
            this.operationState.setMarginTop(marginTop);
        }
        if (positionDirty != 0L) {
            this.operationState.setPosition(position);
        }
        // Runs the include's bindings now, so its views reflect these values in the same pass.
        executeBindingsOn(this.operationState);
    }

    @Override
    public final void setFocused(boolean focused) {
        this.focused = focused;
        synchronized (this) {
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
            // This overwrites any pending bits, but every mask in executeBindings() includes 16,
            // so no pending value is skipped.
            this.mDirtyFlags = 16;
        }
        this.operationState.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the include also counts, since executeBindings() runs it.
        if (this.operationState.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The base passes 0 observable local fields to ViewDataBinding, so no field change can
        // arrive here.
        return false;
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.operationState.setLifecycleOwner(lifecycleOwner);
    }
}
