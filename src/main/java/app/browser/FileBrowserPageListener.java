/*
 * Keeps the activity's grid selection in step with the pager: when a ViewPager2 page is selected,
 * the grid view in the activity's binding selects the same index before the base callback runs.
 */
package app.browser;

import androidx.viewpager2.widget.ViewPager2;

import app.databinding.DeviceGridBaseBinding;
import ansh0.ehgo4.ex1k8.filemanager.ui.file.FileBrowserActivity;

public final class  FileBrowserPageListener extends ViewPager2.OnPageChangeCallback
{
    public final FileBrowserActivity activity;

    public FileBrowserPageListener(FileBrowserActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPageSelected(int position) {
        int i = FileBrowserActivity.DEFAULT_TAB;
        ((DeviceGridBaseBinding) activity.getBinding()).gridView.setSelectedPosition(position);
        super.onPageSelected(position);
    }
}
