/*
 * Abstract binding base for the home screen: it holds final references to the clock, weather,
 * quick-menu and promote views plus three included PromoteItemBinding instances, and the variables
 * a subclass turns into view state. HomeFragmentBinding extends it; its private constructor
 * supplies every view from mapped binding slots, and its overrides of the abstract setters store a
 * variable, mark a dirty bit and request a rebind. The getters hand out some of these views.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ansh0.ehgo4.ex1k8.data.model.CurrentWeatherInfo;
import ansh0.ehgo4.ex1k8.ui.home.HomeInfo;
import ansh0.ehgo4.ex1k8.ui.home.PromoteInfo;
import ansh0.ehgo4.ex1k8.widget.quickmenu.HomeQuickMenu;

import com.tv.base.widget.TextClockView;
import com.tv.libflow.widget.TvSelectedHorizontalGridView;

public abstract class HomeBaseBinding extends ViewDataBinding {
    public static final int DEFAULT_VISIBILITY = 0;
    /**
     * HomeFragmentBinding.executeBindings() never reads this, and setSystemInfo() only stores it
     * without marking a dirty bit or requesting a rebind, so assigning it changes no view.
     */
    public app.core.StorageSettings mSystemInfo;

    public void setSystemInfo(app.core.StorageSettings systemInfo) { mSystemInfo = systemInfo; }
    /**
     * Mutable variables; HomeFragmentBinding.executeBindings() copies them into locals at the start of each
     * pass.
     */
    public PromoteInfo mainPromoteInfo;
    /**
     * HomeFragmentBinding.setShowWeather() only ever sets this to true; while false the quick-menu
     * container is INVISIBLE rather than GONE.
     */
    public boolean mShowWeather;
    /**
     * No setter in this class writes it; when null, HomeFragmentBinding hides the weather views
     * and shows "--" for city and temperature.
     */
    public CurrentWeatherInfo mWeatherInfo;
    public HomeInfo mHomeInfo;
    /**
     * In HomeFragmentBinding this feeds promoteBinding and the bottom frame; promoteLargeBinding
     * takes mainPromoteInfo instead.
     */
    public PromoteInfo promoteInfoLarge;
    /**
     * In HomeFragmentBinding this feeds promoteSmallBinding and the top icon-title frame.
     */
    public PromoteInfo promoteInfoSmall;
    public final ConstraintLayout clockLayoutLeft;
    public final ConstraintLayout clockLayoutRight;
    public final FrameLayout promoteContainer;
    public final FrameLayout promoteLargeContainer;
    public final ConstraintLayout quickMenuContainer;
    public final TvSelectedHorizontalGridView menuGridView;
    public final HomeQuickMenu quickMenu;
    public final AppCompatImageView weatherIconLeft;
    public final AppCompatImageView weatherIconRight;
    public final PromoteItemBinding promoteBinding;
    public final PromoteItemBinding promoteSmallBinding;
    public final PromoteItemBinding promoteLargeBinding;
    public final View statusText;
    public final ConstraintLayout weatherLayout;
    public final FrameLayout promoteSmallContainer;
    public final TextClockView clockViewLeft;
    public final TextClockView clockViewRight;
    public final LinearLayout timeRowLeft;
    public final LinearLayout timeRowRight;
    public final TextView tempTextLeft;
    public final TextView tempTextRight;
    public final View dividerLeft;
    public final View dividerRight;
    public final View dividerBottom;

    public abstract void setHomeInfo(HomeInfo homeInfo);

    public abstract void setPromoteInfoLarge(PromoteInfo promoteInfo);

    public abstract void setPromoteInfoSmall(PromoteInfo promoteInfo);

    public abstract void setMainPromoteInfo(PromoteInfo promoteInfo);

    /**
     * Takes no argument: HomeFragmentBinding's override always sets mShowWeather to true, so the
     * call can turn the quick menu on but never off.
     */
    public abstract void setShowWeather();

    /**
     * Stores each view or included binding as given; HomeFragmentBinding passes them by position
     * from its bindings array, so two swapped arguments of the same type would still compile and
     * bind the wrong view.
     */
    public HomeBaseBinding(DataBindingComponent bindingComponent, View view, ConstraintLayout clockLayoutLeft, ConstraintLayout clockLayoutRight, FrameLayout promoteContainer, FrameLayout promoteLargeContainer, ConstraintLayout quickMenuContainer, TvSelectedHorizontalGridView menuGridView, HomeQuickMenu quickMenu, AppCompatImageView weatherIconLeft, AppCompatImageView weatherIconRight, PromoteItemBinding promoteBinding, PromoteItemBinding promoteSmallBinding, PromoteItemBinding promoteLargeBinding, View statusText, ConstraintLayout weatherLayout, FrameLayout promoteSmallContainer, TextClockView clockViewLeft, TextClockView clockViewRight, LinearLayout timeRowLeft, LinearLayout timeRowRight, TextView tempTextLeft, TextView tempTextRight, View dividerLeft, View dividerRight, View dividerBottom) {
        // The 4 reserves four local observed-field slots, matching local field ids 0 to 3 handled
        // by HomeFragmentBinding.onFieldChange().
        super(bindingComponent, view, 4);
        this.clockLayoutLeft = clockLayoutLeft;
        this.clockLayoutRight = clockLayoutRight;
        this.promoteContainer = promoteContainer;
        this.promoteLargeContainer = promoteLargeContainer;
        this.quickMenuContainer = quickMenuContainer;
        this.menuGridView = menuGridView;
        this.quickMenu = quickMenu;
        this.weatherIconLeft = weatherIconLeft;
        this.weatherIconRight = weatherIconRight;
        this.promoteBinding = promoteBinding;
        this.promoteSmallBinding = promoteSmallBinding;
        this.promoteLargeBinding = promoteLargeBinding;
        this.statusText = statusText;
        this.weatherLayout = weatherLayout;
        this.promoteSmallContainer = promoteSmallContainer;
        this.clockViewLeft = clockViewLeft;
        this.clockViewRight = clockViewRight;
        this.timeRowLeft = timeRowLeft;
        this.timeRowRight = timeRowRight;
        this.tempTextLeft = tempTextLeft;
        this.tempTextRight = tempTextRight;
        this.dividerLeft = dividerLeft;
        this.dividerRight = dividerRight;
        this.dividerBottom = dividerBottom;
    }

    /**
     * Returns promoteContainer, the frame HomeFragmentBinding takes from bindings slot 1.
     */
    public FrameLayout getWeatherContainerLeft() { return promoteContainer; }

    /** The page-down tip, shown while the home info lets the screen show. */
    public View getBackgroundView() { return getRoot().findViewById(ansh0.ehgo4.ex1k8.R.id.pagDownTip); }

    /**
     * The whole inflated root is the focus root, not one of its children.
     */
    public View getFocusRoot() { return getRoot(); }

    /**
     * Returns promoteSmallContainer, bindings slot 16 in HomeFragmentBinding.
     */
    public FrameLayout getWeatherFrame() { return promoteSmallContainer; }

    /**
     * Returns promoteLargeContainer, bindings slot 18 in HomeFragmentBinding.
     */
    public FrameLayout getWeatherContainerRight() { return promoteLargeContainer; }
}
