/*
 * Binds a detail-page layout of 32 views, of which only four are driven by an expression:
 * container, container2, durationView and overviewView all take one visibility derived from the
 * Boolean pendingFlag. The constructor hands the mapped views to the superclass, clears the tags
 * of the root and those four views, and calls invalidateAll(). executeBindings then copies and
 * clears dirtyFlags under lock and applies the visibility when bit 1 or bit 2 is set. The rest of
 * the views are only stored by the superclass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import ansh0.ehgo4.ex1k8.R;
import ansh0.ehgo4.ex1k8.widget.NoBreakStyleTextView;

import com.tv.base.widget.FocusScaleTextview;
import com.tv.base.widget.LoadingView;

/**
 * dirtyFlags bits: 1 is pendingFlag and 2 is the full rebind set by invalidateAll(). The initial -1 is
 * replaced by 2 when the constructor calls invalidateAll().
 */
public final class WeatherDetailBinding extends DetailPageBinding {

    /**
     * Maps layout ids to slots 5 through 31 of the array that mapBindings fills; the constructor
     * reads each slot by index, so a changed slot number here must be matched there.
     */
    public static final SparseIntArray sViewIds = new SparseIntArray();

    static {
        sViewIds.put(R.id.bgGuideline, 5);
        sViewIds.put(2131428341, 6);
        sViewIds.put(R.id.scrollView, 7);
        sViewIds.put(R.id.overview_title, 8);
        sViewIds.put(R.id.container, 9);
        sViewIds.put(R.id.container2, 10);
        sViewIds.put(R.id.desContainer, 11);
        sViewIds.put(R.id.poster, 12);
        sViewIds.put(R.id.iconView, 13);
        sViewIds.put(R.id.titleView, 14);
        sViewIds.put(R.id.remainTimeView, 15);
        sViewIds.put(R.id.windView, 16);
        sViewIds.put(R.id.rightContainer, 17);
        sViewIds.put(R.id.statusContainer, 18);
        sViewIds.put(R.id.durationView, 19);
        sViewIds.put(R.id.scoreView, 20);
        sViewIds.put(R.id.overviewView, 21);
        sViewIds.put(R.id.castsView, 22);
        sViewIds.put(R.id.directorView, 23);
        sViewIds.put(R.id.scriptWriterView, 24);
        sViewIds.put(R.id.producerView, 25);
        sViewIds.put(R.id.languageView, 26);
        sViewIds.put(R.id.countryView, 27);
        sViewIds.put(R.id.yearView, 28);
        sViewIds.put(R.id.button1, 29);
        sViewIds.put(R.id.button2, 30);
        sViewIds.put(R.id.inline1, 31);
    }

    public long dirtyFlags = -1L;

    public WeatherDetailBinding(View view) {
        // 32 slots cover indices 0 to 31, the highest of which the constructor reads.
        this(view, mapBindings(null, view, 32, null, sViewIds));
    }

    private WeatherDetailBinding(View view, Object[] views) {
        // The superclass takes the views in its own parameter order, not slot order; each cast
        // must match the view type in its slot, or construction throws ClassCastException.
        super(null, view,
                (ConstraintLayout) views[9],
                (ConstraintLayout) views[10],
                (LinearLayout) views[3],
                (LinearLayout) views[4],
                (LinearLayout) views[7],
                (ImageView) views[22],
                (ImageView) views[25],
                (TextView) views[23],
                (TextView) views[26],
                (TextView) views[2],
                (TextView) views[21],
                (TextView) views[24],
                (NoBreakStyleTextView) views[20],
                (TextView) views[30],
                (FrameLayout) views[5],
                (TextView) views[13],
                (TextView) views[16],
                (TextView) views[19],
                (TextView) views[18],
                (TextView) views[14],
                (TextView) views[15],
                (FocusScaleTextview) views[29],
                (TextView) views[1],
                (TextView) views[8],
                (FocusScaleTextview) views[27],
                (FocusScaleTextview) views[28],
                (TextView) views[12],
                (TextView) views[17],
                (LoadingView) views[6]);
        Guideline guideline = (Guideline) views[31];
        LinearLayout descriptionLayout = (LinearLayout) views[11];

        // Tags are cleared on the root and on the four views whose visibility executeBindings() sets.
        this.container.setTag(null);
        this.container2.setTag(null);
        this.durationView.setTag(null);
        ((ConstraintLayout) views[0]).setTag(null);
        this.overviewView.setTag(null);

        setRootTag(view);
        // Sets bit 2, so the first pass applies a visibility even while pendingFlag is still
        // unset.
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long localDirtyFlags;
        synchronized (this) {
            localDirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // pendingFlag is a Boolean and may be null; safeUnbox turns null into false, so an unset
        // flag leaves the four views VISIBLE.
        Boolean localPendingflag = this.pendingFlag;

        // Mask 3 is the pendingFlag bit 1 or the full-rebind bit 2.
        long localDirtyNotBusyFlags = localDirtyFlags & 3L;
        int localOPbusy2Visibility = 0;
        if (localDirtyNotBusyFlags != 0L) {
            // The result of safeUnbox() decides the state: true makes the four views GONE (8), and false
            // leaves them VISIBLE (0).
            boolean localOPpendingflagSafeUnbox = safeUnbox(localPendingflag);
            if (localDirtyNotBusyFlags != 0L) {
                if (localOPpendingflagSafeUnbox) {
                    // Bits 8 and 4 record the true or false branch in the local copy only.
                    localDirtyFlags |= 8L;
                } else {
                    localDirtyFlags |= 4L;
                }
            }
            if (localOPpendingflagSafeUnbox) {
                localOPbusy2Visibility = 8;
            }
        }

        // The four views always share one visibility value from this pass. Example: with bit 1 set
        // and safeUnbox() true, all four are hidden together.
        if ((localDirtyFlags & 3L) != 0L) {
            this.container.setVisibility(localOPbusy2Visibility);
            this.container2.setVisibility(localOPbusy2Visibility);
            this.durationView.setVisibility(localOPbusy2Visibility);
            this.overviewView.setVisibility(localOPbusy2Visibility);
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
            // Replaces the flags; bit 2 alone makes the next pass write all four visibilities.
            this.dirtyFlags = 2L;
        }
        requestRebind();
    }

    /**
     * onFieldChange() always returns false, so no observed field marks this binding dirty.
     */
    @Override
    public final boolean onFieldChange(int localFieldId, Object localObj, int localObjectId) {
        return false;
    }
}
