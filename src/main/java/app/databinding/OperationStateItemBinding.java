/*
 * Pushes a promote item into two included layouts: the info's poster plus the selected flag,
 * offset and position go to an operation-state binding, while icon, title and subtitle go to an
 * icon-title-subtitle binding inside a frame hidden when subtitles are off. Each setter stores its
 * value, ORs one bit and requests a rebind; executeBindings() pushes only the groups whose mask is
 * set, then runs both included bindings.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import ansh0.ehgo4.ex1k8.ui.home.PromoteInfo;

import androidx.databinding.ViewDataBinding.IncludedLayouts;

/**
 * Binds a PromoteInfo plus offset, position and selected state into two included layouts; every
 * view update happens in executeBindings(), driven by dirtyFlags.
 */
public final class OperationStateItemBinding extends PromoteDetailBinding {
    /**
     * Five slots: 0 to 2 are tagged views, 3 and 4 the included bindings; no view is found by id,
     * so mapBindings() gets a null id map.
     */
    public static final IncludedLayouts INCLUDES = new IncludedLayouts(5);
    /**
     * Starts with every bit set; the constructor's invalidateAll() then replaces it with the full-rebind bit
     * 16.
     */
    public long dirtyFlags = -1L;
    /**
     * Slot 3, included into slot 1; receives poster, selected, offset and position.
     */
    public final LayoutOperationStateRightBinding operationStateBinding;
    public final FrameLayout container;
    /**
     * Slot 4, included into container (slot 2); receives icon, subtitle and title.
     */
    public final IconTitleSubtitleBinding iconTitleSubtitleBinding;

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false for every field, so changes inside observed objects never mark a bit here.
        return false;
    }

    static {
        // Each call pairs a tagged parent slot with the included layout name, the slot for its
        // binding and its layout resource id.
        INCLUDES.setIncludes(1, new String[]{"layout_operation_state_right"}, new int[]{3}, new int[]{2131624112});
        INCLUDES.setIncludes(2, new String[]{"layout_icon_title_subtitle"}, new int[]{4}, new int[]{2131624106});
    }

    public OperationStateItemBinding(View view) {
        this(view, ViewDataBinding.mapBindings(null, view, 5, INCLUDES, null));
    }

    private OperationStateItemBinding(View view, Object[] bindings) {
        // Slots 0 and 1 only need their tags cleared; they are not kept in fields.
        super((androidx.databinding.DataBindingComponent) null, view);
        ((ConstraintLayout) bindings[0]).setTag(null);
        ((FrameLayout) bindings[1]).setTag(null);
        LayoutOperationStateRightBinding layoutOperationStateRightBinding = (LayoutOperationStateRightBinding) bindings[3];
        this.operationStateBinding = layoutOperationStateRightBinding;
        if (layoutOperationStateRightBinding != null) {
            setContainedBinding(layoutOperationStateRightBinding);
        }
        FrameLayout frameLayout = (FrameLayout) bindings[2];
        this.container = frameLayout;
        frameLayout.setTag(null);
        IconTitleSubtitleBinding iconTitleSubtitleBinding = (IconTitleSubtitleBinding) bindings[4];
        this.iconTitleSubtitleBinding = iconTitleSubtitleBinding;
        if (iconTitleSubtitleBinding != null) {
            setContainedBinding(iconTitleSubtitleBinding);
        }
        // invalidateAll() runs after every field is assigned so the first executeBindings() pass sees bit 16 and pushes
        // every value.
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        String title;
        String icon;
        String subtitle;
        int subtitleVisibility;
        String posterImg = null;
        long dirty;
        synchronized (this) {
            dirty = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        PromoteInfo promoteInfo = this.mPromoteInfo;
        int offset = this.mOffset;
        int position = this.mPosition;
        boolean selected = this.mSelected;
        // Bit 0x1 marks a changed promoteInfo
        long infoDirty = dirty & 17;
        // Mask 17 is promoteInfo (1) or full rebind (16); a null info leaves every text null,
        // posterImg null from its initializer, and the container GONE (8).
        if (infoDirty != 0) {
            boolean showSubtitleInfo;
            if (promoteInfo != null) {
                icon = promoteInfo.getIcon();
                subtitle = promoteInfo.getSubtitle();
                posterImg = promoteInfo.getPosterImg();
                showSubtitleInfo = promoteInfo.showSubtitleInfo();
                title = promoteInfo.getTitle();
            } else {
                title = null;
                icon = null;
                subtitle = null;
                showSubtitleInfo = false;
            }
            if (infoDirty != 0) {
                dirty |= showSubtitleInfo ? 64L : 32L;
            }
            subtitleVisibility = showSubtitleInfo ? 0 : 8;
        } else {
            title = null;
            icon = null;
            subtitle = null;
            subtitleVisibility = 0;
        }
        // Masks 18, 20 and 24 pair offset (2), position (4) and selected (8) with the full-rebind
        // bit. Example: after setOffset() alone the snapshot is 2, so only setOffset() reaches the
        // included binding.
        long offsetDirty = dirty & 18;
        long positionDirty = dirty & 20;
        long selectedDirty = dirty & 24;
        if (selectedDirty != 0) {
            this.operationStateBinding.setSelected(selected);
        }
        // Uses the same 17 test as infoDirty, so the values pushed here are the ones computed
        // above.
        if ((dirty & 17) != 0) {
            this.operationStateBinding.setPosterImg(posterImg);
            this.container.setVisibility(subtitleVisibility);
            this.iconTitleSubtitleBinding.setIcon(icon);
            this.iconTitleSubtitleBinding.setSubtitle(subtitle);
            this.iconTitleSubtitleBinding.setTitle(title);
        }
        if (offsetDirty != 0) {
            this.operationStateBinding.setOffset(offset);
        }
        if (positionDirty != 0) {
            this.operationStateBinding.setPosition(position);
        }
        // The included bindings' executePendingBindings() runs only after this pass has pushed its values into them.
        executeBindingsOn(this.operationStateBinding);
        executeBindingsOn(this.iconTitleSubtitleBinding);
    }

    @Override
    public final boolean hasPendingBindings() {
        // Own bits first, then each included binding; the first pending source returns true.
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        if (this.operationStateBinding.hasPendingBindings()) {
            return true;
        }
        return this.iconTitleSubtitleBinding.hasPendingBindings();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigned, not ORed: 16 is inside every mask executeBindings() tests, so earlier bits need not be
            // kept.
            this.dirtyFlags = 16L;
        }
        // Included bindings are invalidated too, so the full pass refreshes their views;
        // requestRebind() schedules it.
        this.operationStateBinding.invalidateAll();
        this.iconTitleSubtitleBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The same lifecycle owner is passed to both included bindings.
        this.operationStateBinding.setLifecycleOwner(lifecycleOwner);
        this.iconTitleSubtitleBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final void setSelected(boolean selected) {
        // Stores first, then ORs bit 8 under the lock, notifies property listeners and requests a
        // rebind; the next pass calls operationStateBinding.setSelected().
        this.mSelected = selected;
        synchronized (this) {
            this.dirtyFlags |= 8L;
        }
        notifyPropertyChanged(20);
        requestRebind();
    }

    @Override
    public final void setPosition(int value) {
        // Same pattern with bit 4, feeding operationStateBinding.setPosition().
        this.mPosition = value;
        synchronized (this) {
            this.dirtyFlags |= 4L;
        }
        notifyPropertyChanged(58);
        requestRebind();
    }

    @Override
    public final void setOffset(int value) {
        // Same pattern with bit 2, feeding operationStateBinding.setOffset().
        this.mOffset = value;
        synchronized (this) {
            this.dirtyFlags |= 2L;
        }
        notifyPropertyChanged(73);
        requestRebind();
    }
}
