package app.databinding;

/** item_album_photo_sink: only the root is bound. */
public class ItemAlbumPhotoSinkBinding extends RootBinding {
    public ItemAlbumPhotoSinkBinding(android.view.View root) {
        super(root);
    }
}
