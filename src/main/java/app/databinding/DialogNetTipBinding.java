package app.databinding;

/** dialog_net_tip: only the root is bound. */
public class DialogNetTipBinding extends RootBinding {
    /** The root, which also carries the tip's delayed hide. */
    public final android.view.View container;

    public DialogNetTipBinding(android.view.View root) {
        super(root);
        this.container = root;
    }
}
