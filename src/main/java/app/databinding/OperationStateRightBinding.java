/*
 * Binds a promote item whose poster is an ImageView and whose state is shown by an included
 * layout_operation_state_right binding. Each setter stores a value, sets one dirty bit, notifies
 * property callbacks and requests a rebind. executeBindings() forwards position, selected and
 * offset to the include and loads the poster from promoteInfo, each only when its own bit or the
 * 0x10 full-rebind bit is set. It then runs the include's own bindings.
 */
package app.databinding;

import androidx.databinding.ViewDataBinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import ansh0.ehgo4.ex1k8.ui.home.PromoteInfo;

import app.maintenance.ImageBindingAdapter;

public final class OperationStateRightBinding extends PromoteItemBinding  {

    public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(3);
    static {
        // View slot 0, the root FrameLayout, hosts the include, whose binding lands in slot 2.
        // Slot 1 is the poster image.
        sIncludes.setIncludes(0, new String[]{"layout_operation_state_right"}, new int[]{2}, new int[]{2131624112});
    }
    public final LayoutOperationStateRightBinding rightStateBinding;

    public OperationStateRightBinding(View root) {
        this(root, androidx.databinding.ViewDataBinding.mapBindings(null, root, 3, sIncludes, null));
    }
    private OperationStateRightBinding(View root, Object[] bindings) {
        super(null, root
            , (ImageView) bindings[1]
            );
        ((FrameLayout) bindings[0]).setTag(null);
        this.rightStateBinding = (LayoutOperationStateRightBinding) bindings[2];
        if (this.rightStateBinding != null) {
            setContainedBinding(this.rightStateBinding);
        }
        this.posterView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // 0x10 lies in all four masks below (0x11, 0x12, 0x14, 0x18), so a full rebind
                // pushes every value once, then the include is invalidated too.
                mDirtyFlags = 0x10L;
        }
        rightStateBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Returns true if either this binding or its include still has work.
        if (rightStateBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The super constructor registers 0 observed fields, so there is never a field change to
        // react to.
        return false;
    }


    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        PromoteInfo promoteInfo = mPromoteInfo;
        int position = mPosition;
        int offset = mOffset;
        boolean selected = mSelected;
        java.lang.String promoteInfoPosterImg = null;

        // Example: setPromoteInfo(info) sets 0x1. 0x1 & 0x11 is non-zero, so the poster URL is
        // read; 0x1 & 0x12 is zero, so the position is not sent again.
        if ((dirtyFlags & 0x11L) != 0) {
                // A null promoteInfo leaves the URL null, and loadImage() is still called with
                // that null.
                if (promoteInfo != null) {
                    // read promoteInfo.posterImg
                    promoteInfoPosterImg = promoteInfo.getPosterImg();
                }
        }
        if ((dirtyFlags & 0x12L) != 0) {
            this.rightStateBinding.setPosition(position);
        }
        if ((dirtyFlags & 0x18L) != 0) {
            this.rightStateBinding.setSelected(selected);
        }
        if ((dirtyFlags & 0x14L) != 0) {
            this.rightStateBinding.setOffset(offset);
        }
        if ((dirtyFlags & 0x11L) != 0) {
            ImageBindingAdapter.loadImage(this.posterView, promoteInfoPosterImg, 0, 2131165793, 0);
        }
        // Runs after the setters above, so the include's pass applies the values just pushed to
        // it.
        executeBindingsOn(rightStateBinding);
    }
    // Dirty bits: 0x1 promoteInfo, 0x2 position, 0x4 offset, 0x8 selected, 0x10 full rebind.
    public long mDirtyFlags = 0xffffffffffffffffL;
    @Override
    public final void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.rightStateBinding.setLifecycleOwner(lifecycleOwner);
    }
    @Override
    public final void setSelected(boolean Selected) {
        // As in each setter here, the value is stored before its bit is set, so the pass that
        // follows reads the new value.
        this.mSelected = Selected;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(20);
        requestRebind();
    }
    @Override
    public final void setPromoteInfo(PromoteInfo PromoteInfo) {
        this.mPromoteInfo = PromoteInfo;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(45);
        requestRebind();
    }
    @Override
    public final void setPosition(int Position) {
        this.mPosition = Position;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(58);
        requestRebind();
    }
    @Override
    public final void setOffset(int Offset) {
        this.mOffset = Offset;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(73);
        requestRebind();
    }
}
