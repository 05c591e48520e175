package app.databinding;

/** fragment_content_layout: only the root is bound. */
public class FragmentContentLayoutBinding extends RootBinding {
    public FragmentContentLayoutBinding(android.view.View root) {
        super(root);
    }
}
