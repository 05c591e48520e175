/*
 * Holds the group list row, whose root is a Button: inflate hands the work to
 * ItemAppGroupInflater, and getRoot returns the root typed as Button so callers need no cast.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.viewbinding.ViewBinding;

/** View binding of item_app_group_list: the root Button is the only view. */
public final class ItemAppGroupListBinding implements ViewBinding {
    public final Button rootView;
    public final Button button;

    public ItemAppGroupListBinding(Button rootView, Button button) {
        this.rootView = rootView;
        this.button = button;
    }

    public static ItemAppGroupListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
        return app.appmanager.helpers.ItemAppGroupInflater.INSTANCE.invoke(inflater, parent, attach);
    }

    @Override
    public Button getRoot() {
        return rootView;
    }
}
