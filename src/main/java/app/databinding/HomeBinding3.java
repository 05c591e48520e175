/*
 * Maps the home layout onto its three views and binds no variables. The root is slot 0, and two
 * view ids go to slots 1 and 2 for the blur view and the pager. The dirty-flag methods only track
 * whether a pass is pending, and a pass just clears the flags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import ansh0.ehgo4.ex1k8.widget.HomeGlideBlurImgAnimation;

import com.tv.base.widget.EventConstraintLayout;

public final class HomeBinding3 extends HomeBaseBinding2 {
    public static final SparseIntArray sViewIds;

    public long mDirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewIds = sparseIntArray;
        // These slots must match the casts of objArr[1] and objArr[2] in the constructor, and stay
        // below the count 3 passed to mapBindings.
        sparseIntArray.put(2131427853, 1);
        sViewIds.put(2131428342, 2);
    }

    public HomeBinding3(View view) {
        this(view, mapBindings(null, view, 3, null, sViewIds));
    }

    private HomeBinding3(View view, Object[] objArr) {
        super(null, view, (EventConstraintLayout) objArr[0], (HomeGlideBlurImgAnimation) objArr[1], (ViewPager2) objArr[2]);

        this.mDirtyFlags = -1;
        ((EventConstraintLayout) objArr[0]).setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags == 0) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 1 is the only flag, and it just makes a pass pending.
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        // Nothing is bound here, so a pass only clears the pending state.
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }
}
