package app.databinding;

/** dialog_wifi_recheck: only the root is bound. */
public class DialogWifiRecheckBinding extends RootBinding {
    public DialogWifiRecheckBinding(android.view.View root) {
        super(root);
    }
}
