package app.databinding;

/** layout_deep_view: only the root is bound. */
public class LoadingTitleBinding extends RootBinding {
    public LoadingTitleBinding(android.view.View root) {
        super(root);
    }
}
