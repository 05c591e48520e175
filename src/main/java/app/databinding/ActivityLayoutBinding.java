/*
 * Looks up the city manager page's views once, in the constructor, and keeps them in final fields.
 * Several fields are aliases: cityGrid and s are the same grid, and primaryList and primaryFocus
 * also point to it. secondaryList is the overlay panel, and secondaryPanel wraps the same delete
 * button as deleteLayout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tv.libflow.widget.TvSelectedHorizontalGridView;

import ansh0.ehgo4.ex1k8.R;

/** activity_layout: the city manager page (city cards, default-city and delete buttons, the sliding overlay). */
public class ActivityLayoutBinding extends RootBinding {
    public final TvSelectedHorizontalGridView cityGrid;
    public final TvSelectedHorizontalGridView s;
    public final TextView defaultCityButton;
    public final Panel deleteLayout;
    public final View overlayMarker;
    public final View overlayPanel;
    public final View primaryList;
    public final View primaryFocus;
    public final View secondaryList;
    public final Panel secondaryPanel;

    /** A button group: its button and the view that takes the focus. */
    public static class Panel {
        public final View button;
        public final View focusView;

        Panel(View button) {
            this.button = focusView = button;
        }
    }

    public ActivityLayoutBinding(View root) {
        super(root);
        // findViewById returns null for an id that is not in the layout, and the field then stays
        // null.
        cityGrid = s = root.findViewById(R.id.city_grid);
        defaultCityButton = root.findViewById(R.id.default_city_button);
        deleteLayout = new Panel(root.findViewById(R.id.delete_button));
        overlayMarker = root.findViewById(R.id.overlay_marker);
        overlayPanel = root.findViewById(R.id.overlay_panel);
        primaryList = primaryFocus = cityGrid;
        secondaryList = overlayPanel;
        // A separate Panel object from deleteLayout, but wrapping the same view.
        secondaryPanel = new Panel(deleteLayout.button);
    }

    /**
     * With attach true, LayoutInflater returns the parent, so the binding's root is the parent;
     * the lookups still find the views inside it.
     */
    public static ActivityLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
        return new ActivityLayoutBinding(inflater.inflate(R.layout.activity_layout, parent, attach));
    }
}
