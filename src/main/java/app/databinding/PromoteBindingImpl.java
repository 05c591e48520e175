/*
 * Binds the old home content page. The constructor finds the quick menu, the grid and the promote
 * containers by id, and wraps the first child of each of four containers as a promote slot
 * binding. The setters store a promote, set dirty and request a rebind. On each pass,
 * executeBindings gives every slot its promote and then runs that slot's bindings immediately.
 * hasPendingBindings and invalidateAll cover this binding and all four slots together.
 */
package app.databinding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import ansh0.ehgo4.ex1k8.R;
import ansh0.ehgo4.ex1k8.ui.home.PromoteInfo;
import ansh0.ehgo4.ex1k8.widget.quickmenu.HomeQuickMenu;

import com.tv.libflow.widget.TvSelectedHorizontalGridView;

/**
 * fragment_old_content (HomePromoteFragment): the quick menu, the top, left, right and bottom
 * promote slots (each a layout_normal_item include) and the app grid. Each slot shows its promote.
 */
public final class PromoteBindingImpl extends PromoteBinding {
    /**
     * Starts as true, so the first pass pushes the promotes even before any setter is called.
     */
    private boolean dirty = true;

    public PromoteBindingImpl(View root) {
        // The root itself is cast to ConstraintLayout, so this layout's root must be one.
        // Containers that also serve as slots are looked up a second time as FrameLayouts.
        super(null, root
            , (FrameLayout) root.findViewById(R.id.promote_top_container)
            , (FrameLayout) root.findViewById(R.id.promote_bottom_container)
            , (ConstraintLayout) root
            , (TvSelectedHorizontalGridView) root.findViewById(R.id.grid_view)
            , (HomeQuickMenu) root.findViewById(R.id.homeQuickMenu)
            , slot(root, R.id.promote_top_container)
            , slot(root, R.id.promote_left_container)
            , slot(root, R.id.promote_right_container)
            , slot(root, R.id.promote_bottom_container)
            , root.findViewById(R.id.divider)
            , (FrameLayout) root.findViewById(R.id.promote_left_container)
            , (FrameLayout) root.findViewById(R.id.promote_right_container)
            , root.findViewById(R.id.promote_footer));
        // Registering the slots as contained bindings ties their lifecycle and owner to this
        // binding.
        setContainedBinding(slotOne);
        setContainedBinding(slotTwo);
        setContainedBinding(slotThree);
        setContainedBinding(slotFour);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Each container must already hold its include as child 0. For an empty container, getChildAt
     * returns null, and that null is what gets wrapped.
     */
    private static PromoteItemBinding slot(View root, int containerId) {
        return new OperationStateRightBinding(((ViewGroup) root.findViewById(containerId)).getChildAt(0));
    }

    @Override
    public void setFirstPromote(PromoteInfo firstPromote) {
        this.firstPromote = firstPromote;
        dirty = true;
        requestRebind();
    }

    @Override
    public void setSecondPromote(PromoteInfo secondPromote) {
        this.secondPromote = secondPromote;
        dirty = true;
        requestRebind();
    }

    @Override
    public void setThirdPromote(PromoteInfo thirdPromote) {
        this.thirdPromote = thirdPromote;
        dirty = true;
        requestRebind();
    }

    /**
     * For use after a promote field has been assigned directly. Setting dirty makes the next pass
     * re-send all four promotes.
     */
    @Override
    public void refreshPromote() {
        dirty = true;
        requestRebind();
    }

    @Override
    public void invalidateAll() {
        // Each slot is invalidated as well, so a full rebind also redraws the slots.
        slotOne.invalidateAll();
        slotTwo.invalidateAll();
        slotThree.invalidateAll();
        slotFour.invalidateAll();
        dirty = true;
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // The page counts as pending while it or any one of its slots is.
        return dirty || slotOne.hasPendingBindings() || slotTwo.hasPendingBindings()
            || slotThree.hasPendingBindings() || slotFour.hasPendingBindings();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so a field change never requests a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // The promote fields are assigned directly by the page, so every pass hands all four on.
        dirty = false;
        // Each slot receives its promote before executeBindingsOn, so the same pass binds the new
        // value instead of leaving it for a later frame.
        slotOne.setPromoteInfo(firstPromote);
        slotTwo.setPromoteInfo(secondPromote);
        slotThree.setPromoteInfo(thirdPromote);
        slotFour.setPromoteInfo(fourthPromote);
        executeBindingsOn(slotOne);
        executeBindingsOn(slotTwo);
        executeBindingsOn(slotThree);
        executeBindingsOn(slotFour);
    }
}
