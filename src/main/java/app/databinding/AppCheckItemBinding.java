/*
 * Binds one checkable app row: the icon, label and divider come from appInfo, and the box state
 * comes from checked. Setters and invalidateAll() only set bits in mDirtyFlags and ask for a
 * rebind. executeBindings() later takes and clears those bits under the lock and updates only the
 * views whose mask matches. Bit 4 is the full refresh and bit 2 is checked; mask 5 ties the
 * app-driven views to bit 1 together with bit 4.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import ansh0.ehgo4.ex1k8.data.model.AppBean;

import app.maintenance.ImageBindingAdapter;

public final class AppCheckItemBinding extends androidx.databinding.ViewDataBinding {
    public static final int RESERVED_ID = 0;
    public final CheckBox checkBox;
    public final TextView labelView;
    public final View divider;
    public final ImageView iconView;
    /**
     * Pending-change bits; every read and write happens inside synchronized (this), and 0 means
     * nothing is waiting.
     */
    public long mDirtyFlags;
    public boolean checked;
    public AppBean appInfo;

    public AppCheckItemBinding(View view) {
        super(null, view, 0);
        // Five slots, 0 to 4, one for each view cast below; index 0 is the root layout.
        final Object[] objArr = mapBindings(null, view, 5, null, null);

        this.mDirtyFlags = -1;
        ImageView imageView = (ImageView) objArr[1];
        imageView.setTag(null);
        CheckBox checkBox = (CheckBox) objArr[4];
        checkBox.setTag(null);
        TextView textView = (TextView) objArr[3];
        textView.setTag(null);
        ConstraintLayout constraintLayout = (ConstraintLayout) objArr[0];
        constraintLayout.setTag(null);
        View view2 = (View) objArr[2];
        view2.setTag(null);

        iconView = imageView;
        this.checkBox = checkBox;
        labelView = textView;
        divider = view2;
        // Fields are assigned before invalidateAll(), so the refresh bit is set last.
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        // Any set bit, including the refresh bit 4, counts as pending.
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
            mDirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Sets bit 2, which only the checkbox mask 6 covers, so a checked change does not redraw the
     * icon, label or divider.
     */
    public final void setChecked(boolean checked) {
        this.checked = checked;
        synchronized (this) {
            mDirtyFlags |= 2;
        }
        notifyPropertyChanged(14);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        AppBean appInfo = this.appInfo;
        boolean isChecked = this.checked;
        // Bits 1 and 4 gate the app-driven part. Bits 32, 64, 8 and 16, set below, only record
        // which branch this pass took.
        long appFlags = dirtyFlags & 5L;
        boolean hidden = true;
        String pkgName = null;
        int visibility = 0;
        String label;
        Drawable icon;
        boolean noApp;
        if (appFlags != 0L) {
            noApp = appInfo == null;
            if (appFlags != 0L) {
                if (noApp) {
                    dirtyFlags |= 64;
                } else {
                    dirtyFlags |= 32;
                }
            }
            if (appInfo != null) {
                label = appInfo.label;
                icon = appInfo.icon;
            } else {
                label = null;
                icon = null;
            }
        } else {
            label = null;
            icon = null;
            noApp = false;
        }
        boolean noPkgName;
        // The package name is read only when appInfo is non-null; a null or empty pkgName yields a
        // length of 0, so noPkgName becomes true.
        if ((dirtyFlags & 32) != 0L) {
            if (appInfo != null) {
                pkgName = appInfo.pkgName;
            }
            noPkgName = (pkgName != null ? pkgName.length() : 0) <= 0;
        } else {
            noPkgName = false;
        }
        long hiddenFlags = dirtyFlags & 5L;
        // hidden starts true and is cleared only when appInfo is present with a non-empty package
        // name. Example: a null appInfo keeps hidden true and visibility 8 (View.GONE). An appInfo
        // whose pkgName is "com.a" gives hidden false and visibility 0 (View.VISIBLE).
        if (hiddenFlags != 0L) {
            if (!noApp) {
                hidden = noPkgName;
            }
            if (hiddenFlags != 0L) {
                dirtyFlags |= hidden ? 16L : 8L;
            }
            if (hidden) {
                visibility = 8;
            }
        }
        if ((dirtyFlags & 5) != 0) {
            // The icon and the divider take the same visibility, so they are shown or gone
            // together.
            this.iconView.setVisibility(visibility);
            ImageBindingAdapter.bindImage(this.iconView, icon, 2131165270);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.labelView, label);
            this.divider.setVisibility(visibility);
        }
        if ((dirtyFlags & 6) != 0) {
            CheckBox checkBox = this.checkBox;
            // The box is written only when its state differs, so a pass driven by the refresh bit
            // leaves a box that already matches alone.
            if (checkBox.isChecked() != isChecked) {
                checkBox.setChecked(isChecked);
            }
        }
    }
}
