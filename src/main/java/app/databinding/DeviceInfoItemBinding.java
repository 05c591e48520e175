/*
 * Fills a name TextView and a storage TextView from one DeviceInfo. The constructor finds the
 * views through mapBindings and schedules a first pass. onFieldChange and invalidateAll set dirty
 * bits, and executeBindings reads and clears them under the object lock and writes only the views
 * whose bits are set. The storage line becomes an empty string when the DeviceInfo is null or when
 * its storage text is null or empty.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import ansh0.ehgo4.ex1k8.R;
import ansh0.ehgo4.ex1k8.filemanager.model.DeviceInfo;

/**
 * Binds one DeviceInfo to a name line and a storage line. Dirty bits: 0x1 and 0x2 come from onFieldChange, and
 * 0x4 comes from invalidateAll for a full pass. Bits 0x8 and up are set only inside executeBindings() to record which branch
 * was taken.
 */
public final class DeviceInfoItemBinding extends DeviceInfoBindingBase {
    /**
     * Maps view ids that have no binding expression to their slot in the array that mapBindings
     * returns; only the disk icon is listed, in slot 3.
     */
    public static final SparseIntArray viewIndices = new SparseIntArray();
    public final TextView nameView;
    public final TextView storageView;
    /**
     * Starts with every bit set until the constructor's call to invalidateAll() replaces it with 0x4.
     */
    public long dirtyFlags = -1;

    static {
        viewIndices.put(R.id.icon_disk, 3);
    }

    public DeviceInfoItemBinding(View view) {
        // mapBindings walks the view tree into an array of 4 slots: slots 0 to 2 come from layout
        // tags and slot 3 comes from viewIndices.
        this(view, ViewDataBinding.mapBindings(null, view, 4, null, viewIndices));
    }

    private DeviceInfoItemBinding(View view, Object[] os) {
        super(view, (FrameLayout) os[0], (ImageView) os[3], null);
        // The layout tags were needed only for mapBindings to find these views, so they are
        // cleared once the views are stored.
        container.setTag(null);
        nameView = (TextView) os[1];
        nameView.setTag(null);
        storageView = (TextView) os[2];
        storageView.setTag(null);
        setRootTag(view);
        // Sets the full-pass bit 0x4 and requests a rebind, so the first pass shows the current
        // deviceInfo.
        invalidateAll();
    }

    @Override
    public boolean onFieldChange(int i, Object obj, int i2) {
        // Only local field 0 is observed; any other field id is ignored and reports no change.
        if (i != 0) {
            return false;
        }
        DeviceInfo info = (DeviceInfo) obj;
        // Field id 0 means the whole object changed and sets 0x1. Property id 75 sets 0x2, which
        // on its own redraws only the storage line, because the name is gated by mask 5 (0x1 or
        // 0x4). Any other property returns false and schedules nothing.
        if (i2 == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        if (i2 != 75) return false;

        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        return true;
    }

    @Override
    public void executeBindings() {
        long flags;
        // Bits are copied and cleared under the lock, so a change that arrives during this pass
        // sets fresh bits and triggers another pass instead of being lost.
        synchronized (this) {
            flags = dirtyFlags;
            dirtyFlags = 0L;
        }

        DeviceInfo deviceInfo = this.deviceInfo;

        String nameText = null;
        String storageText = null;
        boolean isNull = false;

        // Bits above 0x7 record which branch of each condition was taken.
        if ((flags & 7L) != 0L) {
            isNull = deviceInfo == null;
            if ((flags & 7L) != 0L) {
                // 0x80 is set only when deviceInfo is non-null, so the storage lookup below never
                // runs on a null object.
                if (isNull) flags |= 0x100L;
                else flags |= 0x80L;
            }

            if ((flags & 5L) != 0L && deviceInfo != null) {
                nameText = deviceInfo.getName();
            }
        }

        String storageInfo = null;
        boolean storageNull = false;
        if ((flags & 0x80L) != 0L) {
            storageInfo = deviceInfo != null ? deviceInfo.getStorageInfo() : null;
            if (storageInfo == null) storageNull = true;
        }

        if ((flags & 7L) != 0L) {
            // A null deviceInfo forces the storage line empty. 0x20 is set only when storage text
            // exists, and only then does the length check run.
            if (isNull) storageNull = true;
            if ((flags & 7L) != 0L) {
                if (storageNull) flags |= 0x40L;
                else flags |= 0x20L;
            }
        } else {
            storageNull = false;
        }

        boolean emptyCheck = false;
        if ((flags & 0x20L) != 0L) {
            if (deviceInfo != null) {
                storageInfo = deviceInfo.getStorageInfo();
            }
            int len = storageInfo != null ? storageInfo.length() : 0;
            // An empty string, with length 0, hides the line just as null does.
            if (len == 0) emptyCheck = true;
        }

        boolean hideStorage = false;
        if ((flags & 7L) != 0L) {
            hideStorage = storageNull || emptyCheck;
            if ((flags & 7L) != 0L) {
                if (hideStorage) flags |= 0x10L;
                else flags |= 0x8L;
            }
        }

        if ((flags & 0x8L) != 0L && deviceInfo != null) {
            storageInfo = deviceInfo.getStorageInfo();
        }

        if ((flags & 7L) != 0L) {
            // Example: storage text "12 GB" sets bits 0x80, 0x20 and 0x8 and is shown as is; null
            // or "" sets 0x10 and shows an empty string.
            storageText = hideStorage ? "" : storageInfo;
        }

        // The name is written on 0x1 or 0x4, and the storage line on any of 0x1, 0x2 or 0x4.
        if ((flags & 5L) != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(nameView, nameText);
        }
        if ((flags & 7L) != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(storageView, storageText);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True while any dirty bit is still waiting for executeBindings.
            return dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Plain assignment, not OR, so bits such as the initial -1 are replaced by the single
            // full-pass bit.
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }
}
