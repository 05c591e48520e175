/*
 * Runnable tied to one adapter position of the fragment's app list. A single run either focuses
 * that row or scrolls toward it, never both.
 */
package app.appmanager.helpers;

import androidx.recyclerview.widget.RecyclerView;

import ansh0.ehgo4.ex1k8.ui.home.appmanager.AppManagerFragment;

import app.databinding.AppManagerBaseBinding;

// 聚焦指定位置的条目；条目尚未创建时先滚动到该位置
public final class ScrollToPositionRunnable implements Runnable {
    public final AppManagerFragment fragment;
    public final int position;

    public ScrollToPositionRunnable(AppManagerFragment fragment, int position) {
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public void run() {
        RecyclerView recyclerView = ((AppManagerBaseBinding) fragment.getBinding()).appList;
        int p2 = position;
        // The holder is null when the row is not laid out, for example when it is off screen. The
        // smooth scroll then moves there but sets no focus, so another run after the scroll ends
        // is needed to focus the row.
        RecyclerView.ViewHolder findViewHolderForAdapterPosition = recyclerView.findViewHolderForAdapterPosition(p2);
        if (findViewHolderForAdapterPosition == null) {
            ((AppManagerBaseBinding) fragment.getBinding()).appList.smoothScrollToPosition(p2);
        } else {
            findViewHolderForAdapterPosition.itemView.requestFocus();
        }
    }
}
