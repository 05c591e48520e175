package app.databinding;

/** dialog_screensaver_upload: only the root is bound. */
public class DialogScreensaverUploadBinding extends RootBinding {
    public DialogScreensaverUploadBinding(android.view.View root) {
        super(root);
    }
}
