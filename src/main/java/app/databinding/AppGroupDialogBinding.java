/*
 * Collects the app-group dialog's views as fields. The constructor stores them as given, with no
 * lookups and no checks. getRoot returns the BlurView, so the blur layer is the view the dialog
 * shows, and the anchor, the content layout, the list and the title all sit inside it.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.tv.base.widget.EventConstraintLayout;

import eightbitlab.com.blurview.BlurView;

/** View binding of dialog_app_group as AppGroupDialogFragment.createViewBinding builds it. */
public final class AppGroupDialogBinding implements ViewBinding {
    public final BlurView blurView;
    public final View anchorView;
    public final EventConstraintLayout contentLayout;
    public final RecyclerView recyclerView;
    public final TextView titleText;

    public AppGroupDialogBinding(BlurView blurView, View anchorView, EventConstraintLayout contentLayout,
            RecyclerView recyclerView, TextView titleText) {
        this.blurView = blurView;
        this.anchorView = anchorView;
        this.contentLayout = contentLayout;
        this.recyclerView = recyclerView;
        this.titleText = titleText;
    }

    @Override
    public BlurView getRoot() {
        return blurView;
    }
}
