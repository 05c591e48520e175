/*
 * Binds a settings subtitle row. setTitle stores the text and calls changed(), and bindViews
 * copies the stored title into titleView.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import ansh0.ehgo4.ex1k8.R;

/** item_setting_subtitle: a settings section subtitle (its SubTitleItemInfo is set through setInfo in WifiAdapterSetters.kt). */
public class ItemSettingSubtitleBinding extends IncludeBinding {
    public final TextView titleView;
    private String title;

    public ItemSettingSubtitleBinding(View root) {
        super(root);
        titleView = root.findViewById(R.id.tvSubTitle);
        root.setTag(null);
        setRootTag(root);
    }

    public void setTitle(String title) { this.title = title; changed(); }

    @Override
    protected void bindViews() {
        // A null title leaves the TextView empty.
        titleView.setText(title);
    }
}
