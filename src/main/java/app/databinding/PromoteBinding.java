/*
 * Abstract data binding for a promote screen. It holds four side containers, four
 * PromoteItemBinding slots, a horizontal grid, the quick menu, a divider and a footer, plus the
 * promote data to show. The setters for the first three promotes and refreshPromote are left to
 * the concrete class, which inflate builds from the inflated layout.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import ansh0.ehgo4.ex1k8.ui.home.PromoteInfo;
import ansh0.ehgo4.ex1k8.widget.quickmenu.HomeQuickMenu;

import com.tv.libflow.widget.TvSelectedHorizontalGridView;

public abstract class PromoteBinding extends androidx.databinding.ViewDataBinding {
	public final View divider;
	public final View footerView;
	public final FrameLayout topContainer;
	public final FrameLayout bottomContainer;
	public final FrameLayout leftContainer;
	public final FrameLayout rightContainer;
	public final PromoteItemBinding slotOne;
	public final PromoteItemBinding slotTwo;
	public final PromoteItemBinding slotThree;
	public final PromoteItemBinding slotFour;
	public final TvSelectedHorizontalGridView gridView;
	public final ConstraintLayout rootLayout;
	public final HomeQuickMenu quickMenu;
	public static final int DEFAULT_INDEX = 0;

	/**
	 * These are plain public fields with no setter here, so assigning them does not by itself
	 * request a rebind.
	 */
	public boolean hasPromote;
	public PromoteInfo firstPromote;
	public PromoteInfo secondPromote;
	public PromoteInfo thirdPromote;
	public PromoteInfo fourthPromote;

	public PromoteBinding(androidx.databinding.DataBindingComponent _bindingComponent, @Nullable View _root, @Nullable FrameLayout topContainer, @Nullable FrameLayout bottomContainer, @Nullable ConstraintLayout rootLayout, @Nullable TvSelectedHorizontalGridView gridView, @Nullable HomeQuickMenu quickMenu, @Nullable PromoteItemBinding slotOne, @Nullable PromoteItemBinding slotTwo, @Nullable PromoteItemBinding slotThree, @Nullable PromoteItemBinding slotFour, @Nullable View divider, @Nullable FrameLayout leftContainer, @Nullable FrameLayout rightContainer, @Nullable View footerView) {
		// Reserves 5 local observable field slots in ViewDataBinding.
		super(_bindingComponent, _root, 5);
		this.topContainer = topContainer;
		this.bottomContainer = bottomContainer;
		this.rootLayout = rootLayout;
		this.gridView = gridView;
		this.quickMenu = quickMenu;
		this.slotOne = slotOne;
		this.slotTwo = slotTwo;
		this.slotThree = slotThree;
		this.slotFour = slotFour;
		this.divider = divider;
		this.leftContainer = leftContainer;
		this.rightContainer = rightContainer;
		this.footerView = footerView;
	}

	public abstract void setFirstPromote(@Nullable PromoteInfo firstPromote);

	public abstract void setSecondPromote(@Nullable PromoteInfo secondPromote);

	public abstract void setThirdPromote(@Nullable PromoteInfo thirdPromote);

	public abstract void refreshPromote();

	/**
	 * Delegates to the abstract refreshPromote, so its effect is whatever the concrete class does
	 * there.
	 */
	public void refreshPromotes() { refreshPromote(); }

	/**
	 * The view is looked up from the root on every call rather than cached. findViewById returns
	 * null when no view with that id is in the root's tree.
	 */
	public View getPagDownTip() { return getRoot().findViewById(ansh0.ehgo4.ex1k8.R.id.pagDownTip); }

	public View getViewFocusAnchor() { return getRoot().findViewById(ansh0.ehgo4.ex1k8.R.id.view_focus_anchor); }

	public static PromoteBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent, boolean attach) {
		// When attach is true and parent is non-null, LayoutInflater returns parent rather than
		// the inflated layout, so the implementation receives the parent view.
		return new PromoteBindingImpl(inflater.inflate(ansh0.ehgo4.ex1k8.R.layout.fragment_old_content, parent, attach));
	}
}
