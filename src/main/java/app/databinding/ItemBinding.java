/*
 * Inflates the group picker layout without a parent and finds its list once; because the
 * constructor is private, inflate is the only way to obtain this binding.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import ansh0.ehgo4.ex1k8.R;

/** dialog_app_group_list, the group picker: the root and its list (rv_list). */
public final class ItemBinding implements ViewBinding {
    private final View rootView;
    public final RecyclerView recycler;

    private ItemBinding(View rootView) {
        this.rootView = rootView;
        // Looked up by the rv_list id; the field keeps whatever findViewById returns.
        recycler = rootView.findViewById(R.id.rv_list);
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static ItemBinding inflate(LayoutInflater inflater) {
        return new ItemBinding(inflater.inflate(R.layout.dialog_app_group_list, null, false));
    }
}
