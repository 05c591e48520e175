/*
 * Binds an app card layout of four icon slots and a label. Each setter stores a drawable in the
 * inherited field, ORs that drawable's dirty bit into dirtyFlags and requests a rebind.
 * executeBindings later copies and clears the flags under lock, works out each slot's visibility
 * from whether its drawable is null, and writes only the views whose own bit or the full-rebind
 * bit is set. The constructor ends with invalidateAll(), so the first pass binds all five views.
 * Every access to dirtyFlags is synchronized on this, but the drawable fields are written outside
 * the lock.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import ansh0.ehgo4.ex1k8.R;
import ansh0.ehgo4.ex1k8.data.model.AppBean;
import app.maintenance.ImageBindingAdapter;

/**
 * dirtyFlags bits: 1 is appInfo, 2 thumbDrawable, 4 posterDrawable, 8 bannerDrawable, 16
 * iconDrawable, and 32 is the full rebind set by invalidateAll(). Each view is updated when its own bit or bit
 * 32 is set.
 */
public final class AppItemBinding extends AppCardBinding {

    /**
     * Maps layout ids to slots in the array that mapBindings fills; focus_view lands in slot 6,
     * which the constructor reads by that index.
     */
    public static final SparseIntArray sViewIds = new SparseIntArray();

    static {
        sViewIds.put(R.id.focus_view, 6);
    }

    /**
     * Starts at -1, with every bit set, until the constructor's invalidateAll() replaces it with
     * 32; hasPendingBindings() reports true for any nonzero value.
     */
    public long dirtyFlags = -1L;
    public final ImageView icon1;
    public final ImageView icon2;
    public final ImageView icon3;
    public final ImageView icon4;
    public final TextView label;

    public AppItemBinding(View view) {
        // mapBindings is asked for 7 slots: the root at 0, the four icons and the label at 1 to 5,
        // and focus_view at 6 through sViewIds.
        this(view, mapBindings(null, view, 7, null, sViewIds));
    }

    private AppItemBinding(View view, Object[] views) {
        super(null, view);
        FrameLayout focusView = (FrameLayout) views[6];

        ((ConstraintLayout) views[0]).setTag(null);

        // Each captured view has its tag set to null, as the root's is above.
        this.icon1 = (ImageView) views[1];
        this.icon1.setTag(null);
        this.icon2 = (ImageView) views[2];
        this.icon2.setTag(null);
        this.icon3 = (ImageView) views[3];
        this.icon3.setTag(null);
        this.icon4 = (ImageView) views[4];
        this.icon4.setTag(null);
        this.label = (TextView) views[5];
        this.label.setTag(null);

        setRootTag(view);
        // Sets bit 32 and requests a rebind, so the first executeBindings pass writes every view
        // even though no setter has run.
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long localDirtyFlags;
        synchronized (this) {
            // The flags are copied and cleared in one locked step: a setter that runs after this
            // point ORs its bit into the fresh zero and causes a later pass, instead of having its
            // bit lost.
            localDirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // The fields are read after the lock is released, so a value set concurrently may be bound
        // in this pass and again in the next one.
        AppBean localAppinfo = this.appInfo;
        Drawable localThumbdrawable = this.thumbDrawable;
        Drawable localPosterdrawable = this.posterDrawable;
        Drawable localBannerdrawable = this.bannerDrawable;
        Drawable localIcondrawable = this.iconDrawable;

        String localItemdatalabel = null;
        // Mask 33 is the appInfo bit 1 plus the full-rebind bit 32; if appInfo is null, the label
        // text stays null.
        if ((localDirtyFlags & 33L) != 0L) {
            if (localAppinfo != null) {
                localItemdatalabel = localAppinfo.label;
            }
        }

        // Each of the four drawable blocks follows one pattern: the mask is the drawable's bit OR
        // 32, and when it matches, a null drawable gives 1 and a non-null one gives 0. Example:
        // with bit 2 set and thumbDrawable null, localOPthumbNull becomes 1, 128 is ORed into the
        // local copy, and the value then turns into 8.
        long localDirtyNotThumbFlags = localDirtyFlags & 34L;
        int localOPposterNull = 0;
        int localOPthumbNull = 0;
        if (localDirtyNotThumbFlags != 0L) {
            localOPthumbNull = localThumbdrawable == null ? 1 : 0;
            if (localDirtyNotThumbFlags != 0L) {
                if (localOPthumbNull != 0) {
                    localDirtyFlags |= 128L;
                } else {
                    localDirtyFlags |= 64L;
                }
            }
            // The 1/0 null marker is reused as the visibility value: 1 becomes 8 (GONE) and 0
            // stays 0 (VISIBLE).
            localOPthumbNull = localOPthumbNull == 0 ? 0 : 8;
        }

        long localDirtyNotPosterFlags = localDirtyFlags & 36L;
        int localOPposterNull2 = 0;
        if (localDirtyNotPosterFlags != 0L) {
            localOPposterNull = localPosterdrawable == null ? 1 : 0;
            if (localDirtyNotPosterFlags != 0L) {
                if (localOPposterNull != 0) {
                    localDirtyFlags |= 2048L;
                } else {
                    localDirtyFlags |= 1024L;
                }
            }
            localOPposterNull2 = localOPposterNull == 0 ? 0 : 8;
        }

        // Mask 40 pairs the bannerDrawable bit 8 with the full-rebind bit.
        long localDirtyNotBannerFlags = localDirtyFlags & 40L;
        int localOPbannerNull = 0;
        if (localDirtyNotBannerFlags != 0L) {
            localOPbannerNull = localBannerdrawable == null ? 1 : 0;
            if (localDirtyNotBannerFlags != 0L) {
                if (localOPbannerNull != 0) {
                    localDirtyFlags |= 512L;
                } else {
                    localDirtyFlags |= 256L;
                }
            }
            localOPbannerNull = localOPbannerNull == 0 ? 0 : 8;
        }

        // Mask 48 pairs the iconDrawable bit 16 with the full-rebind bit.
        long localDirtyNotIconFlags = localDirtyFlags & 48L;
        int localOPiconNull = 0;
        int localOPiconNull2 = 0;
        if (localDirtyNotIconFlags != 0L) {
            localOPiconNull = localIcondrawable == null ? 1 : 0;
            if (localDirtyNotIconFlags != 0L) {
                if (localOPiconNull != 0) {
                    localDirtyFlags |= 8192L;
                } else {
                    localDirtyFlags |= 4096L;
                }
            }
            localOPiconNull2 = localOPiconNull == 0 ? 0 : 8;
        }

        // Slot mapping: icon1 shows iconDrawable, icon2 posterDrawable, icon3 bannerDrawable and
        // icon4 thumbDrawable. Visibility is set before loadDrawable, which receives the drawable
        // even when it is null, together with a fixed resource id.
        if ((localDirtyFlags & 48L) != 0L) {
            this.icon1.setVisibility(localOPiconNull2);
            ImageBindingAdapter.loadDrawable(this.icon1, localIcondrawable, 2131165386);
        }

        if ((localDirtyFlags & 36L) != 0L) {
            this.icon2.setVisibility(localOPposterNull2);
            ImageBindingAdapter.loadDrawable(this.icon2, localPosterdrawable, 2131165386);
        }

        if ((localDirtyFlags & 40L) != 0L) {
            this.icon3.setVisibility(localOPbannerNull);
            ImageBindingAdapter.loadDrawable(this.icon3, localBannerdrawable, 2131165386);
        }

        if ((localDirtyFlags & 34L) != 0L) {
            this.icon4.setVisibility(localOPthumbNull);
            ImageBindingAdapter.loadDrawable(this.icon4, localThumbdrawable, 2131165386);
        }

        if ((localDirtyFlags & 33L) != 0L) {
            // The label is written only when the appInfo bit or the full-rebind bit is set, and
            // its text may be null.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.label, localItemdatalabel);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Replaces the flags rather than ORing into them, which drops any individual bits; bit
            // 32 alone already selects every view in executeBindings.
            this.dirtyFlags = 32L;
        }
        requestRebind();
    }

    /**
     * onFieldChange() always returns false, so no field-change callback marks this binding dirty.
     */
    @Override
    public final boolean onFieldChange(int localFieldId, Object localObj, int localObjectId) {
        return false;
    }

    /**
     * Example: setIconDrawable(null) adds bit 16. The next executeBindings() sets icon1 to GONE, passes null to
     * loadDrawable, and leaves the other views untouched.
     */
    @Override
    public final void setIconDrawable(Drawable icondrawable) {
        this.iconDrawable = icondrawable;
        synchronized (this) {
            this.dirtyFlags = this.dirtyFlags | 16L;
        }
        // The argument is the property id sent to registered observers; each setter passes its own
        // id.
        notifyPropertyChanged(2);
        requestRebind();
    }

    @Override
    public final void setPosterDrawable(Drawable posterdrawable) {
        // Works like setIconDrawable, using bit 4 and property id 3; the next pass touches only
        // icon2.
        this.posterDrawable = posterdrawable;
        synchronized (this) {
            this.dirtyFlags = this.dirtyFlags | 4L;
        }
        notifyPropertyChanged(3);
        requestRebind();
    }

    @Override
    public final void setBannerDrawable(Drawable bannerdrawable) {
        // Works like setIconDrawable, using bit 8 and property id 4; the next pass touches only
        // icon3.
        this.bannerDrawable = bannerdrawable;
        synchronized (this) {
            this.dirtyFlags = this.dirtyFlags | 8L;
        }
        notifyPropertyChanged(4);
        requestRebind();
    }

    @Override
    public final void setThumbDrawable(Drawable thumbdrawable) {
        // Works like setIconDrawable, using bit 2 and property id 5; the next pass touches only
        // icon4.
        this.thumbDrawable = thumbdrawable;
        synchronized (this) {
            this.dirtyFlags = this.dirtyFlags | 2L;
        }
        notifyPropertyChanged(5);
        requestRebind();
    }
}
