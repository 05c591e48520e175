/*
 * Abstract base for the home menu page that keeps its root, two grids, the quick menu and the
 * dividers as final fields, plus two flags. inflate builds the page from fragment_ai_content and
 * wraps it in HomeMenuBinding, whose show() drives the root's visibility.
 */
package app.databinding;

import android.view.View;

import ansh0.ehgo4.ex1k8.widget.quickmenu.HomeQuickMenu;

import com.tv.base.widget.EventConstraintLayout;
import com.tv.libflow.widget.TvSelectedHorizontalGridView;

public abstract class HomeMenuBaseBinding extends androidx.databinding.ViewDataBinding {
    public HomeMenuBaseBinding(androidx.databinding.DataBindingComponent bindingComponent, View aView,
        EventConstraintLayout rootLayout, TvSelectedHorizontalGridView topGrid,
        TvSelectedHorizontalGridView bottomGrid, HomeQuickMenu quickMenu, View topDivider,
        View bottomDivider) {
        // Passes 1 here, and the subclass handles only local field id 0 in onFieldChange.
        super(bindingComponent, aView, 1);
        this.rootLayout = rootLayout;
        this.topGrid = topGrid;
        this.bottomGrid = bottomGrid;
        this.quickMenu = quickMenu;
        this.topDivider = topDivider;
        this.bottomDivider = bottomDivider;
    }

    public final EventConstraintLayout rootLayout;

    public final TvSelectedHorizontalGridView topGrid;

    public final TvSelectedHorizontalGridView bottomGrid;

    public final HomeQuickMenu quickMenu;

    public final View topDivider;

    public final View bottomDivider;


    public abstract void show();

    /**
     * Read by the subclass's executeBindings to choose between VISIBLE and INVISIBLE for the root;
     * it is false until show() is called.
     */
    public boolean visible;

    /** Set once the page's focus was placed; a recreated home page then skips its focus restore. */
    public boolean focusHandled;


    public static final int DEFAULT_ID = 0;

    public static HomeMenuBaseBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent, boolean attach) {
        // The attach flag is passed straight to LayoutInflater.inflate.
        return new HomeMenuBinding(inflater.inflate(ansh0.ehgo4.ex1k8.R.layout.fragment_ai_content, parent, attach));
    }

}
