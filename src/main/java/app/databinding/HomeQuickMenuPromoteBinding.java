package app.databinding;

/** fragment_normal_content: only the root is bound. */
public class HomeQuickMenuPromoteBinding extends RootBinding {
    public HomeQuickMenuPromoteBinding(android.view.View root) {
        super(root);
    }
}
