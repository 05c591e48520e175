package app.databinding;

/** activity_set_main: only the root is bound. */
public class ActivitySetMainBinding extends RootBinding {
    public ActivitySetMainBinding(android.view.View root) {
        super(root);
    }
}
