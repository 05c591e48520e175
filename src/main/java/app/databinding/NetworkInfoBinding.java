/*
 * Binds the wifi info page. The constructor finds the title, back hint, address rows and action
 * button by id. setNetInfo and setShowBackButton store a value and call changed(), and bindViews
 * applies them to the title and back hint. The address rows and action button are filled by the
 * caller through the public fields.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import ansh0.ehgo4.ex1k8.R;

/** fragment_network_detail as the wifi info page: network name, back hint, address rows and the action button. */
public class NetworkInfoBinding extends IncludeBinding {
    public final TextView titleView;
    public final View backView;
    public final TextView ipView;
    public final TextView maskView;
    public final TextView gatewayView;
    public final TextView dnsView;
    public final TextView actionButton;
    private String netInfo;
    private boolean showBackButton;

    public NetworkInfoBinding(View root) {
        super(root);
        titleView = root.findViewById(R.id.tv_title);
        backView = root.findViewById(R.id.tvBack);
        ipView = root.findViewById(R.id.tvIpv4);
        maskView = root.findViewById(R.id.tvMask);
        gatewayView = root.findViewById(R.id.tvGateway);
        dnsView = root.findViewById(R.id.tvDns);
        actionButton = root.findViewById(R.id.tv_action);
    }

    /**
     * When attach is true, LayoutInflater returns parent, so parent becomes the root and the id
     * lookups search all of it.
     */
    public static NetworkInfoBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
        return new NetworkInfoBinding(inflater.inflate(R.layout.fragment_network_detail, parent, attach));
    }

    public void setNetInfo(String netInfo) { this.netInfo = netInfo; changed(); }

    public void setShowBackButton(boolean show) { showBackButton = show; changed(); }

    @Override
    protected void bindViews() {
        // A null netInfo leaves the title empty.
        titleView.setText(netInfo);
        // GONE also removes the hint's space from the layout, rather than only hiding it.
        backView.setVisibility(showBackButton ? View.VISIBLE : View.GONE);
    }
}
