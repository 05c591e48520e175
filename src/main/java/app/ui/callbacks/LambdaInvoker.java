package app.ui.callbacks;

import android.os.Handler;

import androidx.viewpager2.widget.ViewPager2;

import ansh0.ehgo4.ex1k8.data.kv.TvHomeConfig;

import app.function.Action;
import app.lang.Unit;
import app.screensaver.ScreensaverManager;
import app.settings.HomeFocusSettings;
import app.settings.ScreenSaverItem;
import app.ui.home.SettingsAdapter;

import java.util.Collection;

import kotlin.text.Regex;

/**
 * kind fixes the field types. Kind 0 expects a Handler and a ViewPager2, kind 1 a ScreenSaverItem
 * and HomeFocusSettings, and any other kind a Regex and a CharSequence. A mismatch throws
 * ClassCastException.
 */
public final class LambdaInvoker implements Action {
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
            case 1:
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
            default:
                {
                    CharSequence input = (CharSequence) this.second;
                    int startIndex = this.position;
                    return Regex.a((Regex) first, input, startIndex);
                }
        }
    }
}
