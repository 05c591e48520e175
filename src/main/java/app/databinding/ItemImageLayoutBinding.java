package app.databinding;

/** item_image_layout: only the root is bound. */
public class ItemImageLayoutBinding extends RootBinding {
    public ItemImageLayoutBinding(android.view.View root) {
        super(root);
    }
}
