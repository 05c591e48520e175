/*
 * Drives one horizontal app row. Each setter stores its value, sets a dirty bit and requests a
 * rebind. executeBindings later turns a snapshot of the fields into text, banner, selection,
 * progress and the visibility of four action icons. The two included bindings, appInfoHorizontal
 * and appStateHorizontal, are handed values during the pass and then run their own pending work.
 * invalidateAll, hasPendingBindings and setLifecycleOwner each reach both of them. Bits up to
 * 0x400 mark which inputs changed. Higher bits are set inside the pass to record branch outcomes,
 * and a few of them gate later unboxing.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import ansh0.ehgo4.ex1k8.data.model.AppBean;
import ansh0.ehgo4.ex1k8.data.model.UpdateInfo;

import androidx.databinding.ViewDataBinding.IncludedLayouts;

public final class AppItemHorizontalBinding extends AppItemBinding6 {

    public static final IncludedLayouts INCLUDES;

    static {
        // The slot count 7 must match the count passed to mapBindings in the constructor. The two includes
        // fill slots 5 and 6, and slots 1–4 hold the icons.
        INCLUDES = new IncludedLayouts(7);
        INCLUDES.setIncludes(
                0
                , new String[]{"layout_app_info_horizontal", "layout_app_state_horizontal"}
                , new int[]{5, 6}
                , new int[]{2131624097, 2131624099});
    }

    // views
    public final AppCompatImageView deleteIcon;
    public final AppCompatImageView updateIcon;
    public final AppCompatImageView openIcon;
    public final AppCompatImageView stopIcon;
    /**
     * Included state binding that is handed update availability, the selected field and progress.
     */
    public final LayoutAppStateHorizontalBinding appStateHorizontal;

    /**
     * Starts with every bit set, but the constructor's invalidateAll() replaces this with the full-rebind bit
     * 0x400.
     */
    public long dirtyFlags = -1L;

    public AppItemHorizontalBinding(View root) {
        this(root, androidx.databinding.ViewDataBinding.mapBindings(null, root, 7, INCLUDES, null));
    }

    private AppItemHorizontalBinding(View root, Object[] objects) {
        // Slot 5, the included info binding, goes to the base as appInfoHorizontal and is
        // registered as contained only when present.
        super(null, root, (MediaItemBinding) objects[5]);
        if (this.appInfoHorizontal != null) {
            setContainedBinding(this.appInfoHorizontal);
        }
        ((ConstraintLayout) objects[0]).setTag(null);
        this.appStateHorizontal = ((LayoutAppStateHorizontalBinding) objects[6]);
        if (this.appStateHorizontal != null) {
            setContainedBinding(this.appStateHorizontal);
        }
        // Slots 1 to 4 are updateIcon, openIcon, stopIcon and deleteIcon, in that order; each
        // view's tag is cleared once mapBindings has located it.
        this.updateIcon = ((AppCompatImageView) objects[1]);
        this.updateIcon.setTag(null);
        this.openIcon = ((AppCompatImageView) objects[2]);
        this.openIcon.setTag(null);
        this.stopIcon = ((AppCompatImageView) objects[3]);
        this.stopIcon.setTag(null);
        this.deleteIcon = ((AppCompatImageView) objects[4]);
        this.deleteIcon.setTag(null);
        // invalidateAll() must run last, after every field is assigned, because it calls into both included
        // bindings.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // Taking and clearing the flags under the lock lets setters that run mid-pass mark the
        // next pass rather than be lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        // Every input is read once into a local, so the whole pass works from one snapshot.
        final AppBean appInfo = this.appInfo;
        Boolean paused = this.paused;
        int progress = this.progress;
        Boolean installed = this.installed;
        Boolean hasUpdate = this.hasUpdate;
        final UpdateInfo updateInfo = this.updateInfo;
        boolean selected = this.selected;
        Boolean updating = this.updating;
        Boolean enabled = this.enabled;
        String appInfoLabel = null;
        Drawable appInfoBanner = null;
        int hasUpdateInfo = 0;
        int updateIconVisibility = 0;
        int openIconVisibility = 0;
        int stopIconVisibility = 0;
        int deleteIconVisibility = 0;
        boolean enabledBooleanValueOf = false;
        boolean pausedBooleanValueOf = false;
        boolean installedBooleanValueOf = false;
        boolean hasUpdateBooleanValueOf = false;
        boolean updatingBooleanValueOf = false;

        // 0x402 is setAppInfo's 0x2 or the full-rebind bit 0x400; a null appInfo leaves the label
        // and banner null.
        if ((dirtyFlags & 0x402L) != 0) {
            if (appInfo != null) {
                appInfoLabel = appInfo.label;
                appInfoBanner = appInfo.banner;
            }
        }
        // 0x440 adds setUpdateInfo's 0x40. hasUpdateInfo becomes 0 for a null updateInfo and 1
        // otherwise, and 0x40000 or 0x20000 records which branch ran.
        if ((dirtyFlags & 0x440L) != 0) {
            boolean updateInfoNull = updateInfo == null;
            if (updateInfoNull) {
                dirtyFlags |= 0x40000L;
            } else {
                dirtyFlags |= 0x20000L;
            }
            hasUpdateInfo = updateInfoNull ? 0 : 1;
        }
        // 0x734 covers enabled's 0x200, the full bit and the per-icon bits 0x100, 0x10, 0x4 and
        // 0x20, because every icon depends on enabled. safeUnbox turns a null enabled into false.
        if ((dirtyFlags & 0x734L) != 0) {
            enabledBooleanValueOf = androidx.databinding.ViewDataBinding.safeUnbox(enabled);
            // Each inner block records enabled's outcome for one icon. Only the true-side bits
            // 0x1000, 0x4000, 0x400000 and 0x1000000 are tested below, to decide whether that
            // icon's own flag is unboxed.
            if ((dirtyFlags & 0x700L) != 0) {
                if (enabledBooleanValueOf) {
                    dirtyFlags |= 0x1000L;
                } else {
                    dirtyFlags |= 0x800L;
                }
            }
            if ((dirtyFlags & 0x610L) != 0) {
                if (enabledBooleanValueOf) {
                    dirtyFlags |= 0x4000L;
                } else {
                    dirtyFlags |= 0x2000L;
                }
            }
            if ((dirtyFlags & 0x604L) != 0) {
                if (enabledBooleanValueOf) {
                    dirtyFlags |= 0x400000L;
                } else {
                    dirtyFlags |= 0x200000L;
                }
            }
            if ((dirtyFlags & 0x620L) != 0) {
                if (enabledBooleanValueOf) {
                    dirtyFlags |= 0x1000000L;
                } else {
                    dirtyFlags |= 0x800000L;
                }
            }
        }
        // A state flag is unboxed only when enabled was true for its icon, so a disabled row never
        // reads it and the flag stays false.
        if ((dirtyFlags & 0x400000L) != 0) {
            pausedBooleanValueOf = androidx.databinding.ViewDataBinding.safeUnbox(paused);
        }
        // Example: setEnabled(TRUE) leaves the flags at 0x200. Because 0x200 & 0x610 ≠ 0 and
        // enabled is true, 0x4000 is set, so installed is unboxed here, and a TRUE installed later
        // makes updateIcon VISIBLE.
        if ((dirtyFlags & 0x4000L) != 0) {
            installedBooleanValueOf = androidx.databinding.ViewDataBinding.safeUnbox(installed);
        }
        if ((dirtyFlags & 0x1000000L) != 0) {
            hasUpdateBooleanValueOf = androidx.databinding.ViewDataBinding.safeUnbox(hasUpdate);
        }
        if ((dirtyFlags & 0x1000L) != 0) {
            updatingBooleanValueOf = androidx.databinding.ViewDataBinding.safeUnbox(updating);
        }

        // Each icon is shown only while enabled and its own state flag is set.
        if ((dirtyFlags & 0x700L) != 0) {
            // openIcon follows updating: it is VISIBLE only when enabled and updating are both
            // true, and GONE otherwise.
            updatingBooleanValueOf = enabledBooleanValueOf ? updatingBooleanValueOf : false;
            if (updatingBooleanValueOf) {
                dirtyFlags |= 0x10000L;
            } else {
                dirtyFlags |= 0x8000L;
            }
            openIconVisibility = updatingBooleanValueOf ? View.VISIBLE : View.GONE;
        }
        if ((dirtyFlags & 0x610L) != 0) {
            // updateIcon follows installed and is gated by enabled in the same way.
            installedBooleanValueOf = enabledBooleanValueOf ? installedBooleanValueOf : false;
            if (installedBooleanValueOf) {
                dirtyFlags |= 0x100000L;
            } else {
                dirtyFlags |= 0x80000L;
            }
            updateIconVisibility = installedBooleanValueOf ? View.VISIBLE : View.GONE;
        }
        if ((dirtyFlags & 0x604L) != 0) {
            // deleteIcon follows paused, gated by enabled.
            pausedBooleanValueOf = enabledBooleanValueOf ? pausedBooleanValueOf : false;
            if (pausedBooleanValueOf) {
                dirtyFlags |= 0x4000000L;
            } else {
                dirtyFlags |= 0x2000000L;
            }
            deleteIconVisibility = pausedBooleanValueOf ? View.VISIBLE : View.GONE;
        }
        if ((dirtyFlags & 0x620L) != 0) {
            // stopIcon follows hasUpdate, gated by enabled; a null hasUpdate unboxes to false, so
            // the icon is GONE.
            hasUpdateBooleanValueOf = enabledBooleanValueOf ? hasUpdateBooleanValueOf : false;
            if (hasUpdateBooleanValueOf) {
                dirtyFlags |= 0x10000000L;
            } else {
                dirtyFlags |= 0x8000000L;
            }
            stopIconVisibility = hasUpdateBooleanValueOf ? View.VISIBLE : View.GONE;
        }

        // The child's setIcon is given the bean's banner, not an icon field, together with the
        // label.
        if ((dirtyFlags & 0x402L) != 0) {
            this.appInfoHorizontal.setIcon(appInfoBanner);
            this.appInfoHorizontal.setName(appInfoLabel);
        }
        // The info binding's selected state follows enabled, not this binding's selected field.
        if ((dirtyFlags & 0x600L) != 0) {
            appInfoHorizontal.setSelected(enabledBooleanValueOf);
        }
        if ((dirtyFlags & 0x440L) != 0) {
            appStateHorizontal.setUpdateAvailable(hasUpdateInfo);
        }
        // The selected field reaches only the state binding, under bit 0x80 or the full bit.
        if ((dirtyFlags & 0x480L) != 0) {
            appStateHorizontal.setSelected(selected);
        }
        // Progress is passed on unchanged under 0x8 or the full bit.
        if ((dirtyFlags & 0x408L) != 0) {
            appStateHorizontal.setProgress(progress);
        }
        if ((dirtyFlags & 0x610L) != 0) {
            updateIcon.setVisibility(updateIconVisibility);
        }
        if ((dirtyFlags & 0x700L) != 0) {
            openIcon.setVisibility(openIconVisibility);
        }
        if ((dirtyFlags & 0x620L) != 0) {
            stopIcon.setVisibility(stopIconVisibility);
        }
        if ((dirtyFlags & 0x604L) != 0) {
            deleteIcon.setVisibility(deleteIconVisibility);
        }
        // The children run after receiving their values, so their own passes see them.
        executeBindingsOn(appInfoHorizontal);
        executeBindingsOn(appStateHorizontal);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either included binding counts as pending here.
        if (appInfoHorizontal.hasPendingBindings()) {
            return true;
        }
        if (appStateHorizontal.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Every mask in executeBindings() includes 0x400, so resetting to it makes the next pass update every view.
     * The included bindings are reset too.
     */
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 0x400L;
        }
        appInfoHorizontal.invalidateAll();
        appStateHorizontal.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local id 0, the info binding, is handled. There, fieldId 0 marks 0x1; every other
        // case returns false, so no rebind follows.
        switch (localFieldId) {
            case 0:
                return changeAppInfoHorizontal(((MediaItemBinding) object), fieldId);
        }
        return false;
    }

    private boolean changeAppInfoHorizontal(MediaItemBinding AppInfoHorizontal, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // The owner is forwarded to both children so that they follow the same lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        appInfoHorizontal.setLifecycleOwner(lifecycleOwner);
        appStateHorizontal.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final void setAppInfo(AppBean appInfo) {
        // The field is stored before its bit is set, so the pass that sees 0x2 also reads the new
        // bean.
        this.appInfo = appInfo;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(6);
        requestRebind();
    }

    @Override
    public final void setEnabled(Boolean enabled) {
        // 0x200 is in every icon mask and in 0x600, so a new enabled value recomputes all four
        // icons and the info binding's selection.
        this.enabled = enabled;
        synchronized (this) {
            dirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(50);
        requestRebind();
    }

    @Override
    public final void setUpdateInfo(UpdateInfo updateInfo) {
        // 0x40 feeds only the 0x440 mask, so this refreshes just the state binding's update
        // availability.
        this.updateInfo = updateInfo;
        synchronized (this) {
            dirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(89);
        requestRebind();
    }

}
