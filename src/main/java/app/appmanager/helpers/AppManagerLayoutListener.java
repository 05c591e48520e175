package app.appmanager.helpers;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import tv.launcher.main.R;
import ansh0.ehgo4.ex1k8.ui.home.appmanager.AppManagerFragment;

import app.databinding.AppManagerBaseBinding;

import com.hx.bluramination.BlurImgAnimation;

/**
 * Shared layout-change listener. kind decides how target is cast: kind 0 needs an
 * AppManagerFragment target, and any other kind needs a BlurImgAnimation target.
 */
public final class AppManagerLayoutListener implements View.OnLayoutChangeListener {
    public final int kind;
    public final Object target;

    public AppManagerLayoutListener(int kind, Object outer) {
        this.kind = kind;
        this.target = outer;
    }

    @Override
    public final void onLayoutChange(View view, int left, int top, int right, int bottom,
                                    int oldLeft, int oldTop, int oldRight, int oldBottom) {
        switch (this.kind) {
            case 0:
                AppManagerFragment outer = (AppManagerFragment) this.target;
                Activity activity = outer.getActivity();
                if (activity != null) {
                    ViewPager2 homeViewPager = (ViewPager2) activity.findViewById(R.id.view_pager);
                    // Acts only while the home pager shows page 1. If the fragment has no activity
                    // or the pager is not found, nothing happens.
                    if (homeViewPager != null && homeViewPager.getCurrentItem() == 1) {
                        // Only scroll if no view currently has focus
                        if (((AppManagerBaseBinding) outer.getBinding()).root.findFocus() == null) {
                            RecyclerView appList = ((AppManagerBaseBinding) outer.getBinding()).appList;
                            // With no children laid out yet there is nothing to scroll, so the
                            // call waits for a later layout pass.
                            if (appList.getChildCount() > 0) {
                                outer.scrollToTopIfVisible(true);
                            }
                        }
                    }
                }
                break;
            default:
                BlurImgAnimation.onLayoutChanged((BlurImgAnimation) this.target, view, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom);
                return;
        }
    }
}
