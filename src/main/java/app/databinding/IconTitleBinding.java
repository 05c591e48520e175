/*
 * Binds an icon and a title through IncludeBinding's dirty flag: setIcon and setTitle store a
 * value and request a rebind, and bindViews loads the icon url and writes the title.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import ansh0.ehgo4.ex1k8.R;

/** layout_icon_title: an icon (url) and a title. */
public class IconTitleBinding extends IncludeBinding {
    /**
     * Package-visible so that IconTitleSubtitleBinding maps the same ids, including the subtitle
     * in slot 3, which only it reads.
     */
    static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.icon, 1);
        sViewsWithIds.put(R.id.tvTitle, 2);
        sViewsWithIds.put(R.id.tvSubTitle, 3);
    }

    public final ImageView iconView;
    public final TextView titleView;
    protected String mIcon;
    protected String mTitle;

    public IconTitleBinding(View root) {
        this(root, mapBindings(null, root, 4, null, sViewsWithIds));
    }

    /**
     * Package-private so the subclass can pass its own mapped array through.
     */
    IconTitleBinding(View root, Object[] bindings) {
        super(root);
        ((View) bindings[0]).setTag(null);
        iconView = (ImageView) bindings[1];
        titleView = (TextView) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    public void setIcon(String icon) {
        mIcon = icon;
        changed();
    }

    public void setTitle(String title) {
        mTitle = title;
        changed();
    }

    @Override
    protected void bindViews() {
        loadUrl(iconView, mIcon);
        titleView.setText(mTitle);
    }
}
