package app.databinding;

/** item_album_img_skin: only the root is bound. */
public class ItemAlbumImgSkinBinding extends RootBinding {
    public ItemAlbumImgSkinBinding(android.view.View root) {
        super(root);
    }
}
