package app.databinding;

/** layout_weather_remove: only the root is bound. */
public class LayoutWeatherRemoveBinding extends RootBinding {
    public LayoutWeatherRemoveBinding(android.view.View root) {
        super(root);
    }
}
