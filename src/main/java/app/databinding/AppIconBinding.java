/*
 * Draws an app tile's status badges from stored values. The setters record the update state, the
 * state, the index and the selection, and each one calls changed(). bindViews then turns those
 * values into the visibility of the update and download views and the selection of the root. The
 * constructor maps the views of the given roots, with roots[0] as the root, into a slot array
 * through the id table, then tags and invalidates them before first use.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import ansh0.ehgo4.ex1k8.R;

/**
 * layout_app_state: the badges over an app tile: the update mark when an update exists and the
 * download mark for state 7 (an app offered for download, not installed).
 */
public class AppIconBinding extends IncludeBinding {
    public static final int STATE_NEED_DOWNLOAD = 7;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // These ids take slots 1 to 3, and slot 0 is the root, which is why mapBindings is given
        // an array size of 4.
        sViewsWithIds.put(R.id.ivUpdate, 1);
        sViewsWithIds.put(R.id.ivNeedDownload, 2);
        sViewsWithIds.put(R.id.tvTip, 3);
    }

    public final View rootView;
    public final View updateView;
    public final View needDownloadView;
    protected int mUpdateState;
    protected int mState;
    protected int mIndex;
    protected boolean mSelected;

    public AppIconBinding(View[] roots) {
        this(roots[0], mapBindings(null, roots, 4, null, sViewsWithIds));
    }

    private AppIconBinding(View root, Object[] bindings) {
        super(root);
        rootView = (View) bindings[0];
        rootView.setTag(null);
        updateView = (View) bindings[1];
        needDownloadView = (View) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    public void setUpdateState(int updateState) {
        mUpdateState = updateState;
        changed();
    }

    public void setState(int state) {
        mState = state;
        changed();
    }

    public void setIndex(int index) {
        mIndex = index;
        changed();
    }

    public void setSelected(boolean selected) {
        mSelected = selected;
        changed();
    }

    @Override
    protected void bindViews() {
        // Any nonzero update state shows the update badge, so 1 and -1 count alike. Only state 7
        // exactly shows the download badge; every other state sets it to GONE, which also removes
        // its layout space.
        updateView.setVisibility(mUpdateState != 0 ? View.VISIBLE : View.GONE);
        needDownloadView.setVisibility(mState == STATE_NEED_DOWNLOAD ? View.VISIBLE : View.GONE);
        rootView.setSelected(mSelected);
    }
}
