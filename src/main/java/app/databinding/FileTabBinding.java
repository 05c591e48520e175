/*
 * Keeps one TextView in step with a FileTabInfo. The constructor maps the root view to its single
 * bound child, clears that child's tag and requests a first full pass through invalidateAll().
 * executeBindings() then copies the tab's title name into the text view whenever its dirty bits
 * call for it. Callers therefore set fileTab and then need a pass before the new title appears.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import ansh0.ehgo4.ex1k8.filemanager.model.FileTabInfo;

public final class FileTabBinding extends androidx.databinding.ViewDataBinding  {

    public static final int DEFAULT_FLAGS = 0;

    public final TextView titleView;
    /**
     * Assigning this field sets no dirty bit. A new title is shown only after invalidateAll() or another pass
     * reads it.
     */
    public FileTabInfo fileTab;

    public FileTabBinding(View view) {
        // mapBindings() fills a one-slot array with the view found under the root, and slot 0
        // becomes titleView.
        this(view, androidx.databinding.ViewDataBinding.mapBindings(null, view, 1, null, null));
    }
    private FileTabBinding(View view, Object[] bindings) {
        super(null, view, 0);
        this.titleView = (TextView) bindings[0];
        this.titleView.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-rebind bit and lies inside the 0x3 mask that executeBindings()
                // tests, so the next pass always refreshes the title.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The super constructor registers 0 observed fields, so there is never a field change to
        // react to and a rebind is never requested from here.
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing the flags under the lock keeps any bit that is set while this
            // pass runs for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        FileTabInfo fileTab = this.fileTab;
        java.lang.String fileTabTitleName = null;

        if ((dirtyFlags & 0x3L) != 0) {
                // A null fileTab leaves fileTabTitleName null, and setText() then receives null
                // for the title view.
                if (fileTab != null) {
                    // read fileTab.getTitleName()
                    fileTabTitleName = fileTab.getTitleName();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, fileTabTitleName);
        }
    }
    // Dirty bits: 0x1 fileTab, 0x2 full rebind.
    public long mDirtyFlags = 0xffffffffffffffffL;
}
