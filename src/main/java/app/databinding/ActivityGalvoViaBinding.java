package app.databinding;

/** activity_upan_tip: only the root is bound. */
public class ActivityGalvoViaBinding extends RootBinding {
    public ActivityGalvoViaBinding(android.view.View root) {
        super(root);
    }
}
