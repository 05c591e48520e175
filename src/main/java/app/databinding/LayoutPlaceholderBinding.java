package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

/** Base of the system-apps tile (item_app_sys): AppInfoBaseBinding3 under the name AppListAdapter casts to. */
public abstract class LayoutPlaceholderBinding extends AppInfoBaseBinding3 {
    protected LayoutPlaceholderBinding(View root, ConstraintLayout rootLayout) {
        super(null, root, rootLayout);
    }
}
