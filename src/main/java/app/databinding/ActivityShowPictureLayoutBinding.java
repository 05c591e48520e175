package app.databinding;

/** activity_show_picture_layout as the mapper names it: the ShowPictureBinding of the viewer. */
public class ActivityShowPictureLayoutBinding extends ShowPictureBinding {
    public ActivityShowPictureLayoutBinding(android.view.View root) {
        super(root);
    }
}
