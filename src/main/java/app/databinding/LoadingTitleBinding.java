/*
 * Binds one deep-clean scan row from a four-slot mapBindings array, where slot 0 is the root and
 * slots 1 to 3 are the loading bar, cover and size text. Only the size text is data-driven:
 * setSubtitleText stores it and calls changed(), and bindViews writes it.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import com.tv.base.widget.LoadingView;

/** layout_deep_view: one row of the deep-clean scan: its loading bar, the done mark over it and the size text. */
public class LoadingTitleBinding extends IncludeBinding {
    public final LoadingView loadingView;
    public final View coverView;
    public final TextView subtitleView;
    protected String mSubtitleText;

    public LoadingTitleBinding(View root) {
        this(root, mapBindings(null, root, 4, null, null));
    }

    /**
     * Every mapped view's tag is cleared after lookup, and then setRootTag registers the binding
     * on the root.
     */
    private LoadingTitleBinding(View root, Object[] bindings) {
        super(root);
        root.setTag(null);
        loadingView = (LoadingView) bindings[1];
        loadingView.setTag(null);
        coverView = (View) bindings[2];
        coverView.setTag(null);
        subtitleView = (TextView) bindings[3];
        subtitleView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void setSubtitleText(String subtitleText) {
        mSubtitleText = subtitleText;
        changed();
    }

    @Override
    protected void bindViews() {
        // The text is set without a visibility change, so showing or hiding the cover is left to
        // the caller.
        subtitleView.setText(mSubtitleText);
    }
}
