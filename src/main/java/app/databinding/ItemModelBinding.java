package app.databinding;

import android.widget.ImageView;
import android.widget.TextView;

import ansh0.ehgo4.ex1k8.R;

/** item_model: a theme row (ItemThemeBinding to its callers): preview, name and whether it is the current theme. */
public class ItemModelBinding extends RootBinding {
    public final ImageView ivPreview;
    public final TextView tvName;
    public boolean checked;

    public ItemModelBinding(android.view.View root) {
        super(root);
        ivPreview = root.findViewById(R.id.iv_preview);
        tvName = root.findViewById(R.id.tv_name);
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
        changed();
    }
}
