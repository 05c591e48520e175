/*
 * Binds a settings page: setTitle and setShowBackButton store a value and mark the binding dirty
 * through changed(), and the next executeBindings runs bindViews, which writes both values to the
 * views together. Several setter calls made before a frame end up as one write.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.leanback.widget.VerticalGridView;

import ansh0.ehgo4.ex1k8.R;

/** fragment_settings: a settings page title, its back hint and the grid of items. */
public class FragmentSettingsBinding extends IncludeBinding {
    public final VerticalGridView gridView;
    public final VerticalGridView q;
    public final TextView titleView;
    public final View backView;
    private String title;
    private boolean showBackButton;

    public FragmentSettingsBinding(View root) {
        super(root);
        // gridView and q are the same grid.
        gridView = q = root.findViewById(R.id.grid_view);
        titleView = root.findViewById(R.id.tv_title);
        backView = root.findViewById(R.id.btn_back);
        setRootTag(root);
    }

    public static FragmentSettingsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
        return new FragmentSettingsBinding(inflater.inflate(R.layout.fragment_settings, parent, attach));
    }

    public static FragmentSettingsBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        return inflate(inflater, parent, false);
    }

    public String getTitle() { return title; }

    public void setTitle(String title) { this.title = title; changed(); }

    public boolean getShowBackButton() { return showBackButton; }

    public void setShowBackButton(boolean show) { showBackButton = show; changed(); }

    /**
     * getShowBack and setShowBack are aliases of the showBackButton pair, so both names read and
     * write one flag.
     */
    public boolean getShowBack() { return showBackButton; }

    public void setShowBack(boolean show) { setShowBackButton(show); }

    @Override
    protected void bindViews() {
        titleView.setText(title);
        // Example: after setShowBackButton(false) and a rebind, the back view is GONE and takes no
        // layout space; true makes it VISIBLE.
        backView.setVisibility(showBackButton ? View.VISIBLE : View.GONE);
    }
}
