/*
 * Binds the theme dialog layout. inflate hands the inflated root to the constructor. The
 * RootBinding constructor clears and re-tags that root before the picture and message views are
 * found by id.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import ansh0.ehgo4.ex1k8.R;

/** theme_dialog: the theme dialog's picture and message. */
public class ThemeDialogBinding extends RootBinding {
    public final ImageView image;
    public final TextView message;

    public ThemeDialogBinding(View root) {
        super(root);
        image = root.findViewById(R.id.image);
        message = root.findViewById(R.id.message);
    }

    public static ThemeDialogBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
        return new ThemeDialogBinding(inflater.inflate(R.layout.theme_dialog, parent, attach));
    }
}
