package app.databinding;

/** activity_show_picture_layout: only the root is bound. */
public class ActivityShowPictureLayoutBinding extends RootBinding {
    public ActivityShowPictureLayoutBinding(android.view.View root) {
        super(root);
    }
}
