package app.databinding;

/** item_pictures_layout: only the root is bound. */
public class ItemPicturesLayoutBinding extends RootBinding {
    public ItemPicturesLayoutBinding(android.view.View root) {
        super(root);
    }
}
