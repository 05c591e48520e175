package app.databinding;

/** dialog_city_manager: only the root is bound. */
public class DialogCityManagerBinding extends RootBinding {
    public DialogCityManagerBinding(android.view.View root) {
        super(root);
    }
}
