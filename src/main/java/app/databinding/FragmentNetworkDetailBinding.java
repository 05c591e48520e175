package app.databinding;

/** fragment_network_detail: only the root is bound. */
public class FragmentNetworkDetailBinding extends RootBinding {
    public FragmentNetworkDetailBinding(android.view.View root) {
        super(root);
    }
}
