package app.databinding;

/** activity_main: only the root is bound. */
public class ActivityMainBinding extends RootBinding {
    public ActivityMainBinding(android.view.View root) {
        super(root);
    }
}
