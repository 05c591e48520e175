package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.tv.libflow.widget.TvSelectedHorizontalGridView;

import ansh0.ehgo4.ex1k8.R;

/** dialog_app_select_vertical, the vertical app picker: the root, the app grid (rv_app) and the tab row (tab_grid). */
public final class DialogAppSelectVerticalBinding implements ViewBinding {
    private final View rootView;
    public final RecyclerView rvApp;
    public final TvSelectedHorizontalGridView tabGrid;
    /** The app grid under the name the tab focus listener reads. */
    public final RecyclerView appList;

    private DialogAppSelectVerticalBinding(View rootView) {
        this.rootView = rootView;
        rvApp = rootView.findViewById(R.id.rv_app);
        tabGrid = rootView.findViewById(R.id.tab_grid);
        appList = rvApp;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static DialogAppSelectVerticalBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        return new DialogAppSelectVerticalBinding(inflater.inflate(R.layout.dialog_app_select_vertical, parent, false));
    }
}
