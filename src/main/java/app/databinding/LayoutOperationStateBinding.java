/*
 * Binds an operation tile's poster from a three-slot mapBindings array. The setters store their
 * values and call changed(), and bindViews applies the focused flag to the root, loads the poster
 * URL and applies the top margin.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import ansh0.ehgo4.ex1k8.R;

/**
 * layout_operation_state: the poster of an operation tile; focused marks the tile selected and
 * marginTop moves the poster down.
 */
public class LayoutOperationStateBinding extends IncludeBinding {
    /**
     * Maps the poster and shadow ids to slots 1 and 2. The field is package-private because
     * LayoutOperationStateRightBinding reuses the same table.
     */
    static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.ivPoster, 1);
        sViewsWithIds.put(R.id.shadow, 2);
    }

    public final View rootView;
    public final ImageView posterView;
    public final View shadowView;
    protected boolean mFocused;
    protected String mPosterImg;
    protected int mMarginTop;
    protected int mPosition;

    public LayoutOperationStateBinding(View[] roots) {
        this(roots[0], mapBindings(null, roots, 3, null, sViewsWithIds));
    }

    /**
     * Package-private, so that code in this package can build the binding from an already mapped
     * array.
     */
    LayoutOperationStateBinding(View root, Object[] bindings) {
        super(root);
        rootView = (View) bindings[0];
        rootView.setTag(null);
        posterView = (ImageView) bindings[1];
        shadowView = (View) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    public void setFocused(boolean focused) {
        mFocused = focused;
        changed();
    }

    public void setPosterImg(String posterImg) {
        mPosterImg = posterImg;
        changed();
    }

    public void setMarginTop(int marginTop) {
        mMarginTop = marginTop;
        changed();
    }

    public void setPosition(int position) {
        mPosition = position;
        changed();
    }

    @Override
    protected void bindViews() {
        rootView.setSelected(mFocused);
        // The poster is reloaded through loadUrl on every bind, whichever value changed.
        loadUrl(posterView, mPosterImg);
        ViewGroup.LayoutParams params = posterView.getLayoutParams();
        // The margin is written only when the params support margins and the value differs,
        // because setLayoutParams requests a new layout. For example, with marginTop 12 over a
        // current 0, the poster moves down 12 px and is relaid out. A later bind that still has 12
        // skips this step.
        if (params instanceof ViewGroup.MarginLayoutParams && ((ViewGroup.MarginLayoutParams) params).topMargin != mMarginTop) {
            ((ViewGroup.MarginLayoutParams) params).topMargin = mMarginTop;
            posterView.setLayoutParams(params);
        }
    }
}
