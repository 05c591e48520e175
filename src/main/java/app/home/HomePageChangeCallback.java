package app.home;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.BaseFragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import ansh0.ehgo4.ex1k8.ui.home.HomeActivity;
import ansh0.ehgo4.ex1k8.ui.home.appmanager.AppManagerFragment;

import app.databinding.HomeBaseBinding2;

public final class HomePageChangeCallback extends ViewPager2.OnPageChangeCallback {
    public int currentPage;
    public final HomeActivity activity;

    public HomePageChangeCallback(HomeActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onPageScrollStateChanged(int q) {
        HomeActivity home = this.activity;
        // The scroll state is recorded on every change, before any other work and before the
        // superclass call.
        home.setScrollState(q);
        // Work happens only once scrolling settles at state 0, and it uses the page recorded by
        // the last onPageSelected.
        if (q == 0) {
            int page = this.currentPage;
            BaseHomeFragment<?> homeFragment = null;
            if (page == 0) {
                androidx.recyclerview.widget.RecyclerView.Adapter<?> adapter = ((HomeBaseBinding2) home.getBinding()).pager.getAdapter();
                BaseFragmentStateAdapter adapter1;
                // An adapter other than HomePagerAdapter, or a fragment of another type, makes
                // this a no-op.
                if (adapter instanceof HomePagerAdapter) {
                    adapter1 = (HomePagerAdapter) adapter;
                } else {
                    adapter1 = null;
                }
                Fragment fragmentPosition;
                if (adapter1 != null) {
                    fragmentPosition = adapter1.getFragmentPosition(0);
                } else {
                    fragmentPosition = null;
                }
                if (fragmentPosition instanceof BaseHomeFragment) {
                    homeFragment = (BaseHomeFragment<?>) fragmentPosition;
                }
                if (homeFragment != null) {
                    homeFragment.onReset();
                }
            } else if (page == 1) {
                androidx.recyclerview.widget.RecyclerView.Adapter<?> adapter = ((HomeBaseBinding2) home.getBinding()).pager.getAdapter();
                BaseFragmentStateAdapter adapter1;
                if (adapter instanceof HomePagerAdapter) {
                    adapter1 = (HomePagerAdapter) adapter;
                } else {
                    adapter1 = null;
                }
                Fragment fragmentPosition;
                if (adapter1 != null) {
                    fragmentPosition = adapter1.getFragmentPosition(1);
                } else {
                    fragmentPosition = null;
                }
                AppManagerFragment fragment;
                if (fragmentPosition instanceof AppManagerFragment) {
                    fragment = (AppManagerFragment) fragmentPosition;
                } else {
                    fragment = null;
                }
                if (fragment != null) {
                    // The focused item is cleared before the fragment is refreshed.
                    fragment.pendingPackage = null;
                    fragment.scrollToTopIfVisible(true);
                }
            }
        }
        super.onPageScrollStateChanged(q);
    }

    @Override
    public final void onPageSelected(int position) {
        super.onPageSelected(position);
        HomeActivity home = this.activity;
        if (position != 0) {
            home.showBlurAnimation();
            home.updateSubBackground();
        } else {
            boolean started = HomeActivity.getHomeReady();
            home.hideBlurAnimation();
        }
        // currentPage is updated after the page handlers. onPageScrollStateChanged reads it once
        // scrolling goes idle.
        this.currentPage = position;
    }
}
