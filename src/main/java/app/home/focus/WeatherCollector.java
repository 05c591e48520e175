/*
 * Pushes each emitted CurrentWeatherInfo into the data binding of the fragment given as source.
 * Every branch follows the same order: it stores the value in the binding's field, sets a dirty
 * bit while holding the binding's monitor, notifies property 94, and then calls
 * executePendingBindings so the views update at once rather than on the next frame. Null emissions
 * are skipped, which leaves the last weather shown in place.
 */
package app.home.focus;

import kotlin.coroutines.Continuation;
import app.databinding.HomeFragmentBinding;
import app.databinding.HomeSimpleClockBinding;
import app.databinding.SimpleClockBinding;
import kotlinx.coroutines.flow.FlowCollector;
import kotlin.Unit;
import app.home.fragment.HomePromoFragment;
import app.home.HomeFragment4;
import ansh0.ehgo4.ex1k8.data.model.CurrentWeatherInfo;

/**
 * Routes weather emissions by kind. Kind 0 expects a HomeNormalClockContentFragment as source, 1 a
 * HomePromoFragment and 2 a HomeFragment4; any other kind does nothing. A mismatched source
 * fails with ClassCastException on the first emission.
 */
public final class WeatherCollector implements FlowCollector {
    public final int kind;
    public final Object source;

    public WeatherCollector(int i, Object obj) {
        this.kind = i;
        this.source = obj;
    }

    /**
     * Kind 1 handler, with the same steps as kind 0 but on the SimpleClockBinding of a
     * HomePromoFragment, where the bit set is 4 rather than 256.
     */
    private final Object updatePromoWeather(Continuation continuation, Object obj) {
        CurrentWeatherInfo currentWeatherInfo = (CurrentWeatherInfo) obj;
        if (currentWeatherInfo != null) {
            SimpleClockBinding homeSimpleClockBinding = (SimpleClockBinding) ((HomePromoFragment) this.source).getBinding();
            homeSimpleClockBinding.weatherInfo = currentWeatherInfo;
            // The bit is OR-ed in under the binding's monitor, so any dirty bits already set stay
            // as they are.
            synchronized (homeSimpleClockBinding) {
                homeSimpleClockBinding.mDirtyFlags |= 4;
            }
            homeSimpleClockBinding.notifyPropertyChanged(94);
            homeSimpleClockBinding.executePendingBindings();
        }
        return Unit.INSTANCE;
    }

    /**
     * Kind 2 handler, identical to kind 1 except that the source is a HomeFragment4 with a
     * HomeSimpleClockBinding.
     */
    private final Object updateSimpleClockWeather(Continuation continuation, Object obj) {
        CurrentWeatherInfo currentWeatherInfo = (CurrentWeatherInfo) obj;
        if (currentWeatherInfo != null) {
            HomeSimpleClockBinding simpleClockBinding = (HomeSimpleClockBinding) ((HomeFragment4) this.source).getBinding();
            simpleClockBinding.weatherInfo = currentWeatherInfo;
            synchronized (simpleClockBinding) {
                simpleClockBinding.mDirtyFlags |= 4;
            }
            simpleClockBinding.notifyPropertyChanged(94);
            simpleClockBinding.executePendingBindings();
        }
        return Unit.INSTANCE;
    }

    /**
     * Returns Unit.INSTANCE on every path, so emit completes without suspending.
     */
    @Override // kotlinx.coroutines.flow.FlowCollector
    public final Object emit(Object obj, Continuation continuation) {
        switch (this.kind) {
            case 0: {
                CurrentWeatherInfo currentWeatherInfo = (CurrentWeatherInfo) obj;
                if (currentWeatherInfo != null) {
                    HomeFragmentBinding homeFragmentBinding = (HomeFragmentBinding) ((HomeNormalClockContentFragment) this.source).getBinding();
                    homeFragmentBinding.mWeatherInfo = currentWeatherInfo;
                    synchronized (homeFragmentBinding) {
                        homeFragmentBinding.dirtyFlags |= 256;
                    }
                    homeFragmentBinding.notifyPropertyChanged(94);
                    homeFragmentBinding.executePendingBindings();
                }
                return Unit.INSTANCE;
            }
            case 1:
                return updatePromoWeather(continuation, obj);
            case 2:
                return updateSimpleClockWeather(continuation, obj);
            default:
                return Unit.INSTANCE;
        }
    }
}
