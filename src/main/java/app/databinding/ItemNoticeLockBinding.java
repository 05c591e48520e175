/*
 * Binds the lock notice layout by looking up its six text and image views by id under the given
 * root. The caller fills these views directly, because the class has no setters of its own.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import ansh0.ehgo4.ex1k8.R;

/** layout_notice_lock: the lock notice (title, subtitle, QR code, device id and MAC). */
public class ItemNoticeLockBinding extends RootBinding {
    public final TextView tvTitle;
    public final TextView tvSubTitle;
    public final ImageView ivQr;
    public final TextView tvDeviceId;
    public final TextView deviceIdLow;
    public final TextView tvMac;

    public ItemNoticeLockBinding(View root) {
        super(root);
        tvTitle = root.findViewById(R.id.tv_title);
        tvSubTitle = root.findViewById(R.id.tv_sub_title);
        ivQr = root.findViewById(R.id.iv_qr);
        tvDeviceId = root.findViewById(R.id.tv_device_id);
        deviceIdLow = root.findViewById(R.id.device_id_low);
        tvMac = root.findViewById(R.id.tv_mac);
    }

    /**
     * Inflates the notice layout. It can either attach the notice to parent or return it detached.
     */
    public static ItemNoticeLockBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
        View root = inflater.inflate(R.layout.layout_notice_lock, parent, attach);
        // With attach true, LayoutInflater returns parent rather than the new view. The last child
        // of parent is therefore used, since that is the view just added. With attach false, the
        // inflated view itself becomes the root.
        return new ItemNoticeLockBinding(attach ? parent.getChildAt(parent.getChildCount() - 1) : root);
    }
}
