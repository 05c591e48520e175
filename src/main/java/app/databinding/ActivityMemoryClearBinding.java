package app.databinding;

/** activity_memory_clear: only the root is bound. */
public class ActivityMemoryClearBinding extends RootBinding {
    public ActivityMemoryClearBinding(android.view.View root) {
        super(root);
    }
}
