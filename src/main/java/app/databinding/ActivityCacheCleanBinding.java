package app.databinding;

/** activity_cache_clean: only the root is bound. */
public class ActivityCacheCleanBinding extends RootBinding {
    public ActivityCacheCleanBinding(android.view.View root) {
        super(root);
    }
}
