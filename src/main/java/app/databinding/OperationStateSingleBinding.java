package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.lifecycle.A_2;

import ansh0.ehgo4.ex1k8.ui.home.PromoteInfo;

import app.layout.LayoutIncludes;

/**
 * Promote binding whose root RelativeLayout holds only the layout_operation_state include.
 */
public final class OperationStateSingleBinding extends PromoteItemBindingBase {
    public static final LayoutIncludes includes;
    public final LayoutOperationStateBinding operationState;
    public long mDirtyFlags;

    static {
        includes = new LayoutIncludes(2);
        LayoutIncludes layouts = includes;
        int[] layoutIds = new int[]{2131624111};
        // The include sits at slot 1, inside the root at slot 0.
        layouts.setIncludes(0, new String[]{new String("layout_operation_state")}, new int[]{1}, layoutIds);
    }

    public OperationStateSingleBinding(View root) {
        // There is no viewsWithIds because both slots come from the include table, so the count is
        // 2.
        this(root, androidx.databinding.x_2.j(root, 2, includes, null));
    }

    private OperationStateSingleBinding(View root, Object[] bindings) {
        super(null, root);
        // Replaced by 16 through g() below.
        this.mDirtyFlags = -1;
        this.operationState = (LayoutOperationStateBinding) bindings[1];
        if (this.operationState != null) {
            this.operationState.i = this;
        }
        ((RelativeLayout) bindings[0]).setTag(null);
        q(root);
        g();
    }

    @Override
    public final void a() {
        long dirtyFlags;
        // Cleared under the lock, so a setter that runs during a() is picked up on the next pass.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        PromoteInfo promoteInfo = this.promoteInfo;
        int marginTop = this.marginTop;
        int position = this.position;
        boolean flag = this.focused;
        long posterDirty = 0x11L & dirtyFlags;
        // Null if promoteInfo is null or neither bit 1 nor bit 16 is set.
        String posterImg = posterDirty != 0L && promoteInfo != null ? promoteInfo.getPosterImg() : null;
        long marginTopDirty = 0x12L & dirtyFlags;
        long positionDirty = 0x14L & dirtyFlags;
        // Bit 8 for focused and bit 16 for a full refresh.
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
        this.operationState.b();
    }

    @Override
    public final void setFocused(boolean focused) {
        this.focused = focused;
        synchronized (this) {
            this.mDirtyFlags |= 8;
        }
        notifyPropertyChanged(20);
        n();
    }

    @Override
    public final void setMarginTop(int marginTop) {
        this.marginTop = marginTop;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(58);
        n();
    }

    @Override
    public final void setPosition(int position) {
        this.position = position;
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        notifyPropertyChanged(73);
        n();
    }

    @Override
    public final void g() {
        synchronized(this) {
            // This replaces pending bits, but 16 is in every mask, so all values are resent.
            this.mDirtyFlags = 16;
        }
        this.operationState.g();
        n();
    }

    @Override
    public final boolean e() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // True while the include still has its own changes pending.
        if (this.operationState.e()) {
            return true;
        }
        return false;
    }

    @Override
    public final boolean l(int localFieldId, int fieldId, Object object) {
        return false;
    }

    @Override
    public final void p(A_2 lifecycleOwner) {
        super.p(lifecycleOwner);
        this.operationState.p(lifecycleOwner);
    }
}
