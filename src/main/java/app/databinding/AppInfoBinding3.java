/*
 * Binds an app-info row made of an included state layout (slot 5), an included icon binding (slot
 * 6) and four indicator images. Setters store a value, set its bit in mDirtyFlags and request a
 * rebind. executeBindings() snapshots and clears the bits, computes each value only when its mask
 * matches, and pushes icon, name and update state into the included bindings. It then runs
 * executeBindingsOn() on both, so they refresh in the same pass. invalidateAll(),
 * hasPendingBindings() and setLifecycleOwner() also reach both included bindings, which keeps them
 * in step with this one.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import ansh0.ehgo4.ex1k8.data.model.AppBean;
import ansh0.ehgo4.ex1k8.data.model.UpdateInfo;

import androidx.databinding.ViewDataBinding.IncludedLayouts;

public final class AppInfoBinding3 extends AppInfoBaseBinding {
    public static final IncludedLayouts sIncludes;

    public final AppIconBinding mboundView6;
    public final AppCompatImageView mboundView1;
    public final AppCompatImageView mboundView2;
    public final AppCompatImageView mboundView3;
    public final AppCompatImageView mboundView4;

    /**
     * Bits as the masks in executeBindings() use them: 1 a field change, 2 appInfo, 4
     * installedFlag, 8 stateCode, 16 pausedFlag, 32 expandedFlag, 64 updateInfo, 128 selected, 256
     * loadingFlag, 512 updateFlag, and 1024 the full refresh, which is part of every view mask.
     */
    public long mDirtyFlags;

    static {
        IncludedLayouts includedLayouts = new IncludedLayouts(7);
        sIncludes = includedLayouts;
        // Slot 0 includes two layouts at slots 5 and 6. Those indices must match the casts of
        // objArr[5] and objArr[6], and the table size 7 matches the count passed to mapBindings.
        includedLayouts.setIncludes(0, new String[]{ "layout_app_info", "layout_app_state"}, new int[]{5, 6}, new int[]{2131624096, 2131624098});
    }

    public AppInfoBinding3(View view) {
        // Seven slots: 0 is the root, 1 to 4 are the images, and 5 and 6 are the includes.
        this(view, mapBindings(null, view, 7, sIncludes, null));
    }

    private AppInfoBinding3(View view, Object[] objArr) {
        super(null, view, (ConstraintLayout) objArr[0], (AppInfoLayoutBinding2) objArr[5]);

        this.mDirtyFlags = -1;
        this.rootLayout.setTag(null);

        // Both includes get this binding in their i field before invalidateAll() is called.
        androidx.databinding.ViewDataBinding stateLayout = this.stateLayout;
        if (stateLayout != null) {
            setContainedBinding(stateLayout);
        }

        this.mboundView6 = (AppIconBinding) objArr[6];
        if (this.mboundView6 != null) {
            setContainedBinding(this.mboundView6);
        }

        this.mboundView1 = (AppCompatImageView) objArr[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (AppCompatImageView) objArr[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (AppCompatImageView) objArr[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (AppCompatImageView) objArr[4];
        this.mboundView4.setTag(null);

        setRootTag(view);
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Also reports pending when either included binding has unbound changes of its own, even
        // if this binding's flags are clear.
        if (stateLayout.hasPendingBindings() || mboundView6.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1024;
        }
        // Invalidating the children here means the first pass after construction refreshes their
        // views too, not only this binding's.
        stateLayout.invalidateAll();
        mboundView6.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean changed = false;
        // Only local field 0 is handled; any other id returns false and leaves the flags as they
        // are.
        if (localFieldId != 0) {
            return false;
        }
        AppInfoLayoutBinding2 layoutAppInfoBinding = (AppInfoLayoutBinding2) object;
        if (fieldId == 0) {
            synchronized (this) {
                // Bit 1 appears in no mask of executeBindings(), so its only effect is that a pass runs.
                mDirtyFlags |= 1;
                changed = true;
            }
        }
        return changed;
    }

    @Override
    public final void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the included bindings observe with the same lifecycle owner as this one.
        stateLayout.setLifecycleOwner(lifecycleOwner);
        mboundView6.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final void setAppInfo(AppBean appInfo) {
        this.appInfo = appInfo;
        synchronized (this) {
            mDirtyFlags |= 2;
        }
        notifyPropertyChanged(6);
        requestRebind();
    }

    @Override
    public final void setUpdateFlag(Boolean updateFlag) {
        this.updateFlag = updateFlag;
        synchronized (this) {
            mDirtyFlags |= 512;
        }
        notifyPropertyChanged(50);
        requestRebind();
    }

    @Override
    public final void setUpdateInfo(UpdateInfo updateInfo) {
        this.updateInfo = updateInfo;
        synchronized (this) {
            mDirtyFlags |= 64;
        }
        notifyPropertyChanged(89);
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
        Boolean installedFlag = this.installedFlag;
        int stateCode = this.stateCode;
        Boolean pausedFlag = this.pausedFlag;
        Boolean expandedFlag = this.expandedFlag;
        UpdateInfo updateInfo = this.updateInfo;
        boolean selected = this.selected;
        Boolean loadingFlag = this.loadingFlag;
        Boolean updateFlag = this.updateFlag;

        String label;
        Drawable icon;
        // label and icon stay null when appInfo is null, which clears the name and icon in
        // stateLayout.
        if ((dirtyFlags & 0x402L) != 0L && appInfo != null) {
            label = appInfo.label;
            icon = appInfo.icon;
        } else {
            label = null;
            icon = null;
        }

        long updateInfoFlags = dirtyFlags & 0x440L;
        int expandedVisibility = 0;
        int hasUpdateInfo;
        // hasUpdateInfo is 1 for a non-null updateInfo and 0 for null; 262144 and 131072 only
        // record which branch was taken.
        if (updateInfoFlags != 0L) {
            boolean noUpdateInfo = updateInfo == null;
            if (updateInfoFlags != 0L) {
                dirtyFlags |= noUpdateInfo ? 262144L : 131072L;
            }
            hasUpdateInfo = noUpdateInfo ? 0 : 1;
        } else {
            hasUpdateInfo = 0;
        }

        boolean updating;
        // updateFlag is unboxed whenever an indicator mask or the update mask is dirty, and
        // safeUnbox turns null into false. Each inner branch sets a marker bit that decides
        // whether the matching flag below is read at all.
        if ((dirtyFlags & 0x734L) != 0L) {
            updating = safeUnbox(updateFlag);
            if ((dirtyFlags & 0x700L) != 0L) {
                if (updating) {
                    dirtyFlags |= 0x1000L;
                } else {
                    dirtyFlags |= 0x800L;
                }
            }
            if ((dirtyFlags & 0x610L) != 0L) {
                if (updating) {
                    dirtyFlags |= 0x4000L;
                } else {
                    dirtyFlags |= 0x2000L;
                }
            }
            if ((dirtyFlags & 0x604L) != 0L) {
                if (updating) {
                    dirtyFlags |= 0x400000L;
                } else {
                    dirtyFlags |= 0x200000L;
                }
            }
            if ((dirtyFlags & 0x620L) != 0L) {
                if (updating) {
                    dirtyFlags |= 0x1000000L;
                } else {
                    dirtyFlags |= 0x800000L;
                }
            }
        } else {
            updating = false;
        }

        boolean installed;
        // Each flag is read only when its updating marker bit was set, so with updateFlag false or
        // null all four stay false without being unboxed.
        if ((dirtyFlags & 0x400000L) != 0L) {
            installed = safeUnbox(installedFlag);
        } else {
            installed = false;
        }
        boolean paused;
        if ((dirtyFlags & 0x4000L) != 0L) {
            paused = safeUnbox(pausedFlag);
        } else {
            paused = false;
        }
        boolean expanded;
        if ((dirtyFlags & 0x1000000L) != 0L) {
            expanded = safeUnbox(expandedFlag);
        } else {
            expanded = false;
        }
        boolean loading;
        if ((dirtyFlags & 0x1000L) != 0L) {
            loading = safeUnbox(loadingFlag);
        } else {
            loading = false;
        }

        // Each indicator is visible (0) only when updating and its own flag are both true, and
        // gone (8) otherwise. Example: updateFlag true with pausedFlag null gives paused false and
        // pausedVisibility 8. updateFlag true with pausedFlag true gives 0.
        long loadingFlags = dirtyFlags & 0x700L;
        int loadingVisibility;
        if (loadingFlags != 0L) {
            if (!updating) {
                loading = false;
            }
            if (loadingFlags != 0L) {
                dirtyFlags |= loading ? 65536L : 32768L;
            }
            loadingVisibility = loading ? 0 : 8;
        } else {
            // The 0 in these else branches is never applied, because the matching view is set only
            // under the same mask.
            loadingVisibility = 0;
        }

        long pausedFlags = dirtyFlags & 0x610L;
        int pausedVisibility;
        if (pausedFlags != 0L) {
            if (!updating) {
                paused = false;
            }
            if (pausedFlags != 0L) {
                dirtyFlags |= paused ? 1048576L : 524288L;
            }
            pausedVisibility = paused ? 0 : 8;
        } else {
            pausedVisibility = 0;
        }

        long installedFlags = dirtyFlags & 0x604L;
        int installedVisibility;
        if (installedFlags != 0L) {
            if (!updating) {
                installed = false;
            }
            if (installedFlags != 0L) {
                dirtyFlags |= installed ? 67108864L : 33554432L;
            }
            installedVisibility = installed ? 0 : 8;
        } else {
            installedVisibility = 0;
        }

        long expandedFlags = dirtyFlags & 0x620L;
        if (expandedFlags != 0L) {
            if (!updating) {
                expanded = false;
            }
            if (expandedFlags != 0L) {
                dirtyFlags |= expanded ? 268435456L : 134217728L;
            }
            if (!expanded) {
                expandedVisibility = 8;
            }
        }

        // Views and child bindings are touched only when their mask overlaps the snapshot, so
        // changing one variable redraws only the views tied to it.
        if ((dirtyFlags & 0x402L) != 0L) {
            this.stateLayout.setIcon(icon);
            this.stateLayout.setName(label);
        }
        if ((dirtyFlags & 0x600L) != 0L) {
            // stateLayout receives the unboxed update flag, so a null updateFlag arrives as false.
            this.stateLayout.setUpdateFlag(updating);
        }
        if ((dirtyFlags & 0x440L) != 0L) {
            this.mboundView6.setUpdateState(hasUpdateInfo);
        }
        if ((dirtyFlags & 0x480L) != 0L) {
            this.mboundView6.setSelected(selected);
        }
        if ((dirtyFlags & 0x408L) != 0L) {
            this.mboundView6.setState(stateCode);
        }
        if ((dirtyFlags & 0x610L) != 0L) {
            this.mboundView1.setVisibility(pausedVisibility);
        }
        if ((dirtyFlags & 0x700L) != 0L) {
            this.mboundView2.setVisibility(loadingVisibility);
        }
        if ((dirtyFlags & 0x620L) != 0L) {
            this.mboundView3.setVisibility(expandedVisibility);
        }
        if ((dirtyFlags & 0x604L) != 0L) {
            this.mboundView4.setVisibility(installedVisibility);
        }
        // The children run their pending bindings right after receiving new values, inside this
        // same pass.
        executeBindingsOn(this.stateLayout);
        executeBindingsOn(this.mboundView6);
    }
}
