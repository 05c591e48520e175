/*
 * Holds every view of the about dialog for a subclass to bind. The constructor takes the views in
 * a fixed positional order and stores them. inflate asks DataBindingUtil for whichever binding
 * class is registered for dialog_about. Two of the layouts can be reached under two field names
 * each, and pendingFlag is a public Boolean that stays null until something assigns it.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ansh0.ehgo4.ex1k8.R;
import ansh0.ehgo4.ex1k8.widget.NoBreakStyleTextView;

import com.tv.base.widget.FocusScaleTextview;
import com.tv.base.widget.LoadingView;

/**
 * dialog_about's generated base, in the constructor order WeatherDetailBinding passes. AboutDialog
 * reads the views by these names; WeatherDetailBinding's executeBindings hides container, container2
 * (the two picture blocks, headerRow and bodyRow), durationView and overviewView in the lite (device-info) dialog.
 */
public abstract class DetailPageBinding extends ViewDataBinding {
    public final LinearLayout rootLayout;
    public final ConstraintLayout container;
    public final LinearLayout detailLayout;
    public final ConstraintLayout container2;
    public final ConstraintLayout headerRow;
    public final ConstraintLayout bodyRow;
    public final LinearLayout footerRow;
    public final ImageView posterView;
    public final ImageView badgeView;
    public final TextView directorView;
    public final TextView actorView;
    public final TextView descriptionView;
    public final TextView overviewView;
    public final TextView emptyView;
    public final NoBreakStyleTextView errorView;
    public final TextView genreView;
    public final FrameLayout contentFrame;
    public final TextView shareView;
    public final TextView statusView;
    public final TextView durationView;
    public final TextView subtitleView;
    public final TextView tagView;
    public final TextView titleView;
    public final FocusScaleTextview detailButton;
    public final TextView updateView;
    public final TextView favoriteView;
    public final FocusScaleTextview playButton;
    public final FocusScaleTextview downloadButton;
    public final TextView yearView;
    public final TextView countryView;
    public final LoadingView loadingView;
    /**
     * A Boolean object has three states: null, true and false. It is null until assigned, and
     * unboxing it to boolean while it is still null throws a NullPointerException.
     */
    public Boolean pendingFlag;

    /**
     * The argument order must match the subclass's call exactly. Most of the parameters are
     * TextView, so swapping a pair such as directorView and actorView would still compile but
     * would bind the wrong views. headerRow and bodyRow come before rootLayout here, even though
     * the fields are declared in a different order.
     */
    protected DetailPageBinding(DataBindingComponent bf, View root, ConstraintLayout headerRow,
            ConstraintLayout bodyRow, LinearLayout rootLayout, LinearLayout detailLayout, LinearLayout footerRow,
            ImageView posterView, ImageView badgeView, TextView directorView, TextView actorView,
            TextView descriptionView, TextView overviewView, TextView emptyView, NoBreakStyleTextView errorView,
            TextView genreView, FrameLayout contentFrame, TextView shareView, TextView statusView,
            TextView durationView, TextView subtitleView, TextView tagView, TextView titleView,
            FocusScaleTextview detailButton, TextView updateView, TextView favoriteView,
            FocusScaleTextview playButton, FocusScaleTextview downloadButton, TextView yearView,
            TextView countryView, LoadingView loadingView) {
        // The 0 is ViewDataBinding's local field count: this base tracks no observable fields.
        super(bf, root, 0);
        // These are chained assignments, so headerRow and container name the same
        // ConstraintLayout, and bodyRow and container2 name another. Hiding container therefore
        // also hides headerRow.
        this.headerRow = this.container = headerRow;
        this.bodyRow = this.container2 = bodyRow;
        this.rootLayout = rootLayout;
        this.detailLayout = detailLayout;
        this.footerRow = footerRow;
        this.posterView = posterView;
        this.badgeView = badgeView;
        this.directorView = directorView;
        this.actorView = actorView;
        this.descriptionView = descriptionView;
        this.overviewView = overviewView;
        this.emptyView = emptyView;
        this.errorView = errorView;
        this.genreView = genreView;
        this.contentFrame = contentFrame;
        this.shareView = shareView;
        this.statusView = statusView;
        this.durationView = durationView;
        this.subtitleView = subtitleView;
        this.tagView = tagView;
        this.titleView = titleView;
        this.detailButton = detailButton;
        this.updateView = updateView;
        this.favoriteView = favoriteView;
        this.playButton = playButton;
        this.downloadButton = downloadButton;
        this.yearView = yearView;
        this.countryView = countryView;
        this.loadingView = loadingView;
    }

    /**
     * The result is cast to this base type. attach follows LayoutInflater's attachToRoot meaning:
     * when it is true, the inflated view is added to root.
     */
    public static DetailPageBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attach) {
        return DataBindingUtil.inflate(inflater, R.layout.dialog_about, root, attach);
    }
}
