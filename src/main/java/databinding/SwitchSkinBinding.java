package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tv.libflow.widget.TvSelectedVerticalGridView;

import ansh0.ehgo4.ex1k8.R;
import app.databinding.RootBinding;

/** activity_switch_skin: the skin grid, the wallpaper list, the QR code panel and the hint. */
public class SwitchSkinBinding extends RootBinding {
    public final View background;
    public final View emptyView;
    public final Hint hintLayout;
    public final ImageView qrCode;
    public final View qrCodeLayout;
    public final TvSelectedVerticalGridView skinGrid;
    public final TextView titleText;
    public final RecyclerView wallpaperList;

    /** The hint strip. */
    public static class Hint {
        public final View hintView;

        Hint(View hintView) {
            this.hintView = hintView;
        }
    }

    public SwitchSkinBinding(View root) {
        super(root);
        background = root.findViewById(R.id.qr_code_bg);
        emptyView = root.findViewById(R.id.empty_view);
        hintLayout = new Hint(root.findViewById(R.id.hint_view));
        qrCode = root.findViewById(R.id.qr_code);
        qrCodeLayout = root.findViewById(R.id.qr_code_layout);
        skinGrid = root.findViewById(R.id.skin_grid);
        titleText = root.findViewById(R.id.tv_title);
        wallpaperList = root.findViewById(R.id.wallpaper_list);
    }

    public static SwitchSkinBinding inflate(LayoutInflater inflater) {
        return new SwitchSkinBinding(inflater.inflate(R.layout.activity_switch_skin, null, false));
    }
}
