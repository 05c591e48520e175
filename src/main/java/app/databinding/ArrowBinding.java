package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import ansh0.ehgo4.ex1k8.R;

/**
 * An operation popup beside an item: the button panel (fl_operation), its two arrows (vLeft,
 * vRight; the one facing the item shows) and the buttons open, reset and restore.
 */
public abstract class ArrowBinding extends RootBinding {
    public final LinearLayout flOperation;
    public final View arrowLeft;
    public final View arrowRight;
    public final TextView openButton;
    public final TextView resetButton;
    public final TextView restoreButton;

    protected ArrowBinding(View root) {
        super(root);
        flOperation = root.findViewById(R.id.fl_operation);
        arrowLeft = root.findViewById(R.id.vLeft);
        arrowRight = root.findViewById(R.id.vRight);
        openButton = root.findViewById(R.id.btn_open);
        // reset drops the user's pick ("restore default"), restore marks the slot removed ("remove").
        resetButton = root.findViewById(R.id.btn_back);
        restoreButton = root.findViewById(R.id.btn_delete);
    }
}
