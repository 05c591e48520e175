/*
 * Abstract base for the home screen binding. It holds three views: an EventConstraintLayout
 * container, a HomeGlideBlurImgAnimation view and a ViewPager2, which the subclass supplies from
 * its view mapping.
 */
package app.databinding;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import ansh0.ehgo4.ex1k8.widget.HomeGlideBlurImgAnimation;

import com.tv.base.widget.EventConstraintLayout;

public abstract class HomeBaseBinding2 extends androidx.databinding.ViewDataBinding {
    public HomeBaseBinding2(androidx.databinding.DataBindingComponent bf, View root, EventConstraintLayout container, HomeGlideBlurImgAnimation blurView, ViewPager2 pager) {
        // The count 0 means this binding reserves no observable local-field slots.
        super(bf, root, 0);
        this.container = container;
        this.blurView = blurView;
        this.pager = pager;
    }
    public static final int RESERVED_ID = 0;
    public final HomeGlideBlurImgAnimation blurView;
    public final EventConstraintLayout container;
    public final ViewPager2 pager;
}
