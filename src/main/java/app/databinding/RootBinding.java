package app.databinding;

import android.view.View;

/**
 * Base of the bindings whose layout binds nothing but its root (the root tagged
 * "layout/NAME_0"): they let DataBindingUtil inflate and bind those layouts.
 */
public abstract class RootBinding extends IncludeBinding {
    protected RootBinding(View root) {
        super(root);
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void bindViews() {
    }
}
