package app.databinding;

/** activity_preview_skin: only the root is bound. */
public class ActivityPreviewSkinBinding extends RootBinding {
    public ActivityPreviewSkinBinding(android.view.View root) {
        super(root);
    }
}
