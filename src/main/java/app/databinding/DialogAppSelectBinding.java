package app.databinding;

import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import com.tv.libflow.widget.TvSelectedVerticalGridView;

/** dialog_app_select as the key-event app picker reads it: the root and its app grid (rv_app). */
public final class DialogAppSelectBinding implements ViewBinding {
    private final FrameLayout rootView;
    public final TvSelectedVerticalGridView rvApp;

    public DialogAppSelectBinding(FrameLayout rootView, TvSelectedVerticalGridView rvApp) {
        this.rootView = rootView;
        this.rvApp = rvApp;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }
}
