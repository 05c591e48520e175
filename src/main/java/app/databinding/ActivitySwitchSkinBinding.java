package app.databinding;

/** activity_switch_skin: only the root is bound. */
public class ActivitySwitchSkinBinding extends RootBinding {
    public ActivitySwitchSkinBinding(android.view.View root) {
        super(root);
    }
}
