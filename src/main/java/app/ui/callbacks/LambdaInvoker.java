package app.ui.callbacks;

import android.os.Handler;

import androidx.viewpager2.widget.ViewPager2;

import ansh0.ehgo4.ex1k8.data.kv.TvHomeConfig;

import app.screensaver.ScreensaverManager;
import app.ui.home.ScreenSaverSettingsFragment;
import app.ui.home.ScreenSaverAnimationItem;
import app.ui.home.SettingsAdapter;

import java.util.Collection;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * kind fixes the field types. Kind 0 expects a Handler and a ViewPager2, any other kind a
 * ScreenSaverItem and HomeFocusSettings. A mismatch throws ClassCastException.
 */
public final class LambdaInvoker implements Function0<Object> {
    public final int kind;
    public final Object first;
    public final Object second;
    public final int position;

    public LambdaInvoker(Object first, Object second, int position, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.position = position;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                {
                    WeatherObserver observer = new WeatherObserver((ViewPager2) this.second, this.position, 2);
                    ((Handler) first).post(observer);
                    return Unit.INSTANCE;
                }
            default:
                {
                    Collection value = (Collection) ScreensaverManager.items.getValue();
                    ScreenSaverSettingsFragment settings = (ScreenSaverSettingsFragment) this.second;
                    int position = this.position;
                    // When screensaver items exist, the tapped item's type is stored, and both the
                    // tapped row and the selected row are redrawn.
                    if (value != null && !value.isEmpty()) {
                        TvHomeConfig.INSTANCE.setScreenSaverType(((ScreenSaverAnimationItem) first).getType());
                        settings.getAdapter().notifyItemChanged(position);
                        SettingsAdapter adapter = settings.getAdapter();
                        adapter.notifyItemChanged(adapter.typePosition);
                    } else if (settings.getAdapter().typePosition == position) {
                        TvHomeConfig.INSTANCE.setScreenSaverType(1);
                        SettingsAdapter adapter = settings.getAdapter();
                        adapter.notifyItemChanged(position - 1);
                        adapter.notifyItemChanged(adapter.typePosition);
                    }
                    return Unit.INSTANCE;
                }
        }
    }
}
