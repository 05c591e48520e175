/*
 * Binds one AppBean to an included info layout. setAppInfo stores the bean, marks bit 0x1 and
 * requests a rebind. executeBindings later takes and clears the flags under the lock, hands the
 * bean's label and icon to the contained binding, and then runs that binding's own pending work.
 * invalidateAll, hasPendingBindings and setLifecycleOwner also reach the child, so both bindings
 * stay in step.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import ansh0.ehgo4.ex1k8.data.model.AppBean;

import androidx.databinding.ViewDataBinding.IncludedLayouts;

public final class AppInfoLayoutBinding extends AppInfoBaseBinding2 {

    public static final IncludedLayouts INCLUDES;

    static {
        // Two slots, matching the count passed to mapBindings. Slot 0 is the root and slot 1 is the included
        // info layout.
        INCLUDES = new IncludedLayouts(2);
        INCLUDES.setIncludes(
                0
                , new String[]{"layout_app_info"}
                , new int[]{1}
                , new int[]{2131624096});
    }

    // views
    public final AppInfoLayoutBinding2 appInfoView;

    /**
     * Starts with every bit set until the constructor's invalidateAll() sets it to 0x2.
     */
    public long dirtyFlags = -1L;

    public AppInfoLayoutBinding(View root) {
        // Maps the tree into two slots; the private constructor reads slot 0 as the root layout
        // and slot 1 as the included binding.
        this(root, androidx.databinding.ViewDataBinding.mapBindings(null, root, 2, INCLUDES, null));
    }

    private AppInfoLayoutBinding(View root, Object[] objects) {
        super(null, root, (ConstraintLayout) objects[0]);
        this.rootLayout.setTag(null);
        this.appInfoView = ((AppInfoLayoutBinding2) objects[1]);
        // The child is registered as contained only when mapBindings produced one for slot 1.
        if (this.appInfoView != null) {
            setContainedBinding(this.appInfoView);
        }
        setRootTag(root);
        // invalidateAll() runs after appInfoView is assigned, because it calls into that binding.
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // Copying and clearing under the lock means a setter that runs during this pass sets its
        // bit for the next pass instead of losing it.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        final AppBean appInfo = this.appInfo;
        Drawable appInfoViewIconSetAppInfoIcon0 = null;

        String appInfoLabel1 = null;

        // 0x3 joins setAppInfo's bit 0x1 and invalidateAll's 0x2. After setAppInfo alone the flags
        // are 0x1, and 0x1 & 0x3 = 1, so the label and icon are read.
        if ((dirtyFlags & 0x3L) != 0) {
            // A null bean leaves both values null, so the child is handed a null name and a null
            // icon.
            if (appInfo != null) {
                appInfoViewIconSetAppInfoIcon0 = appInfo.icon;
                appInfoLabel1 = appInfo.label;
            }
        }

        if ((dirtyFlags & 0x3L) != 0) {
            appInfoView.setName(appInfoLabel1);
            appInfoView.setIcon(appInfoViewIconSetAppInfoIcon0);
        }
        // The child's pending bindings run at the end of every pass, after it has received its
        // values.
        executeBindingsOn(appInfoView);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (appInfoView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 0x2L;
        }
        appInfoView.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        appInfoView.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final void setAppInfo(AppBean appInfo) {
        // The field is stored before the bit is marked, so the pass that sees 0x1 also reads the
        // new bean.
        this.appInfo = appInfo;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(6);
        requestRebind();
    }

}
