/*
 * Wraps an indicator item whose root and icon are looked up by mapBindings in a two-slot array.
 * The icon comes from slot 1, and the caller fills it with an image.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

/** item_indicator: one indicator icon (the caller sets its image). */
public class ItemIndicatorBinding extends RootBinding {
    public final ImageView ivIcon;

    public ItemIndicatorBinding(View root) {
        this(root, mapBindings(null, root, 2, null, null));
    }

    private ItemIndicatorBinding(View root, Object[] bindings) {
        super(root);
        ivIcon = (ImageView) bindings[1];
        // The tag is cleared once the view has been read out of the bindings array.
        ivIcon.setTag(null);
    }
}
