/*
 * Binds the detail panel layout, whose views are all located by id and handed to the weather-info
 * base constructor. The panel has no bound expressions, so each rebind only clears its dirty
 * flags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import ansh0.ehgo4.ex1k8.R;
import ansh0.ehgo4.ex1k8.widget.NoBreakStyleTextView;

public final class DetailPanelBinding extends WeatherInfoBaseBinding {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.weather_city, 1);
        sViewsWithIds.put(R.id.content, 2);
        sViewsWithIds.put(R.id.image, 3);
        sViewsWithIds.put(R.id.right_content, 4);
        sViewsWithIds.put(R.id.tempe, 5);
        sViewsWithIds.put(R.id.textWeather, 6);
        sViewsWithIds.put(R.id.weather_description, 7);
        sViewsWithIds.put(R.id.text_highlow, 8);
        sViewsWithIds.put(R.id.horizontal_right_start, 9);
        sViewsWithIds.put(R.id.horizontal_right_end, 10);
    }

    public DetailPanelBinding(@androidx.annotation.NonNull View root) {
        // Eleven slots: the root at 0 and the ten id-mapped views at 1 to 10.
        this(root, ViewDataBinding.mapBindings(null, root, 11, null, sViewsWithIds));
    }

    private DetailPanelBinding(View root, Object[] bindings) {
        // Six of the mapped views go to the base constructor in its parameter order rather than
        // slot order: slots 8, 4, 6, 5, 7 and 1.
        super(null, root
            , (TextView) bindings[8]
            , (ImageView) bindings[4]
            , (NoBreakStyleTextView) bindings[6]
            , (TextView) bindings[5]
            , (TextView) bindings[7]
            , (TextView) bindings[1]
            );
        // these views are only type-checked, no field keeps them
        ConstraintLayout contentLayout = (ConstraintLayout) bindings[2];
        Guideline rightStartGuideline = (Guideline) bindings[9];
        Guideline rightEndGuideline = (Guideline) bindings[10];
        LinearLayout infoLayout = (LinearLayout) bindings[3];
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Ties this binding to the root view; invalidateAll then schedules the first, empty pass.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag bit used, and it just keeps hasPendingBindings true until
                // the next executeBindings.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // With nothing to bind, executing only clears the flags, which turns
            // hasPendingBindings false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
