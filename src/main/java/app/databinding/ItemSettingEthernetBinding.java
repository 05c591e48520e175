package app.databinding;

/** item_setting_ethernet: only the root is bound. */
public class ItemSettingEthernetBinding extends RootBinding {
    public ItemSettingEthernetBinding(android.view.View root) {
        super(root);
    }
}
