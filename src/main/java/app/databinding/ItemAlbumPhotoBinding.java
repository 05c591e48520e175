package app.databinding;

/** item_album_photo: only the root is bound. */
public class ItemAlbumPhotoBinding extends RootBinding {
    public ItemAlbumPhotoBinding(android.view.View root) {
        super(root);
    }
}
