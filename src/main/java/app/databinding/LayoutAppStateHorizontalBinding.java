/*
 * Binds the state row of a wide app tile from mapBindings' four-slot array, where sViewsWithIds
 * assigns the update mark, progress bar and size text to slots 1 to 3. Each setter stores a value
 * and calls changed(). bindViews derives the visibility of each view from those values and writes
 * the progress, the count and the selected state.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import ansh0.ehgo4.ex1k8.R;

/**
 * layout_app_state_horizontal: the state row of a wide app tile: the update mark, the download
 * progress (shown while 0 < progress < 100) and the count text (shown when above 0).
 */
public class LayoutAppStateHorizontalBinding extends IncludeBinding {
    /**
     * Maps view ids to their slot index in the bindings array. Slot 0 is the root.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.ivUpdate, 1);
        sViewsWithIds.put(R.id.pb_horizontal, 2);
        sViewsWithIds.put(R.id.tvSize, 3);
    }

    public final View rootView;
    public final View updateView;
    public final ProgressBar progressBar;
    public final TextView countView;
    protected int mUpdateAvailable;
    protected int mProgress;
    protected int mCount;
    protected int mState;
    protected boolean mSelected;

    /**
     * Only roots[0] becomes the root, while all the roots are passed to mapBindings for the id
     * lookup.
     */
    public LayoutAppStateHorizontalBinding(View[] roots) {
        this(roots[0], mapBindings(null, roots, 4, null, sViewsWithIds));
    }

    private LayoutAppStateHorizontalBinding(View root, Object[] bindings) {
        super(root);
        rootView = (View) bindings[0];
        // Clears the root's tag so that setRootTag can register this binding on the root.
        rootView.setTag(null);
        updateView = (View) bindings[1];
        progressBar = (ProgressBar) bindings[2];
        countView = (TextView) bindings[3];
        setRootTag(root);
        // Marks every value pending so the first pass writes the defaults: no update mark, no
        // progress and no count.
        invalidateAll();
    }

    public void setUpdateAvailable(int updateAvailable) {
        mUpdateAvailable = updateAvailable;
        changed();
    }

    public void setProgress(int progress) {
        mProgress = progress;
        changed();
    }

    public void setCount(int count) {
        mCount = count;
        changed();
    }

    public void setState(int state) {
        mState = state;
        changed();
    }

    public void setSelected(boolean selected) {
        mSelected = selected;
        changed();
    }

    @Override
    protected void bindViews() {
        updateView.setVisibility(mUpdateAvailable != 0 ? View.VISIBLE : View.GONE);
        // The bar shows only while strictly between 0 and 100. At 0 it is hidden, at 50 it is
        // visible, and at 100 it is hidden again.
        progressBar.setVisibility(mProgress > 0 && mProgress < 100 ? View.VISIBLE : View.GONE);
        // The progress value is written even while the bar is hidden.
        progressBar.setProgress(mProgress);
        countView.setVisibility(mCount > 0 ? View.VISIBLE : View.GONE);
        // At a count of 0 the text is still set to "0" but stays hidden.
        countView.setText(String.valueOf(mCount));
        rootView.setSelected(mSelected);
    }
}
