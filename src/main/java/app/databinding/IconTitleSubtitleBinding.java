/*
 * Adds a subtitle to the icon-and-title binding: it reuses the parent's id map and constructor,
 * reads slot 3, and writes the subtitle after the parent's bindViews has run.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

/** layout_icon_title_subtitle: layout_icon_title with a subtitle under the title. */
public class IconTitleSubtitleBinding extends IconTitleBinding {
    public final TextView subtitleView;
    protected String mSubtitle;

    public IconTitleSubtitleBinding(View root) {
        this(root, mapBindings(null, root, 4, null, sViewsWithIds));
    }

    private IconTitleSubtitleBinding(View root, Object[] bindings) {
        super(root, bindings);
        // Slot 3 is filled from the tvSubTitle id.
        subtitleView = (TextView) bindings[3];
    }

    public void setSubtitle(String subtitle) {
        mSubtitle = subtitle;
        changed();
    }

    @Override
    protected void bindViews() {
        super.bindViews();
        subtitleView.setText(mSubtitle);
    }
}
