/*
 * Binds the system-apps tile with a single dirty flag. Each drawable setter stores its value in
 * the inherited field and calls invalidateAll, which marks the binding dirty and requests a
 * rebind; executeBindings then clears the flag and rewrites all four images and the label from the
 * current values.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.maintenance.ImageBindingAdapter;

/**
 * item_app_sys: the system-apps tile. Views binding_1 to binding_4 show the large icon, overlay,
 * banner and icon drawables (a null one hides its view), binding_5 the tile's label.
 */
public class ItemAppSysBinding extends LayoutPlaceholderBinding {
    public final ImageView largeIconView;
    public final ImageView overlayView;
    public final ImageView bannerView;
    public final ImageView iconView;
    public final TextView labelView;
    private boolean mDirty = true;

    public ItemAppSysBinding(View root) {
        // mapBindings returns six slots with no id map: the root layout at 0, the four images at 1
        // to 4 and the label at 5.
        this(root, mapBindings(null, root, 6, null, null));
    }

    private ItemAppSysBinding(View root, Object[] bindings) {
        super(root, (ConstraintLayout) bindings[0]);
        // Each view's layout tag is cleared once the view has been read into a field.
        this.rootLayout.setTag(null);
        this.largeIconView = (ImageView) bindings[1];
        this.largeIconView.setTag(null);
        this.overlayView = (ImageView) bindings[2];
        this.overlayView.setTag(null);
        this.bannerView = (ImageView) bindings[3];
        this.bannerView.setTag(null);
        this.iconView = (ImageView) bindings[4];
        this.iconView.setTag(null);
        this.labelView = (TextView) bindings[5];
        this.labelView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setLargeIconDrawable(Drawable drawable) { largeIconDrawable = drawable; invalidateAll(); }

    @Override
    public void setOverlayDrawable(Drawable drawable) { overlayDrawable = drawable; invalidateAll(); }

    @Override
    public void setBannerDrawable(Drawable drawable) { bannerDrawable = drawable; invalidateAll(); }

    @Override
    public void setIconDrawable(Drawable drawable) { iconDrawable = drawable; invalidateAll(); }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirty = true;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirty;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flag is cleared before the views are written, so a setter that runs during the
        // writes marks the binding dirty again.
        synchronized (this) {
            mDirty = false;
        }
        show(largeIconView, largeIconDrawable);
        show(overlayView, overlayDrawable);
        show(bannerView, bannerDrawable);
        show(iconView, iconDrawable);
        // Example: when appInfo is null the label gets null text; otherwise it shows
        // appInfo.label.
        androidx.databinding.adapters.TextViewBindingAdapter.setText(labelView, appInfo == null ? null : appInfo.label);
    }

    private static void show(ImageView view, Drawable drawable) {
        // Example: a null drawable sets the view GONE and is still passed to loadImage with the
        // same fixed argument; a non-null drawable makes the view VISIBLE.
        view.setVisibility(drawable == null ? View.GONE : View.VISIBLE);
        ImageBindingAdapter.loadImage(view, drawable, 2131165386);
    }
}
