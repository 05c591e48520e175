package app.databinding;

/** item_setting_switch: only the root is bound. */
public class ItemSettingSwitchBinding extends RootBinding {
    public ItemSettingSwitchBinding(android.view.View root) {
        super(root);
    }
}
