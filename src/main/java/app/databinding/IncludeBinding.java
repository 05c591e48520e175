package app.databinding;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * Base of the small included-layout bindings (layout_icon_title, layout_app_state, ...): any
 * variable set marks the binding dirty, and the next executeBindings writes every view from the
 * current variables.
 */
public abstract class IncludeBinding extends androidx.databinding.ViewDataBinding {
    private boolean mDirty = true;

    protected IncludeBinding(View root) {
        super(null, root, 0);
    }

    protected final void changed() {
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
    public void invalidateAll() {
        changed();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected final void executeBindings() {
        synchronized (this) {
            mDirty = false;
        }
        bindViews();
    }

    protected abstract void bindViews();

    /** An empty url clears the image. */
    static void loadUrl(ImageView view, String url) {
        if (url == null || url.isEmpty()) {
            Glide.with(view).clear(view);
            view.setImageDrawable(null);
        } else {
            Glide.with(view).load(url).into(view);
        }
    }
}
