package app.databinding;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.tv.libflow.widget.TvSelectedHorizontalGridView;

import eightbitlab.com.blurview.BlurView;

/** dialog_app_select_horizontal: the blurred root, the app grid (rv_app) and the tab row (tab_grid). */
public final class DialogAppSelectHorizontalBinding implements ViewBinding {
    private final BlurView rootView;
    public final BlurView blurView;
    public final RecyclerView rvApp;
    public final TvSelectedHorizontalGridView tabGrid;
    /** The app grid under the name the focus task reads. */
    public final RecyclerView appList;

    public DialogAppSelectHorizontalBinding(BlurView rootView, BlurView blurView, RecyclerView rvApp, TvSelectedHorizontalGridView tabGrid) {
        this.rootView = rootView;
        this.blurView = blurView;
        this.rvApp = rvApp;
        this.tabGrid = tabGrid;
        this.appList = rvApp;
    }

    @Override
    public BlurView getRoot() {
        return rootView;
    }
}
