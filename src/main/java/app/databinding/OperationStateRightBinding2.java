package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LifecycleOwner;

import ansh0.ehgo4.ex1k8.ui.home.PromoteInfo;

import androidx.databinding.ViewDataBinding.IncludedLayouts;

/**
 * Binding for a promote item whose content is the included layout_operation_state_right; executeBindings()
 * forwards the stored values to that include.
 */
public final class OperationStateRightBinding2 extends PromoteItemBinding2 {
    public static final IncludedLayouts includes;
    public static final SparseIntArray viewsWithIds = new SparseIntArray();
    public final LayoutOperationStateBinding operationState;
    public long mDirtyFlags;

    static {
        includes = new IncludedLayouts(5);
        IncludedLayouts layouts = includes;
        int[] layoutIds = new int[]{2131624111};
        layouts.setIncludes(1, new String[]{new String("layout_operation_state")}, new int[]{2}, layoutIds);
        viewsWithIds.put(2131427517, 3);
        viewsWithIds.put(2131427848, 4);
    }

    public OperationStateRightBinding2(View root) {
        // The 5 must cover every slot read below: 0 to 2 come from the include table, and 3 and 4
        // come from viewsWithIds.
        this(root, androidx.databinding.ViewDataBinding.mapBindings(null, root, 5, includes, viewsWithIds));
    }

    private OperationStateRightBinding2(View root, Object[] bindings) {
        super(null, root, (FrameLayout) bindings[1], (ConstraintLayout) bindings[0], (ImageView) bindings[4]);
        // All bits are set here, and invalidateAll() at the end of the constructor then replaces them with 16,
        // so the first executeBindings() forwards every value.
        this.mDirtyFlags = -1;
        // The view at index 3 is only type-checked, not tagged
        ConstraintLayout layout = (ConstraintLayout) bindings[3];
        this.container.setTag(null);
        this.contentLayout.setTag(null);
        this.operationState = (LayoutOperationStateBinding) bindings[2];
        if (this.operationState != null) {
            setContainedBinding(this.operationState);
        }
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // Snapshot and clear under the lock, so a setter that runs during executeBindings() leaves its bit for
        // the next pass instead of having it wiped.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        PromoteInfo promoteInfo = this.promoteInfo;
        int titleResId = this.titleResId;
        int iconResId = this.iconResId;
        boolean flag = this.selected;
        // Bit 16 is in every mask, so a full refresh from invalidateAll() pushes all four values even if no
        // setter ran.
        long posterDirty = 0x11L & dirtyFlags;
        // This is null when the poster bit is clear or promoteInfo is null.
        String posterImg = posterDirty != 0L && promoteInfo != null ? promoteInfo.getPosterImg() : null;
        long titleDirty = 0x12L & dirtyFlags;
        long iconDirty = 0x14L & dirtyFlags;
        if ((dirtyFlags & 0x18L) != 0L) {
            this.operationState.setFocused(flag);
        }
        if (posterDirty != 0L) {
            this.operationState.setPosterImg(posterImg);
        }
        if (titleDirty != 0L) {
            this.operationState.setMarginTop(titleResId);
        }
        if (iconDirty != 0L) {
            this.operationState.setPosition(iconResId);
        }
        // Called on every pass, whether or not any bit was dirty.
        executeBindingsOn(this.operationState);
    }

    @Override
    public final void setSelected(boolean selected) {
        this.selected = selected;
        synchronized (this) {
            this.mDirtyFlags |= 8;
        }
        notifyPropertyChanged(20);
        requestRebind();
    }

    @Override
    public final void setIconResId(int iconResId) {
        this.titleResId = iconResId;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(58);
        requestRebind();
    }

    @Override
    public final void setTitleResId(int titleResId) {
        this.iconResId = titleResId;
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        notifyPropertyChanged(73);
        requestRebind();
    }

    @Override
    public final void invalidateAll() {
        // This overwrites rather than ORs, but 16 is in every mask in executeBindings(), so no pending change is
        // skipped.
        synchronized (this) {
            this.mDirtyFlags = 16;
        }
        this.operationState.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        // True while this binding has pending bits or the include reports true.
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.operationState.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.operationState.setLifecycleOwner(lifecycleOwner);
    }
}
