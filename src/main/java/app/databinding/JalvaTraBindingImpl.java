package app.databinding;

/** dialog_bg_download: only the root is bound. */
public class JalvaTraBindingImpl extends BackDownloadRootBinding {
    public JalvaTraBindingImpl(android.view.View root) {
        super(root);
    }
}
