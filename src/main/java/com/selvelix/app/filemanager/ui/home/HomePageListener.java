/*
 * When the pager selects a page, moves focus into the activity's tab grid and selects the grid
 * item at that same position, keeping tabs and pages in step.
 */
package com.selvelix.app.filemanager.ui.home;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

public final class HomePageListener extends ViewPager2.OnPageChangeCallback {
    public final HomeActivity activity;

    public HomePageListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        // 让tab列表获取焦点，并同步选中的位置
        activity.getBinding().grid.requestFocus(View.FOCUS_UP);
        activity.getBinding().grid.setSelectedPosition(position);
    }
}
