/*
 * Data binding for one quick-menu row: dirty bits are set under the binding's lock, requestRebind
 * schedules executeBindings, and executeBindings takes and clears the bits before writing the
 * item's label and tinted icon. The presenter assigns item directly and then calls requestRebind
 * itself, while setState stores the state and raises bit 1.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import ansh0.ehgo4.ex1k8.R;
import app.core.StorageSettings;
import app.home4.QuickMenuItem;
import app.maintenance.ImageBindingAdapter;

/**
 * item_quick_menu: one quick-menu entry, its tinted icon and label from item; state is the app
 * state the row is bound with.
 */
public class FileItemBinding extends androidx.databinding.ViewDataBinding {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.item_quickmenu_icon, 1);
    }

    public final ImageView itemQuickmenuIcon;
    public final TextView text;
    public QuickMenuItem item;
    public StorageSettings state;
    /**
     * Starts with every bit set; the constructor's invalidateAll then narrows the flags to 4.
     */
    public long mDirtyFlags = -1L;

    public FileItemBinding(View root) {
        // The constructor below reads the root, the icon and the text from slots 0, 1 and 2 of the
        // array mapBindings returns.
        this(root, mapBindings(null, root, 3, null, sViewsWithIds));
    }

    private FileItemBinding(View root, Object[] bindings) {
        super(null, root, 1);
        ((View) bindings[0]).setTag(null);
        itemQuickmenuIcon = (ImageView) bindings[1];
        text = (TextView) bindings[2];
        text.setTag(null);
        setRootTag(root);
        // Sets bit 4 so the first executeBindings draws the row once item has been assigned.
        invalidateAll();
    }

    public void setState(StorageSettings state) {
        this.state = state;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        requestRebind();
    }

    /** Public here: the quick-menu presenter marks item dirty and asks for the rebind itself. */
    @Override
    public void requestRebind() {
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        QuickMenuItem item = this.item;
        // Bit 2 is item, bit 4 the full rebind.
        if ((dirtyFlags & 6L) != 0L && item != null) {
            text.setText(item.getLabel());
            // Tinting is applied only to an AppCompatImageView; a plain ImageView keeps its icon
            // untouched.
            if (itemQuickmenuIcon instanceof AppCompatImageView) {
                ImageBindingAdapter.tintImage(item.getIcon(), item.getTint(), (AppCompatImageView) itemQuickmenuIcon);
            }
        }
    }
}
