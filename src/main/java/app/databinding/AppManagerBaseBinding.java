/*
 * Abstract base that keeps the app manager screen's views as final fields, along with a nullable
 * loading flag. setLoading is left to a subclass, and passing 0 to the superclass means no local
 * observable fields are tracked.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import ansh0.ehgo4.ex1k8.ui.home.appmanager.AppManagerScrollView;

import com.tv.base.widget.EventConstraintLayout;
import com.tv.base.widget.LoadingView;
import com.tv.libflow.widget.TvSelectedHorizontalGridView;

public abstract class AppManagerBaseBinding extends androidx.databinding.ViewDataBinding {
    public AppManagerBaseBinding(androidx.databinding.DataBindingComponent bindingComponent, View aView,
        EventConstraintLayout rootLayout, EventConstraintLayout contentLayout,
        TvSelectedHorizontalGridView gridView, LinearLayout leftPanel, LinearLayout rightPanel,
        LoadingView loadingView, RecyclerView appList, AppManagerScrollView scrollView,
        View headerView, View footerView) {
        super(bindingComponent, aView, 0);
        this.rootLayout = rootLayout;
        this.contentLayout = contentLayout;
        this.gridView = gridView;
        this.leftPanel = leftPanel;
        this.rightPanel = rightPanel;
        this.loadingView = loadingView;
        this.appList = appList;
        this.scrollView = scrollView;
        this.headerView = headerView;
        this.footerView = footerView;
    }

    public final EventConstraintLayout rootLayout;

    public final EventConstraintLayout contentLayout;

    public final TvSelectedHorizontalGridView gridView;

    public final LinearLayout leftPanel;

    public final LinearLayout rightPanel;

    public final LoadingView loadingView;

    public final RecyclerView appList;

    public final AppManagerScrollView scrollView;

    public final View headerView;

    public final View footerView;


    public abstract void setLoading(Boolean loading);

    /** The sub-screen background view (v_bg_sub), looked up by id. */
    public View getVBgSub() {
        // Searches the root's hierarchy on each call instead of caching a field; findViewById
        // returns null when the inflated layout has no view with that id.
        return getRoot().findViewById(ansh0.ehgo4.ex1k8.R.id.v_bg_sub);
    }

    /**
     * Boxed, so null is a state distinct from false.
     */
    public Boolean loading;


    public static final int DEFAULT_ID = 0;
}
