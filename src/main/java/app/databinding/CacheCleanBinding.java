/*
 * Binds the deep-clean screen's views and its four included scan rows. The constructor maps the
 * layout into a 14-slot array, keeps each view as a field, and registers the four
 * LoadingTitleBinding children as contained bindings so the parent drives them. hasPendingBindings
 * and bindViews both extend to those children, so a rebind of the screen also flushes any row with
 * pending changes.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import ansh0.ehgo4.ex1k8.R;

/**
 * activity_cache_clean: the deep-clean screen: status line, scan progress and path, the four
 * scan rows (layout_deep_view), the cleaned size and the clean button.
 */
public class CacheCleanBinding extends RootBinding {
    /**
     * There are 14 slots. Slot 0 is the root, slots 1 and 2 hold the status text and the scanning
     * container, slots 3 to 6 hold the included rows, and slots 7 to 13 hold the views listed by
     * id below.
     */
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes =
            new androidx.databinding.ViewDataBinding.IncludedLayouts(14);
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // The includes sit inside slot 2, the scanning layout, and fill slots 3 to 6 in order,
        // which the constructor reads as cacheItem, junkItem, apkItem and totalItem.
        sIncludes.setIncludes(2, new String[]{"layout_deep_view", "layout_deep_view", "layout_deep_view", "layout_deep_view"},
                new int[]{3, 4, 5, 6}, new int[]{R.layout.layout_deep_view, R.layout.layout_deep_view,
                        R.layout.layout_deep_view, R.layout.layout_deep_view});
        sViewsWithIds.put(R.id.pbHorizontal, 7);
        sViewsWithIds.put(R.id.tvPath, 8);
        sViewsWithIds.put(R.id.finishLinear, 9);
        sViewsWithIds.put(R.id.tvFinishSize, 10);
        sViewsWithIds.put(R.id.tvFinishUnit, 11);
        sViewsWithIds.put(R.id.tvFinishTip, 12);
        sViewsWithIds.put(R.id.btnClean, 13);
    }

    public final TextView statusText;
    public final LinearLayout scanningLayout;
    public final LoadingTitleBinding cacheItem;
    public final LoadingTitleBinding junkItem;
    public final LoadingTitleBinding apkItem;
    public final LoadingTitleBinding totalItem;
    public final ProgressBar progressBar;
    public final TextView tvResult;
    public final LinearLayout finishLinear;
    public final TextView sizeText;
    public final TextView sizeUnitText;
    public final TextView finishTip;
    public final Button actionButton;

    /** The result line, under the name the clean handler reads. */
    public TextView getResultText() {
        return finishTip;
    }

    public CacheCleanBinding(View root) {
        this(root, mapBindings(null, root, 14, sIncludes, sViewsWithIds));
    }

    private CacheCleanBinding(View root, Object[] bindings) {
        super(root);
        statusText = (TextView) bindings[1];
        // mapBindings locates views like this one through their binding tags, and the tag is
        // cleared once the view has been found.
        statusText.setTag(null);
        scanningLayout = (LinearLayout) bindings[2];
        scanningLayout.setTag(null);
        cacheItem = (LoadingTitleBinding) bindings[3];
        junkItem = (LoadingTitleBinding) bindings[4];
        apkItem = (LoadingTitleBinding) bindings[5];
        totalItem = (LoadingTitleBinding) bindings[6];
        setContainedBinding(cacheItem);
        setContainedBinding(junkItem);
        setContainedBinding(apkItem);
        setContainedBinding(totalItem);
        progressBar = (ProgressBar) bindings[7];
        tvResult = (TextView) bindings[8];
        finishLinear = (LinearLayout) bindings[9];
        sizeText = (TextView) bindings[10];
        sizeUnitText = (TextView) bindings[11];
        finishTip = (TextView) bindings[12];
        actionButton = (Button) bindings[13];
    }

    @Override
    public boolean hasPendingBindings() {
        // Reports pending work if the screen or any one of the four rows has unexecuted bindings,
        // so a single dirty row is enough to return true.
        return super.hasPendingBindings() || cacheItem.hasPendingBindings() || junkItem.hasPendingBindings()
                || apkItem.hasPendingBindings() || totalItem.hasPendingBindings();
    }

    @Override
    protected void bindViews() {
        // Only the four contained rows are executed here, in the same order they were registered.
        executeBindingsOn(cacheItem);
        executeBindingsOn(junkItem);
        executeBindingsOn(apkItem);
        executeBindingsOn(totalItem);
    }
}
