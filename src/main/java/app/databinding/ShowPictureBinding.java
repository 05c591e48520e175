package app.databinding;

import android.view.View;

import com.tv.libflow.widget.TvSelectedHorizontalGridView;
import com.youth.banner.Banner;

import ansh0.ehgo4.ex1k8.R;
import gallery.PicturePagerAdapter;

/**
 * activity_show_picture_layout: the picture pager, the hint, the thumbnail panel (menuPanel) and the
 * settings panel (infoPanel) with its two option rows. The focus targets are the grids: firstButton
 * the thumbnails, secondButton the option row, thirdButton the setting names. delay (seconds) is
 * the pager's loop time.
 */
public class ShowPictureBinding extends IncludeBinding {
    public final Banner<String, PicturePagerAdapter> picturePager;
    public final View hintView;
    public final View menuPanel;
    public final View infoPanel;
    public final TvSelectedHorizontalGridView thumbnailGrid;
    public final TvSelectedHorizontalGridView topGrid;
    public final TvSelectedHorizontalGridView bottomGrid;
    public final View firstButton;
    public final View secondButton;
    public final View thirdButton;
    protected long mDelay;

    @SuppressWarnings("unchecked")
    public ShowPictureBinding(View root) {
        super(root);
        picturePager = (Banner<String, PicturePagerAdapter>) root.findViewById(R.id.banner);
        hintView = root.findViewById(R.id.hint_view);
        menuPanel = root.findViewById(R.id.ll_menu);
        infoPanel = root.findViewById(R.id.ll_info);
        thumbnailGrid = root.findViewById(R.id.thumbnail_grid);
        topGrid = root.findViewById(R.id.top_grid);
        bottomGrid = root.findViewById(R.id.bottom_grid);
        firstButton = thumbnailGrid;
        secondButton = bottomGrid;
        thirdButton = topGrid;
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void setDelay(long delay) {
        mDelay = delay;
        changed();
    }

    @Override
    protected void bindViews() {
        if (mDelay > 0) {
            picturePager.setLoopTime(mDelay * 1000);
        }
    }
}
