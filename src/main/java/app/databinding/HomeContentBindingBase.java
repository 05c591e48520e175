/*
 * Abstract binding for the home content screen. It keeps the views a subclass takes from its
 * mapped bindings array, plus the public homeInfo, clockVisible, weatherInfo and state values that
 * the subclass reads in executeBindings(). inflate() inflates the layout and always wraps the
 * result in a SimpleClockBinding. The four getters search for a view by id under the binding root
 * on every call and do not cache the result.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ansh0.ehgo4.ex1k8.data.model.CurrentWeatherInfo;
import ansh0.ehgo4.ex1k8.R;
import ansh0.ehgo4.ex1k8.ui.home.HomeInfo;
import ansh0.ehgo4.ex1k8.widget.quickmenu.HomeQuickMenu;

import com.tv.libflow.widget.TvSelectedHorizontalGridView;

public abstract class HomeContentBindingBase extends ViewDataBinding {
    public static final int DEFAULT_VALUE = 0;
    public final ConstraintLayout root;
    public final FrameLayout container;
    public final TvSelectedHorizontalGridView gridView;
    public final HomeQuickMenu quickMenu;
    public final View spacerLeft;
    public final WeatherHeaderBinding clockInclude;

    public final View spacerRight;
    public final View dividerBottom;
    public HomeInfo homeInfo;
    public boolean clockVisible;
    public CurrentWeatherInfo weatherInfo;
    public app.core.StorageSettings state;

    public HomeContentBindingBase(DataBindingComponent bindingComponent, View root, ConstraintLayout root1, FrameLayout container, TvSelectedHorizontalGridView gridView, HomeQuickMenu quickMenu, View spcaerLeft, WeatherHeaderBinding clockInclude, View spacerRight, View dividerBottom) {
        // The 2 lines up with the two local field ids, 0 and 1, that the subclass's onFieldChange() handles.
        super(bindingComponent, root, 2);
        this.root = root1;
        this.container = container;
        this.gridView = gridView;
        this.quickMenu = quickMenu;
        this.spacerLeft = spcaerLeft;
        this.clockInclude = clockInclude;
        this.spacerRight = spacerRight;
        this.dividerBottom = dividerBottom;
    }

    /**
     * Takes no argument. The shown implementations set clockVisible to true and mark bit 8, so the
     * visibility step runs on the next executeBindings().
     */
    public abstract void setClockVisible();

    /**
     * findViewById searches the whole tree under getRoot() and returns null when no view has that
     * id, so callers must handle null.
     */
    public View getEntryView() { return getRoot().findViewById(R.id.entry_view); }

    public View getViewBorderTop() { return getRoot().findViewById(R.id.view_border_top); }

    public View getPagDownTip() { return getRoot().findViewById(R.id.pagDownTip); }

    public View getViewFocusAnchor() { return getRoot().findViewById(R.id.view_focus_anchor); }

    public static HomeContentBindingBase inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
        // Building the binding also maps the views, links the clock include and calls
        // invalidateAll(), so the first pass is a full rebind.
        return new SimpleClockBinding(inflater.inflate(R.layout.fragment_simple_b_content, parent, attach));
    }
}
