/*
 * Holds three views of the app-group dialog, which are built elsewhere and passed in. getRoot
 * returns the BlurView, so the blur layer is what gets shown. The radio group and the list are
 * only referenced here and are never looked up.
 */
package app.databinding;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import eightbitlab.com.blurview.BlurView;

/** View binding of dialog_app_group as AppGroupDialogFragment2.createViewBinding builds it. */
public final class DialogAppGroupBinding implements ViewBinding {
    public final View llRadioGroup;
    public final RecyclerView rvAppGroup;
    public final BlurView blurView;

    public DialogAppGroupBinding(View llRadioGroup, RecyclerView rvAppGroup, BlurView blurView) {
        this.llRadioGroup = llRadioGroup;
        this.rvAppGroup = rvAppGroup;
        this.blurView = blurView;
    }

    @Override
    public BlurView getRoot() {
        return blurView;
    }
}
