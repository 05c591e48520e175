/*
 * Looks up the theme dialog's content panel, horizontal theme list and default button once from
 * the inflated layout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.leanback.widget.HorizontalGridView;

import ansh0.ehgo4.ex1k8.R;

/** dialog_model_change: the theme dialog's content, its theme list and its default button. */
public class DialogModelChangeBinding extends RootBinding {
    public final View contentLayout;
    public final HorizontalGridView themeList;
    public final View defaultButton;

    public DialogModelChangeBinding(View root) {
        super(root);
        contentLayout = root.findViewById(R.id.content_layout);
        themeList = root.findViewById(R.id.theme_list);
        defaultButton = root.findViewById(R.id.default_button);
    }

    public static DialogModelChangeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
        // When attach is true, LayoutInflater returns the parent rather than the layout root, so
        // the lookups search the parent and getRoot gives the parent.
        return new DialogModelChangeBinding(inflater.inflate(R.layout.dialog_model_change, parent, attach));
    }
}
