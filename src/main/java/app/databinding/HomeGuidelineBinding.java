package app.databinding;

/** fragment_old_content: only the root is bound. */
public class HomeGuidelineBinding extends RootBinding {
    public HomeGuidelineBinding(android.view.View root) {
        super(root);
    }
}
