package app.databinding;

/** item_album_photo_sink: the root and the highlight view of ItemAlbumPhotoBindingBase; image, whose selectedMark shows the focused photo. */
public class ItemAlbumPhotoSinkBinding extends ItemAlbumPhotoBindingBase {
    public final ItemAlbumPhotoBinding.Image image;

    public ItemAlbumPhotoSinkBinding(android.view.View root) {
        super(root);
        image = new ItemAlbumPhotoBinding.Image(root.findViewById(ansh0.ehgo4.ex1k8.R.id.cb_checked));
    }
}
