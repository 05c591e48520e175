package app.databinding;

/** item_home_app_promote_horizontal: only the root is bound. */
public class ItemHomeAppPromoteHorizontalBinding extends RootBinding {
    public ItemHomeAppPromoteHorizontalBinding(android.view.View root) {
        super(root);
    }
}
