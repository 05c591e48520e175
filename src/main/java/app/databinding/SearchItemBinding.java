/*
 * Binds a search result row whose root view is itself a TextView. executeBindings() writes the
 * name of item into it, or null when item is null. invalidateAll() marks flags and requests a
 * rebind, and the pass clears the flags before reading item.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import ansh0.ehgo4.ex1k8.search.model.DataItem;

public final class SearchItemBinding extends androidx.databinding.ViewDataBinding {
    public static final int RESERVED_ID = 0;
    public DataItem item;
    public final TextView nameView;
    public long mDirtyFlags;

    public SearchItemBinding(View view) {
        super(null, view, 0);

        // One slot only: the root, which is the TextView.
        final Object[] objArr = mapBindings(null, view, 1, null, null);
        this.mDirtyFlags = -1;
        this.nameView = (TextView) objArr[0];
        this.nameView.setTag(null);

        setRootTag(view);
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags == 0) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 2 asks for a full refresh and bit 1 belongs to item. Mask 3 in executeBindings() covers both.
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        String str;
        // Clearing the flags under the lock before reading item leaves any bits set after this
        // point for the next pass.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        DataItem dataItem = this.item;
        str = null;
        // With a null item the text is set to null, which clears the row's name.
        if ((dirtyFlags & 3) != 0) {
            if (dataItem != null) str = dataItem.getName();
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameView, str);
        }
    }
}
