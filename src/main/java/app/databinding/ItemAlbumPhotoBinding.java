package app.databinding;

/** item_album_photo: the root, and image, the photo include whose selectedMark shows the focused photo. */
public class ItemAlbumPhotoBinding extends RootBinding {
    public final Image image;

    /** The photo include: selectedMark. */
    public static final class Image {
        public final android.view.View selectedMark;

        public Image(android.view.View selectedMark) {
            this.selectedMark = selectedMark;
        }
    }

    public ItemAlbumPhotoBinding(android.view.View root) {
        super(root);
        image = new Image(root.findViewById(ansh0.ehgo4.ex1k8.R.id.cb_checked));
    }
}
