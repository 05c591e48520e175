/*
 * Binds one picture-viewer option row, exposing its check box looked up by id.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import ansh0.ehgo4.ex1k8.R;

/** layout_cb_picture: one option row of the picture viewer's settings, a check box. */
public class LayoutCbPictureBinding extends RootBinding {
    public final CheckBox checkBox;

    public LayoutCbPictureBinding(View root) {
        super(root);
        checkBox = root.findViewById(R.id.checkbox);
    }

    public static LayoutCbPictureBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The view LayoutInflater returns becomes the root: the new row when attachToParent is
        // false, and parent itself when it is true.
        return new LayoutCbPictureBinding(inflater.inflate(R.layout.layout_cb_picture, parent, attachToParent));
    }
}
