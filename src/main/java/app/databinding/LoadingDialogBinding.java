/*
 * Holds the network diagnosis dialog's views. These are the root frame, the close and exit
 * buttons, the steps list, the status text, and an icon and progress view for each of three check
 * steps plus a spinner. The instance is created from views already found by the creator, and each
 * field keeps the view passed in.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/**
 * View binding of dialog_loading (the network diagnosis dialog), built by
 * LoadingDialog.createViewBinding from the views it finds by id.
 */
public final class LoadingDialogBinding implements ViewBinding {
    public final FrameLayout rootLayout;
    public final Button closeButton;
    public final Button exitButton;
    public final LinearLayout stepsLayout;
    public final TextView statusText;
    public final View networkTestIcon;
    public final View networkTestProgress;
    public final View loadingSpinner;
    public final View apiIcon;
    public final View apiProgress;
    public final View networkDetectIcon;
    public final View networkDetectProgress;

    public LoadingDialogBinding(FrameLayout rootLayout, Button closeButton, Button exitButton, LinearLayout stepsLayout,
            TextView statusText, View networkTestIcon, View networkTestProgress, View loadingSpinner, View apiIcon,
            View apiProgress, View networkDetectIcon, View networkDetectProgress) {
        this.rootLayout = rootLayout;
        this.closeButton = closeButton;
        this.exitButton = exitButton;
        this.stepsLayout = stepsLayout;
        this.statusText = statusText;
        this.networkTestIcon = networkTestIcon;
        this.networkTestProgress = networkTestProgress;
        this.loadingSpinner = loadingSpinner;
        this.apiIcon = apiIcon;
        this.apiProgress = apiProgress;
        this.networkDetectIcon = networkDetectIcon;
        this.networkDetectProgress = networkDetectProgress;
    }

    /**
     * Narrows the return type to FrameLayout, so callers need no cast.
     */
    @Override
    public FrameLayout getRoot() {
        return rootLayout;
    }
}
