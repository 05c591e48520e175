package app.databinding;

/** activity_set_main (ActivityMainSettingBinding to its callers): the settings container. */
public class ActivitySetMainBinding extends RootBinding {
    public final android.view.View settingContainer;

    public ActivitySetMainBinding(android.view.View root) {
        super(root);
        settingContainer = root.findViewById(ansh0.ehgo4.ex1k8.R.id.frameSetContainer);
    }
}
