package app.databinding;

/** layout_skin_remove: only the root is bound. */
public class LayoutSkinRemoveBinding extends RootBinding {
    public LayoutSkinRemoveBinding(android.view.View root) {
        super(root);
    }
}
