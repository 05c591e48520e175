package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tv.libflow.widget.TvSelectedVerticalGridView;

import ansh0.ehgo4.ex1k8.R;

/**
 * activity_switch_skin: the title, the album photo grid (skinGrid) with its empty view, the online
 * wallpaper list (also the focus target below the grid), the upload QR code on its background, and
 * the hint shown until a phone connects.
 */
public class ActivitySwitchSkinBinding extends RootBinding {
    public final TextView titleText;
    public final TvSelectedVerticalGridView skinGrid;
    public final RecyclerView wallpaperList;
    public final RecyclerView focusView;
    public final View emptyView;
    public final View qrCodeLayout;
    public final View background;
    public final ImageView qrCode;
    public final HintLayout hintLayout;

    /** The hint include: hintView. */
    public static final class HintLayout {
        public final View hintView;

        HintLayout(View hintView) {
            this.hintView = hintView;
        }
    }

    public ActivitySwitchSkinBinding(View root) {
        super(root);
        titleText = root.findViewById(R.id.tv_title);
        skinGrid = root.findViewById(R.id.skin_grid);
        wallpaperList = root.findViewById(R.id.wallpaper_list);
        focusView = wallpaperList;
        emptyView = root.findViewById(R.id.empty_view);
        qrCodeLayout = root.findViewById(R.id.qr_code_layout);
        background = root.findViewById(R.id.qr_code_bg);
        qrCode = root.findViewById(R.id.qr_code);
        hintLayout = new HintLayout(root.findViewById(R.id.hint_view));
    }

    public static ActivitySwitchSkinBinding inflate(LayoutInflater inflater) {
        return new ActivitySwitchSkinBinding(inflater.inflate(R.layout.activity_switch_skin, null, false));
    }
}
