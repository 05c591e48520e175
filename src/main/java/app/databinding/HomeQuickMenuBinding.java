/*
 * Finds the promote home page's views once from the inflated layout. The state and the shown flag
 * are plain fields with accessors, and writing them redraws nothing.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tv.libflow.widget.TvSelectedHorizontalGridView;

import ansh0.ehgo4.ex1k8.R;
import ansh0.ehgo4.ex1k8.widget.quickmenu.HomeQuickMenu;
import app.core.StorageSettings;

/** fragment_normal_content: the promote home page (quick menu, the two promote rows, the page-down tip). */
public class HomeQuickMenuBinding extends RootBinding {
    public final HomeQuickMenu quickMenu;
    public final TvSelectedHorizontalGridView hgvHomePromotePosition1;
    public final TvSelectedHorizontalGridView hgvHomePromotePosition2;
    public final View pagDownTip;
    public final View viewFocusAnchor;
    public final View focusView;
    private StorageSettings state;

    public HomeQuickMenuBinding(View root) {
        super(root);
        quickMenu = root.findViewById(R.id.homeQuickMenu);
        // Position1 comes from the id hgvHomePromotePosition and Position2 from hgvHomePromote;
        // getHorizontalGridOne and getHorizontalGridTwo return them in that order.
        hgvHomePromotePosition1 = root.findViewById(R.id.hgvHomePromotePosition);
        hgvHomePromotePosition2 = root.findViewById(R.id.hgvHomePromote);
        pagDownTip = root.findViewById(R.id.pagDownTip);
        // viewFocusAnchor and focusView name one view.
        viewFocusAnchor = focusView = root.findViewById(R.id.view_focus_anchor);
    }

    public static HomeQuickMenuBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
        // When attach is true, inflate returns the parent and the lookups run against it.
        return new HomeQuickMenuBinding(inflater.inflate(R.layout.fragment_normal_content, parent, attach));
    }

    public StorageSettings getState() { return state; }

    public void setState(StorageSettings state) { this.state = state; }

    /** Set once the grids have played their entry animation. */
    private boolean shown;

    /**
     * Reports shown, not view focus: it is false until refreshViews runs, then true for the life
     * of the binding, since nothing here clears it.
     */
    public boolean isFocused() { return shown; }

    public void refreshViews() { shown = true; }

    public TvSelectedHorizontalGridView getHorizontalGridOne() { return hgvHomePromotePosition1; }

    public TvSelectedHorizontalGridView getHorizontalGridTwo() { return hgvHomePromotePosition2; }
}
