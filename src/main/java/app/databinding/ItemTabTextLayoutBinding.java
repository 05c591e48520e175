package app.databinding;

/** item_tab_text_layout: only the root is bound. */
public class ItemTabTextLayoutBinding extends RootBinding {
    public ItemTabTextLayoutBinding(android.view.View root) {
        super(root);
    }
}
