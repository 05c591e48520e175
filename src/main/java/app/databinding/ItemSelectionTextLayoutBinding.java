package app.databinding;

/** item_selection_text_layout: only the root is bound. */
public class ItemSelectionTextLayoutBinding extends RootBinding {
    public ItemSelectionTextLayoutBinding(android.view.View root) {
        super(root);
    }
}
