package app.databinding;

/** item_setting_line: only the root is bound. */
public class ItemSettingLineBinding extends RootBinding {
    public ItemSettingLineBinding(android.view.View root) {
        super(root);
    }
}
