package app.databinding;

/** item_setting_subtitle: only the root is bound. */
public class ItemSettingSubtitleBinding extends RootBinding {
    public ItemSettingSubtitleBinding(android.view.View root) {
        super(root);
    }
}
