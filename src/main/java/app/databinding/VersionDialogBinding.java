/*
 * Wraps the version dialog's inflated view. inflate passes the root to the constructor, which
 * finds the version and device-ID text views by id, and getRoot returns that same view.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import ansh0.ehgo4.ex1k8.R;

/** View binding of dialog_version: the version line and the device-ID line. */
public final class VersionDialogBinding implements ViewBinding {
    public final View root;
    public final TextView versionView;
    public final TextView deviceIdView;

    public VersionDialogBinding(View root) {
        // getRoot returns exactly the view searched below; a field stays null if its id is not
        // under that view.
        this.root = root;
        versionView = root.findViewById(R.id.tv_version);
        deviceIdView = root.findViewById(R.id.tv_device_id);
    }

    public static VersionDialogBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
        return new VersionDialogBinding(inflater.inflate(R.layout.dialog_version, parent, attach));
    }

    @Override
    public View getRoot() {
        return root;
    }
}
