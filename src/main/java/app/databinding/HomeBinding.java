/*
 * Declares the home screen's binding contract: final references to the containers, the grid view,
 * the quick menu and five included promote-item bindings, plus six bindable values with their
 * getters. The setters are abstract. inflate() builds the concrete HomeContentBinding from the
 * fragment_normal_b_content layout, and its setters store each value, mark it dirty and schedule a
 * rebind. A caller inflates the layout, sets the items, and calls expand() to make the root layout
 * visible.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import ansh0.ehgo4.ex1k8.ui.home.PromoteInfo;
import ansh0.ehgo4.ex1k8.widget.quickmenu.HomeQuickMenu;

import com.tv.libflow.widget.TvSelectedHorizontalGridView;

public abstract class HomeBinding extends androidx.databinding.ViewDataBinding {

    public static final int DEFAULT_FLAGS = 0;

    public final FrameLayout bottomContainer;
    public final View divider;
    public final FrameLayout leftPanel;
    public final FrameLayout middleContainer;
    public final HomeQuickMenu quickMenu;
    public final FrameLayout rightPanel;
    public final ConstraintLayout rootLayout;
    public final FrameLayout topContainer;
    public final PromoteItemBinding subtitleBinding;
    public final PromoteItemBinding firstBinding;
    public final PromoteItemBinding fourthBinding;
    public final TvSelectedHorizontalGridView gridView;
    public final PromoteItemBinding secondBinding;
    public final PromoteItemBinding thirdBinding;
    public final View spacer;
    /**
     * The m-prefixed values are written by the subclass setters and read by executeBindings() and
     * the getters below. Assigning them directly sets no dirty bit, so the views do not change
     * until some other pass reads them.
     */
    public PromoteInfo mFirstItem;
    public PromoteInfo mSecondItem;
    public PromoteInfo mThirdItem;
    /**
     * Starts false, and while it stays false the concrete binding keeps rootLayout INVISIBLE.
     */
    public boolean mExpanded;
    public PromoteInfo mSubtitleItem;
    public PromoteInfo mFourthItem;

    public HomeBinding(androidx.databinding.DataBindingComponent bindingComponent, View root
        , FrameLayout bottomContainer
        , FrameLayout topContainer
        , FrameLayout middleContainer
        , ConstraintLayout rootLayout
        , TvSelectedHorizontalGridView gridView
        , HomeQuickMenu quickMenu
        , PromoteItemBinding subtitleBinding
        , PromoteItemBinding firstBinding
        , PromoteItemBinding secondBinding
        , PromoteItemBinding thirdBinding
        , PromoteItemBinding fourthBinding
        , View divider
        , FrameLayout leftPanel
        , FrameLayout rightPanel
        , View spacer) {
        // The 6 matches the local field ids 0-5 that HomeContentBinding.onFieldChange() handles.
        super(bindingComponent, root, 6);
        this.bottomContainer = bottomContainer;
        this.topContainer = topContainer;
        this.middleContainer = middleContainer;
        this.rootLayout = rootLayout;
        this.gridView = gridView;
        this.quickMenu = quickMenu;
        this.subtitleBinding = subtitleBinding;
        this.firstBinding = firstBinding;
        this.secondBinding = secondBinding;
        this.thirdBinding = thirdBinding;
        this.fourthBinding = fourthBinding;
        this.divider = divider;
        this.leftPanel = leftPanel;
        this.rightPanel = rightPanel;
        this.spacer = spacer;
    }
    public abstract void setFirstItem(PromoteInfo firstItem);

    public abstract void setSecondItem(PromoteInfo secondItem);

    public abstract void setThirdItem(PromoteInfo thirdItem);

    public abstract void setFourthItem(PromoteInfo fourthItem);

    public abstract void setSubtitleItem(PromoteInfo subtitleItem);

    // Marks the layout as expanded (always true).
    public abstract void setExpanded();

    /**
     * Each getter returns the stored value as it stands, which is null until its setter has run.
     */
    public PromoteInfo getFirstItem() { return mFirstItem; }

    public PromoteInfo getSecondItem() { return mSecondItem; }

    public PromoteInfo getThirdItem() { return mThirdItem; }

    public PromoteInfo getFourthItem() { return mFourthItem; }

    public PromoteInfo getSubtitleItem() { return mSubtitleItem; }

    /**
     * Looks the view up on every call instead of holding a field. The result is null if the
     * inflated layout has no view with that id.
     */
    public View getPagDownTip() { return getRoot().findViewById(ansh0.ehgo4.ex1k8.R.id.pagDownTip); }

    public View getViewFocusAnchor() { return getRoot().findViewById(ansh0.ehgo4.ex1k8.R.id.view_focus_anchor); }

    public static HomeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
        // Inflates the layout and wraps it in HomeContentBinding. That constructor maps the views,
        // links the ten includes and schedules the first full pass.
        return new HomeContentBinding(inflater.inflate(ansh0.ehgo4.ex1k8.R.layout.fragment_normal_b_content, parent, attach));
    }

    public boolean getExpanded() { return mExpanded; }

    /**
     * Delegates to setExpanded(). That call also marks the expanded bit dirty and requests a
     * rebind, so rootLayout becomes VISIBLE on the next pass.
     */
    public void expand() { setExpanded(); }
}
