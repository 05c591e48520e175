/*
 * Binds a settings header row. Its title and icon are held in fields, and each setter calls
 * changed(). bindViews then writes both values into the looked-up views.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import ansh0.ehgo4.ex1k8.R;

/** item_setting_ethernet: a settings header row (icon, title, next arrow) (its WifiHeaderItem is set through setInfo in WifiAdapterSetters.kt). */
public class ItemSettingEthernetBinding extends IncludeBinding {
    public final ImageView iconView;
    public final TextView titleView;
    private String title;
    private int icon;

    public ItemSettingEthernetBinding(View root) {
        super(root);
        iconView = root.findViewById(R.id.imgLeftIcon);
        titleView = root.findViewById(R.id.tvLeftText);
        // The root's tag is cleared before setRootTag registers this binding on the root.
        root.setTag(null);
        setRootTag(root);
    }

    public void setTitle(String title) { this.title = title; changed(); }

    public void setIcon(int icon) { this.icon = icon; changed(); }

    @Override
    protected void bindViews() {
        titleView.setText(title);
        // An icon of 0 means no resource. Clearing the drawable keeps an icon from an earlier bind
        // from staying on screen.
        if (icon != 0) {
            iconView.setImageResource(icon);
        } else {
            iconView.setImageDrawable(null);
        }
    }
}
