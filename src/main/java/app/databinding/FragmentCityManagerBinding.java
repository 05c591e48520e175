package app.databinding;

/** fragment_city_manager: only the root is bound. */
public class FragmentCityManagerBinding extends RootBinding {
    public FragmentCityManagerBinding(android.view.View root) {
        super(root);
    }
}
