package app.ui.callbacks;

import android.os.Handler;

import androidx.viewpager2.widget.ViewPager2;

import ansh0.ehgo4.ex1k8.data.kv.TvHomeConfig;

import app.screensaver.ScreensaverManager;
import app.settings.HomeFocusSettings;
import app.settings.ScreenSaverItem;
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
                    HomeFocusSettings settings = (HomeFocusSettings) this.second;
                    int position = this.position;
                    // When screensaver items exist, the tapped item's type is stored, and both the
                    // tapped row and the selected row are redrawn.
                    if (value != null && !value.isEmpty()) {
                        TvHomeConfig.INSTANCE.setScreenSaverType(((ScreenSaverItem) first).type);
                        settings.adapter.notifyItemChanged(position);
                        SettingsAdapter adapter = settings.adapter;
                        adapter.notifyItemChanged(adapter.selectedPosition);
                    } else if (settings.adapter.selectedPosition == position) {
                        TvHomeConfig.INSTANCE.setScreenSaverType(1);
                        SettingsAdapter adapter = settings.adapter;
                        adapter.notifyItemChanged(position - 1);
                        adapter.notifyItemChanged(adapter.selectedPosition);
                    }
                    return Unit.INSTANCE;
                }
        }
    }
}
