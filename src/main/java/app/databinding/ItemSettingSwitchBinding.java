/*
 * Binds a settings row that has an icon, a title and a switch. The three setters store their
 * values and call changed(). bindViews then writes all three into the views in one pass, so each
 * view always reflects the latest stored value.
 */
package app.databinding;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import ansh0.ehgo4.ex1k8.R;

/** item_setting_switch: a settings row with icon, title and a switch (its SwitchItemData is set through setInfo in WifiAdapterSetters.kt). */
public class ItemSettingSwitchBinding extends IncludeBinding {
    public final ImageView iconView;
    public final TextView titleView;
    public final CompoundButton switchView;
    private String title;
    private int icon;
    private boolean checked;

    public ItemSettingSwitchBinding(View root) {
        super(root);
        iconView = root.findViewById(R.id.imgLeftIcon);
        titleView = root.findViewById(R.id.tvLeftText);
        switchView = root.findViewById(R.id.switchCompat);
        root.setTag(null);
        setRootTag(root);
    }

    public void setTitle(String title) { this.title = title; changed(); }

    public void setIcon(int icon) { this.icon = icon; changed(); }

    public void setChecked(boolean checked) { this.checked = checked; changed(); }

    @Override
    protected void bindViews() {
        titleView.setText(title);
        // An icon of 0 clears the image instead of loading a resource.
        if (icon != 0) {
            iconView.setImageResource(icon);
        } else {
            iconView.setImageDrawable(null);
        }
        // CompoundButton.setChecked notifies any attached OnCheckedChangeListener when the state
        // actually changes. A listener on switchView therefore also fires on binds, not only on
        // user toggles.
        switchView.setChecked(checked);
    }
}
