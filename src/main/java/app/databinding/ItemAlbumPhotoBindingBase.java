package app.databinding;

import android.view.View;

/**
 * Base of item_album_photo_sink's binding: contentHolder (the photo frame, whose highlightView
 * marks the focused photo) and the focused flag, dirty bit 4, that FocusChangeHandler kind 1 sets.
 */
public abstract class ItemAlbumPhotoBindingBase extends RootBinding {
    public final ContentHolder contentHolder;
    public boolean mFocused;
    public long mDirtyFlags = -1;

    /** The photo frame: highlightView. */
    public static final class ContentHolder {
        public final View highlightView;

        ContentHolder(View highlightView) {
            this.highlightView = highlightView;
        }
    }

    protected ItemAlbumPhotoBindingBase(View root) {
        super(root);
        contentHolder = new ContentHolder(root.findViewById(ansh0.ehgo4.ex1k8.R.id.highlight_view));
    }

    @Override
    public void requestRebind() {
        super.requestRebind();
    }
}
