package app.databinding;

/** item_mana_add: only the root is bound. */
public class ItemManaAddBinding extends RootBinding {
    public ItemManaAddBinding(android.view.View root) {
        super(root);
    }
}
