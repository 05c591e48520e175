/*
 * Supplies shadow drawables for the search UI: the focused shadow is the application's loading
 * icon, and the normal shadow comes from the interface's default implementation.
 */
package app.search;

import android.graphics.drawable.Drawable;

import ansh0.ehgo4.ex1k8.MainApplication;

import com.tv.base.ui.search.IOuterShadow;

public final class ShadowDrawableProvider implements IOuterShadow {
    @Override
    public final Drawable getShadowFocusDrawable() {
        return MainApplication.getLoadingIcon();
    }

    @Override
    public final Drawable getShadowNormalDrawable() {
        return IOuterShadow.DefaultImpls.getShadowNormalDrawable(this);
    }
}
