/*
 * Abstract base binding that holds the views of a layout with a grid, a title, an image, a frame
 * and an included loading-failure layout, plus a viewModel field. It registers one observed field
 * with ViewDataBinding and only stores the views passed in; the getters return the same objects
 * under other names.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.leanback.widget.VerticalGridView;

import ansh0.ehgo4.ex1k8.filemanager.ui.home.remotepush.RemotePushServerUiState;


public abstract class WeatherBaseBinding extends androidx.databinding.ViewDataBinding {

    public RemotePushServerUiState viewModel;

    public final View view;
    public final VerticalGridView iconView;
    public final ConstraintLayout container;
    public final TextView label;
    public final ImageView labelChange;
    public final LayoutLoadingFailBinding title;
    public final FrameLayout view2;
    public final LayoutLoadingFailBinding cityLoadingFailLayout;

    /**
     * title and cityLoadingFailLayout are both assigned the same LayoutLoadingFailBinding
     * argument, so either name reaches the one included layout.
     */
    public WeatherBaseBinding(DataBindingComponent localBindingComponent, View localView, View view, VerticalGridView iconView, ConstraintLayout container, TextView label, ImageView labelChange, LayoutLoadingFailBinding title, FrameLayout view2) {
        // 1 is the observed-field count given to ViewDataBinding, so a subclass's onFieldChange
        // sees field id 0.
        super(localBindingComponent, localView, 1);
        this.view = view;
        this.iconView = iconView;
        this.container = container;
        this.label = label;
        this.labelChange = labelChange;
        this.title = title;
        this.view2 = view2;
        this.cityLoadingFailLayout = title;
    }

    // The names the remote-push tab (fragment_home_remote_push) reads these views by.
    public FrameLayout getFrameLayout() { return view2; }
    public ConstraintLayout getRootLayout() { return container; }
    public ImageView getImageView() { return labelChange; }
    public TextView getTitleView() { return label; }
    public VerticalGridView getGridView() { return iconView; }
    public LayoutLoadingFailBinding getExtraView() { return title; }
}
