package app.databinding;

/** item_setting_choose: only the root is bound. */
public class ItemSettingChooseBinding extends RootBinding {
    public ItemSettingChooseBinding(android.view.View root) {
        super(root);
    }
}
