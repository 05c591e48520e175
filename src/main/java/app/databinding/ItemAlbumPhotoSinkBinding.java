package app.databinding;

/** item_album_photo_sink: the root and the highlight view of ItemAlbumPhotoBindingBase. */
public class ItemAlbumPhotoSinkBinding extends ItemAlbumPhotoBindingBase {
    public final ItemAlbumPhotoBinding.Image image;

    public ItemAlbumPhotoSinkBinding(android.view.View root) {
        super(root);
        image = new ItemAlbumPhotoBinding.Image(contentHolder.highlightView);
    }
}
