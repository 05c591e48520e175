/*
 * Binds an app's icon and name into an included layout. The setters store three icon candidates (a
 * real drawable, a fallback drawable and a URL) along with the name and the selection flags, and
 * each setter calls changed(). bindViews picks one icon source and applies the name and the
 * selection. The constructor fills the views from mapBindings using the id table, then tags the
 * root and invalidates everything.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import ansh0.ehgo4.ex1k8.R;

/**
 * layout_app_info: an app's icon and name. The icon is the drawable given (realDrawable first),
 * else the image at imageUrl.
 */
public class AppInfoLayoutBinding2 extends IncludeBinding {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // The icon and title take slots 1 and 2, and slot 0 is the root, so mapBindings is given a
        // size of 3.
        sViewsWithIds.put(R.id.iv_icon, 1);
        sViewsWithIds.put(R.id.tv_title, 2);
    }

    public final View rootView;
    public final ImageView iconView;
    public final TextView nameView;
    protected Drawable mIcon;
    protected Drawable mRealDrawable;
    protected String mImageUrl;
    protected String mName;
    protected boolean mSelected;
    protected boolean mUpdateFlag;

    public AppInfoLayoutBinding2(View[] roots) {
        this(roots[0], mapBindings(null, roots, 3, null, sViewsWithIds));
    }

    private AppInfoLayoutBinding2(View root, Object[] bindings) {
        super(root);
        rootView = (View) bindings[0];
        rootView.setTag(null);
        iconView = (ImageView) bindings[1];
        nameView = (TextView) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    public void setIcon(Drawable icon) {
        mIcon = icon;
        changed();
    }

    public void setRealDrawable(Drawable realDrawable) {
        mRealDrawable = realDrawable;
        changed();
    }

    public void setImageUrl(String imageUrl) {
        mImageUrl = imageUrl;
        changed();
    }

    public void setName(String name) {
        mName = name;
        changed();
    }

    public void setSelected(boolean selected) {
        mSelected = selected;
        changed();
    }

    public void setUpdateFlag(boolean updateFlag) {
        mUpdateFlag = updateFlag;
        changed();
    }

    @Override
    protected void bindViews() {
        // The icon source is chosen in priority order. If realDrawable is set, it wins. If
        // realDrawable is null and icon is set, icon is shown. If both are null, the image comes
        // from mImageUrl through loadUrl instead.
        Drawable drawable = mRealDrawable != null ? mRealDrawable : mIcon;
        if (drawable != null) {
            iconView.setImageDrawable(drawable);
        } else {
            loadUrl(iconView, mImageUrl);
        }
        nameView.setText(mName);
        rootView.setSelected(mSelected);
    }
}
