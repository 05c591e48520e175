package app.databinding;

/** dialog_net_tip: only the root is bound. */
public class DialogNetTipBinding extends RootBinding {
    public DialogNetTipBinding(android.view.View root) {
        super(root);
    }
}
