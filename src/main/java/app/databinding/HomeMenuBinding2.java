/*
 * Abstract base for the grid home page binding: the subclass that the data binding mapper
 * registers for fragment_grid_content supplies the views through the protected constructor and
 * implements refreshMenu. Because inflate goes through DataBindingUtil, its result is that
 * subclass.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import ansh0.ehgo4.ex1k8.R;
import ansh0.ehgo4.ex1k8.widget.quickmenu.HomeQuickMenu;

import com.tv.base.widget.EventConstraintLayout;
import com.tv.libflow.widget.TvSelectedHorizontalGridView;

/**
 * Base of the grid home page binding (fragment_grid_content): its views, whether the menu shows
 * and whether the grid held focus.
 */
public abstract class HomeMenuBinding2 extends androidx.databinding.ViewDataBinding {
    public final EventConstraintLayout rootLayout;
    public final TvSelectedHorizontalGridView gridView;
    public final HomeQuickMenu quickMenu;
    public final View infoContainer;
    public final View viewFocusAnchor;
    public final View pagDownTip;
    /**
     * showingMenu and focused are plain public fields, so writing them requests no rebind.
     */
    public boolean showingMenu;
    public boolean focused;

    protected HomeMenuBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, EventConstraintLayout rootLayout,
            TvSelectedHorizontalGridView gridView, HomeQuickMenu quickMenu, View infoContainer, View viewFocusAnchor, View pagDownTip) {
        // Passes 1 as the number of observable fields the subclass tracks.
        super(bindingComponent, root, 1);
        this.rootLayout = rootLayout;
        this.gridView = gridView;
        this.quickMenu = quickMenu;
        this.infoContainer = infoContainer;
        this.viewFocusAnchor = viewFocusAnchor;
        this.pagDownTip = pagDownTip;
    }

    public abstract void refreshMenu();

    public static HomeMenuBinding2 inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // The generic return type is inferred as HomeMenuBinding2, so if the layout is mapped to
        // any other binding type, this return throws ClassCastException.
        return DataBindingUtil.inflate(inflater, R.layout.fragment_grid_content, root, attachToRoot);
    }
}
