package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.youth.banner.Banner;

import ansh0.ehgo4.ex1k8.R;

/**
 * activity_preview_skin: the wallpaper preview, a home mock-up: the photo banner, the quick menu and
 * the title (the "set as wallpaper" button); appState (StorageSettings) and weatherInfo
 * (CurrentWeatherInfo) are the home header's values. The quick menu (a HomeQuickMenu) is read
 * through app.skin's quickMenu extension.
 */
public class ActivityPreviewSkinBinding extends RootBinding {
    public final Banner banner;
    public final TextView titleView;
    protected Object mAppState;
    protected Object mWeatherInfo;

    public ActivityPreviewSkinBinding(android.view.View root) {
        super(root);
        banner = root.findViewById(R.id.banner);
        titleView = root.findViewById(R.id.tv_title);
    }

    public static ActivityPreviewSkinBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent, Object component) {
        return new ActivityPreviewSkinBinding(inflater.inflate(R.layout.activity_preview_skin, parent, attachToParent));
    }

    public void setAppState(Object appState) {
        mAppState = appState;
        changed();
    }

    public void setWeatherInfo(Object weatherInfo) {
        mWeatherInfo = weatherInfo;
        changed();
    }
}
