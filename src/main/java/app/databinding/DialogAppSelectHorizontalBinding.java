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

    public DialogAppSelectHorizontalBinding(BlurView rootView, BlurView blurView, RecyclerView rvApp, TvSelectedHorizontalGridView tabGrid) {
        this.rootView = rootView;
        this.blurView = blurView;
        this.rvApp = rvApp;
        this.tabGrid = tabGrid;
    }

    @Override
    public BlurView getRoot() {
        return rootView;
    }
}
