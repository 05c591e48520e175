/*
 * Binds a promote tile's poster. Each setter stores its value and calls changed(), and bindViews
 * applies the selected state, loads the poster and shifts it horizontally by the offset.
 */
package app.databinding;

import android.view.View;

/**
 * layout_operation_state_right: the poster of a promote tile; selected marks the tile selected,
 * offset shifts the poster sideways.
 */
public class LayoutOperationStateRightBinding extends IncludeBinding {
    public final View rootView;
    public final android.widget.ImageView posterView;
    protected boolean mSelected;
    protected String mPosterImg;
    protected int mOffset;
    protected int mPosition;

    public LayoutOperationStateRightBinding(View[] roots) {
        // Reuses LayoutOperationStateBinding's id table, so the poster is slot 1 and the shadow is
        // slot 2. Only slot 1 is read here.
        this(roots[0], mapBindings(null, roots, 3, null, LayoutOperationStateBinding.sViewsWithIds));
    }

    private LayoutOperationStateRightBinding(View root, Object[] bindings) {
        super(root);
        rootView = (View) bindings[0];
        rootView.setTag(null);
        posterView = (android.widget.ImageView) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    public void setSelected(boolean selected) {
        mSelected = selected;
        changed();
    }

    public void setPosterImg(String posterImg) {
        mPosterImg = posterImg;
        changed();
    }

    public void setOffset(int offset) {
        mOffset = offset;
        changed();
    }

    public void setPosition(int position) {
        mPosition = position;
        changed();
    }

    @Override
    protected void bindViews() {
        rootView.setSelected(mSelected);
        loadUrl(posterView, mPosterImg);
        // Translation moves the drawn poster without a layout pass. It is in pixels, so an offset
        // of -20 draws it 20 px to the left.
        posterView.setTranslationX(mOffset);
    }
}
