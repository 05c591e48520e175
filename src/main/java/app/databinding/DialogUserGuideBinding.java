package app.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

/**
 * View binding of the user guide dialog, whose layout root is the pager itself.
 */
public final class DialogUserGuideBinding implements ViewBinding {
    public final ViewPager2 rootView;
    public final ViewPager2 viewPager;

    public DialogUserGuideBinding(ViewPager2 rootView, ViewPager2 viewPager) {
        this.rootView = rootView;
        this.viewPager = viewPager;
    }

    @Override
    public ViewPager2 getRoot() {
        return rootView;
    }
}
