/*
 * Inflates the group name dialog's layout without a parent and looks its views up once, so callers
 * that use different field names for the same input and buttons all reach the same views.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import ansh0.ehgo4.ex1k8.R;

/**
 * View binding of dialog_add_app_group (the group name dialog). The add-group and rename callers
 * name the same views differently: editText/etPassword/nameInput, addButton/btnConfirm,
 * closeButton/btnCancel.
 */
public final class DialogBinding implements ViewBinding {
    public final View root;
    public final TextView tvTitle;
    public final EditText editText;
    public final EditText etPassword;
    public final EditText nameInput;
    public final Button addButton;
    public final Button btnConfirm;
    public final Button closeButton;
    public final Button btnCancel;

    public DialogBinding(View root) {
        this.root = root;
        tvTitle = root.findViewById(R.id.tv_title);
        // The three input fields are one EditText, so text set through nameInput reads back
        // through editText; the paired button fields below work the same way.
        editText = etPassword = nameInput = root.findViewById(R.id.et_input);
        addButton = btnConfirm = root.findViewById(R.id.btn_confirm);
        closeButton = btnCancel = root.findViewById(R.id.btn_cancel);
    }

    public static DialogBinding inflate(LayoutInflater inflater) {
        // With a null parent and no attach, the returned view is the layout root itself, and
        // layout parameters declared on that root are not applied.
        return new DialogBinding(inflater.inflate(R.layout.dialog_add_app_group, null, false));
    }

    @Override
    public View getRoot() {
        return root;
    }
}
