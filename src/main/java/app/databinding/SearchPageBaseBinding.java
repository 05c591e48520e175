/*
 * Abstract base that keeps the search page's views as final fields handed in by a subclass. It
 * declares no bindable variables or setters, so a binding built on it only locates views.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import ansh0.ehgo4.ex1k8.search.SearchHorScrollView;

import com.tv.base.widget.StateView;
import com.tv.base.widget.search.SearchView;
import com.tv.libflow.widget.TvPagerVerticalGridView;
import com.tv.libflow.widget.TvSelectedVerticalGridView;

public abstract class SearchPageBaseBinding extends androidx.databinding.ViewDataBinding {
    /**
     * The subclass supplies each view from a mapBindings slot, so this argument order must match
     * what it casts from each slot.
     */
    public SearchPageBaseBinding(androidx.databinding.DataBindingComponent bindingComponent, View aView,
        FrameLayout containerFrame, ConstraintLayout rootLayout,
        TvPagerVerticalGridView pagerGrid, SearchHorScrollView searchScroll, SearchView searchView,
        StateView stateView, TextView hintText, TvSelectedVerticalGridView resultGrid) {
        // Passes 0 here, and the subclass's onFieldChange dispatches no local field ids.
        super(bindingComponent, aView, 0);
        this.containerFrame = containerFrame;
        this.rootLayout = rootLayout;
        this.pagerGrid = pagerGrid;
        this.searchScroll = searchScroll;
        this.searchView = searchView;
        this.stateView = stateView;
        this.hintText = hintText;
        this.resultGrid = resultGrid;
    }

    public final FrameLayout containerFrame;

    public final ConstraintLayout rootLayout;

    public final TvPagerVerticalGridView pagerGrid;

    /**
     * In SearchPageBinding this is slot 0, the inflated root itself.
     */
    public final SearchHorScrollView searchScroll;

    public final SearchView searchView;

    public final StateView stateView;

    public final TextView hintText;

    public final TvSelectedVerticalGridView resultGrid;


    public static final int DEFAULT_ID = 0;
}
