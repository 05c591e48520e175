package app.home.focus;

import androidx.databinding.B_2;
import androidx.databinding.x_2;

import kotlin.coroutines.Continuation;
import app.databinding.HomeFragmentBinding;
import app.databinding.HomeSimpleClockBinding;
import app.databinding.SimpleClockBinding;
import flowbinding.WeakFlowObserver;
import kotlinx.coroutines.flow.FlowCollector;
import kotlin.Unit;
import app.home.fragment.HomePromoFragment;
import simpleclock.SimpleClockFragment;
import ansh0.ehgo4.ex1k8.data.model.CurrentWeatherInfo;

/**
 * Routes weather emissions by kind. Kind 0 expects a HomeNormalClockContentFragment as source, 1 a
 * HomePromoFragment, 2 a SimpleClockFragment and any other a WeakFlowObserver. A mismatched source
 * fails with ClassCastException on the first emission.
 */
public final class WeatherCollector implements FlowCollector {
    public final int kind;
    public final Object source;

    public WeatherCollector(int i, Object obj) {
        this.kind = i;
        this.source = obj;
    }

    private final Object updatePromoWeather(Continuation continuation, Object obj) {
        CurrentWeatherInfo currentWeatherInfo = (CurrentWeatherInfo) obj;
        // A null emission is ignored, and the binding keeps the weather it last showed.
        if (currentWeatherInfo != null) {
            HomeSimpleClockBinding homeSimpleClockBinding = (HomeSimpleClockBinding) ((HomePromoFragment) this.source).getBinding();
            homeSimpleClockBinding.weatherInfo = currentWeatherInfo;
            // dirtyFlags is changed under the binding's own monitor, so other code that locks the
            // binding does not see a half-done update.
            synchronized (homeSimpleClockBinding) {
                homeSimpleClockBinding.dirtyFlags |= 4;
            }
            // All three bindings use property id 94 for weather. The dirty bit differs: 4 here,
            // 256 in HomeFragmentBinding.
            homeSimpleClockBinding.notifyPropertyChanged(94);
            homeSimpleClockBinding.n();
        }
        return Unit.INSTANCE;
    }

    private final Object updateSimpleClockWeather(Continuation continuation, Object obj) {
        CurrentWeatherInfo currentWeatherInfo = (CurrentWeatherInfo) obj;
        if (currentWeatherInfo != null) {
            SimpleClockBinding simpleClockBinding = (SimpleClockBinding) ((SimpleClockFragment) this.source).getBinding();
            simpleClockBinding.weatherInfo = currentWeatherInfo;
            synchronized (simpleClockBinding) {
                simpleClockBinding.dirtyFlags |= 4;
            }
            simpleClockBinding.notifyPropertyChanged(94);
            simpleClockBinding.n();
        }
        return Unit.INSTANCE;
    }

    /**
     * The continuation is never used. Every branch finishes at once and returns Unit, so emit
     * never suspends.
     */
    @Override // kotlinx.coroutines.flow.FlowCollector
    public final Object emit(Object obj, Continuation continuation) {
        switch (this.kind) {
            case 0: {
                CurrentWeatherInfo currentWeatherInfo = (CurrentWeatherInfo) obj;
                if (currentWeatherInfo != null) {
                    HomeFragmentBinding homeFragmentBinding = (HomeFragmentBinding) ((HomeNormalClockContentFragment) this.source).getBinding();
                    homeFragmentBinding.weatherInfo = currentWeatherInfo;
                    synchronized (homeFragmentBinding) {
                        // HomeFragmentBinding uses bit 256 where the other two bindings use 4.
                        // Copying this block to another case needs that binding's own bit.
                        homeFragmentBinding.dirtyFlags |= 256;
                    }
                    homeFragmentBinding.notifyPropertyChanged(94);
                    homeFragmentBinding.n();
                }
                return Unit.INSTANCE;
            }
            case 1:
                return updatePromoWeather(continuation, obj);
            case 2:
                return updateSimpleClockWeather(continuation, obj);
            default: {
                // Passes the change on to the binding the weak listener still holds, or unregisters it.
                WeakFlowObserver observer = (WeakFlowObserver) this.source;
                B_2 listener = (B_2) observer.weakListener;
                x_2 binding = (x_2) listener.get();
                if (binding == null) {
                    listener.a();
                }
                if (binding != null) {
                    B_2 currentListener = (B_2) observer.weakListener;
                    binding.d(currentListener.b, 0, currentListener.c);
                }
                return Unit.INSTANCE;
            }
        }
    }
}
