package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import ansh0.ehgo4.ex1k8.R;

/**
 * layout_loading_fail: the loading / failed state of a page. It shows while loading or failed;
 * the tip is the loading tip while loading, else the fail tip (or the subtitle), and the retry
 * button and image show only on failure.
 */
public class LayoutLoadingFailBinding extends IncludeBinding {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.iv_tip, 1);
        sViewsWithIds.put(R.id.tv_tip, 2);
        sViewsWithIds.put(R.id.btn_retry, 3);
    }

    public final View rootView;
    public final View tipImage;
    public final TextView tipText;
    public final View retryButton;
    protected String mLoadingTip;
    protected String mFailTip;
    protected String mSubtitle;
    protected boolean mShowLoading;
    protected boolean mShowFail;
    protected boolean mNoNetwork;

    public LayoutLoadingFailBinding(View root) {
        this(root, mapBindings(null, root, 4, null, sViewsWithIds));
    }

    private LayoutLoadingFailBinding(View root, Object[] bindings) {
        super(root);
        rootView = (View) bindings[0];
        rootView.setTag(null);
        tipImage = (View) bindings[1];
        tipText = (TextView) bindings[2];
        retryButton = (View) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    public View getContentView() {
        return rootView;
    }

    public void setLoadingTip(String loadingTip) {
        mLoadingTip = loadingTip;
        changed();
    }

    public void setFailTip(String failTip) {
        mFailTip = failTip;
        changed();
    }

    public void setSubtitle(String subtitle) {
        mSubtitle = subtitle;
        changed();
    }

    public void setShowLoading(boolean showLoading) {
        mShowLoading = showLoading;
        changed();
    }

    public void setLoading(boolean loading) {
        setShowLoading(loading);
    }

    public void setShowFail(boolean showFail) {
        mShowFail = showFail;
        changed();
    }

    public void setNoNetwork(boolean noNetwork) {
        mNoNetwork = noNetwork;
        changed();
    }

    /** The weather page's details and forecast flags, passed down to the include; kept for its bindings. */
    protected boolean mShowDetails;
    protected boolean mShowForecast;

    public void setShowDetails(boolean showDetails) {
        mShowDetails = showDetails;
    }

    public void setShowForecast(boolean showForecast) {
        mShowForecast = showForecast;
    }

    /** Binds the layout from the current values on the next pass. */
    public void bindDefaults() {
        changed();
    }

    @Override
    protected void bindViews() {
        rootView.setVisibility(mShowLoading || mShowFail ? View.VISIBLE : View.GONE);
        tipText.setText(mShowLoading ? mLoadingTip : mFailTip != null ? mFailTip : mSubtitle);
        tipImage.setVisibility(mShowFail ? View.VISIBLE : View.GONE);
        retryButton.setVisibility(mShowFail ? View.VISIBLE : View.GONE);
    }
}
