package app.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;

import ansh0.ehgo4.ex1k8.data.model.AppBean;

/** Base of the system-apps tile (item_app_sys): the tile's bean and its large, overlay, banner and icon drawables; each set rebinds the tile. */
public abstract class LayoutPlaceholderBinding extends RootBinding {
    protected AppBean appInfo;
    protected Drawable largeIconDrawable;
    protected Drawable overlayDrawable;
    protected Drawable bannerDrawable;
    protected Drawable iconDrawable;

    protected LayoutPlaceholderBinding(View root) {
        super(root);
    }

    public AppBean getAppInfo() { return appInfo; }

    public void setAppInfo(AppBean appInfo) { this.appInfo = appInfo; invalidateAll(); }

    public void setLargeIconDrawable(Drawable drawable) { largeIconDrawable = drawable; invalidateAll(); }

    public void setOverlayDrawable(Drawable drawable) { overlayDrawable = drawable; invalidateAll(); }

    public void setBannerDrawable(Drawable drawable) { bannerDrawable = drawable; invalidateAll(); }

    public void setIconDrawable(Drawable drawable) { iconDrawable = drawable; invalidateAll(); }
}
