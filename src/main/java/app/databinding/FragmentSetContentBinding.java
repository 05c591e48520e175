package app.databinding;

/** fragment_set_content: only the root is bound. */
public class FragmentSetContentBinding extends RootBinding {
    public FragmentSetContentBinding(android.view.View root) {
        super(root);
    }
}
