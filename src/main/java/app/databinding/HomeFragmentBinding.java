/*
 * Turns the home screen's variables into view state through a long of dirty bits: each setter
 * stores its variable, ORs in one bit under the instance lock and requests a rebind, and
 * onFieldChange() marks bits when an observed object reports a whole-object change.
 * executeBindings() snapshots and clears the bits, derives visibility, text and image values only
 * for groups whose mask is set, pushes them into the views and six included bindings, then runs
 * those bindings. The static block maps include tags and id-only views into the 44 slots that
 * mapBindings() fills for the constructor.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import ansh0.ehgo4.ex1k8.data.model.CurrentWeatherInfo;
import ansh0.ehgo4.ex1k8.ui.home.HomeInfo;
import ansh0.ehgo4.ex1k8.ui.home.PromoteInfo;
import ansh0.ehgo4.ex1k8.widget.quickmenu.HomeQuickMenu;

import com.tv.base.widget.TextClockView;
import com.tv.libflow.widget.TvSelectedHorizontalGridView;

import androidx.databinding.ViewDataBinding.IncludedLayouts;
import app.maintenance.ImageBindingAdapter;

public final class HomeFragmentBinding extends HomeBaseBinding {
    /**
     * 44 is the total slot count: indexes 0 to 19 are tagged views, 20 to 25 included bindings and
     * 26 to 43 views found by id.
     */
    public static final IncludedLayouts INCLUDES = new IncludedLayouts(44);
    /**
     * Maps view resource ids to binding slots 26 to 43, for views that carry no binding tag.
     */
    public static final SparseIntArray VIEW_IDS;
    /**
     * Bits: 0x1 to 0x8 observed fields 0 to 3, 0x10 homeInfo, 0x20 main, 0x40 showWeather, 0x100
     * weatherInfo, 0x200 small, 0x400 large, 0x800 full rebind; higher bits are only set on a
     * local copy inside executeBindings().
     */
    public long dirtyFlags = -1L;
    /**
     * Slot 15; receives the weather city text, or "--" when there is no weather info.
     */
    public final TextView titleTextTop;
    public final FrameLayout frameTop;
    /**
     * Slot 23, included into frameTop (slot 17); fed from promoteInfoSmall.
     */
    public final IconTitleBinding iconTitleTop;
    public final FrameLayout frameMiddle;
    /**
     * Slot 25, included into frameMiddle (slot 19); fed from mainPromoteInfo.
     */
    public final IconTitleBinding iconTitleMiddle;
    public final FrameLayout frameBottom;
    /**
     * Slot 21, included into frameBottom (slot 2); fed from promoteInfoLarge.
     */
    public final IconTitleSubtitleBinding iconTitleSubtitleBinding;
    /**
     * Slot 8; shows the same city text as titleTextTop.
     */
    public final TextView titleTextBottom;

    /**
     * Handles local field 1: only field id 0, data binding's whole-object change id, sets bit 0x2;
     * any other id returns false so no rebind is requested.
     */
    public final boolean onPromoteChanged(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 2L;
                return true;
            }
        }
        return false;
    }

    /**
     * Same rule for local field 2, marking bit 0x4.
     */
    public final boolean onSubPromoteChanged(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 4L;
                return true;
            }
        }
        return false;
    }

    /**
     * Same rule for local field 0, marking bit 0x1.
     */
    public final boolean onMainPromoteChanged(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1L;
                return true;
            }
        }
        return false;
    }

    /**
     * Routes by local field id: 0, 1 and 2 go to the helpers above, 3 is handled inline with bit
     * 0x8, and any other id returns false. A true result makes ViewDataBinding schedule a rebind.
     */
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId != 0) {
            boolean changed = true;
            if (localFieldId != 1) {
                if (localFieldId != 2) {
                    if (localFieldId != 3) {
                        return false;
                    }
                    // Only a whole-object change (field id 0) of local field 3 counts.
                    if (fieldId == 0) {
                        synchronized (this) {
                            this.dirtyFlags |= 8L;
                        }
                    } else {
                        changed = false;
                    }
                    return changed;
                }
                return onSubPromoteChanged(fieldId);
            }
            return onPromoteChanged(fieldId);
        }
        return onMainPromoteChanged(fieldId);
    }

    static {
        // Each call names a tagged parent slot, the included layout's name, the slot its binding
        // gets and its layout resource id; slots 1, 16 and 18 all include the same layout, giving
        // the three promote bindings in slots 20, 22 and 24.
        INCLUDES.setIncludes(1, new String[]{"layout_normal_item"}, new int[]{20}, new int[]{2131624110});
        INCLUDES.setIncludes(2, new String[]{"layout_icon_title_subtitle"}, new int[]{21}, new int[]{2131624106});
        INCLUDES.setIncludes(16, new String[]{"layout_normal_item"}, new int[]{22}, new int[]{2131624110});
        INCLUDES.setIncludes(17, new String[]{"layout_icon_title"}, new int[]{23}, new int[]{2131624105});
        INCLUDES.setIncludes(18, new String[]{"layout_normal_item"}, new int[]{24}, new int[]{2131624110});
        INCLUDES.setIncludes(19, new String[]{"layout_icon_title"}, new int[]{25}, new int[]{2131624105});
        // Every id put here lands in a slot from 26 up, after the included bindings, so the
        // constructor can cast entries by index.
        SparseIntArray sparseIntArray = new SparseIntArray();
        VIEW_IDS = sparseIntArray;
        sparseIntArray.put(2131428339, 26);
        sparseIntArray.put(2131427853, 27);
        sparseIntArray.put(2131427799, 28);
        sparseIntArray.put(2131427517, 29);
        sparseIntArray.put(2131428081, 30);
        sparseIntArray.put(2131427570, 31);
        sparseIntArray.put(2131428357, 32);
        sparseIntArray.put(2131428333, 33);
        sparseIntArray.put(2131427733, 34);
        sparseIntArray.put(2131427735, 35);
        sparseIntArray.put(2131427730, 36);
        sparseIntArray.put(2131427568, 37);
        sparseIntArray.put(2131428355, 38);
        sparseIntArray.put(2131427732, 39);
        sparseIntArray.put(2131427724, 40);
        sparseIntArray.put(2131427729, 41);
        sparseIntArray.put(2131427783, 42);
        sparseIntArray.put(2131427998, 43);
    }

    public HomeFragmentBinding(View view) {
        // mapBindings() walks the inflated tree once and fills a 44-entry array by tag, include
        // and id; the private constructor then casts the entries by slot.
        this(view, ViewDataBinding.mapBindings(null, view, 44, INCLUDES, VIEW_IDS));
    }

    private HomeFragmentBinding(View view, Object[] bindings) {
        // The slot order must match HomeBaseBinding's parameter order, e.g. slot 3 becomes
        // clockLayoutLeft and slot 9 clockLayoutRight.
        super((androidx.databinding.DataBindingComponent) null, view, (ConstraintLayout) bindings[3], (ConstraintLayout) bindings[9], (FrameLayout) bindings[1], (FrameLayout) bindings[18], (ConstraintLayout) bindings[0], (TvSelectedHorizontalGridView) bindings[42], (HomeQuickMenu) bindings[28], (AppCompatImageView) bindings[12], (AppCompatImageView) bindings[5], (PromoteItemBinding) bindings[20], (PromoteItemBinding) bindings[22], (PromoteItemBinding) bindings[24], (View) bindings[43], (ConstraintLayout) bindings[30], (FrameLayout) bindings[16], (TextClockView) bindings[11], (TextClockView) bindings[4], (LinearLayout) bindings[14], (LinearLayout) bindings[7], (TextView) bindings[13], (TextView) bindings[6], (View) bindings[10], (View) bindings[33], (View) bindings[26]);
        // Clears the tags mapBindings() used to find tagged views; the id-only views from slots 26
        // to 43 are left untouched.
        this.clockLayoutLeft.setTag(null);
        this.clockLayoutRight.setTag(null);
        this.promoteContainer.setTag(null);
        this.promoteLargeContainer.setTag(null);
        this.quickMenuContainer.setTag(null);
        this.weatherIconLeft.setTag(null);
        this.weatherIconRight.setTag(null);
        // Each included binding is registered with setContainedBinding() only when present, making
        // this binding its parent.
        if (this.promoteBinding != null) {
            setContainedBinding(this.promoteBinding);
        }
        if (this.promoteSmallBinding != null) {
            setContainedBinding(this.promoteSmallBinding);
        }
        if (this.promoteLargeBinding != null) {
            setContainedBinding(this.promoteLargeBinding);
        }
        // Fields declared in this subclass are assigned here, after super() has stored the base
        // fields.
        TextView textView = (TextView) bindings[15];
        this.titleTextTop = textView;
        textView.setTag(null);
        FrameLayout frameLayout = (FrameLayout) bindings[17];
        this.frameTop = frameLayout;
        frameLayout.setTag(null);
        IconTitleBinding iconTitleBinding = (IconTitleBinding) bindings[23];
        this.iconTitleTop = iconTitleBinding;
        if (iconTitleBinding != null) {
            setContainedBinding(iconTitleBinding);
        }
        FrameLayout frameLayout2 = (FrameLayout) bindings[19];
        this.frameMiddle = frameLayout2;
        frameLayout2.setTag(null);
        IconTitleBinding iconTitleBinding2 = (IconTitleBinding) bindings[25];
        this.iconTitleMiddle = iconTitleBinding2;
        if (iconTitleBinding2 != null) {
            setContainedBinding(iconTitleBinding2);
        }
        FrameLayout frameLayout3 = (FrameLayout) bindings[2];
        this.frameBottom = frameLayout3;
        frameLayout3.setTag(null);
        IconTitleSubtitleBinding iconTitleSubtitleBinding = (IconTitleSubtitleBinding) bindings[21];
        this.iconTitleSubtitleBinding = iconTitleSubtitleBinding;
        if (iconTitleSubtitleBinding != null) {
            setContainedBinding(iconTitleSubtitleBinding);
        }
        TextView textView2 = (TextView) bindings[8];
        this.titleTextBottom = textView2;
        textView2.setTag(null);
        this.promoteSmallContainer.setTag(null);
        this.clockViewLeft.setTag(null);
        this.clockViewRight.setTag(null);
        this.timeRowLeft.setTag(null);
        this.timeRowRight.setTag(null);
        this.tempTextLeft.setTag(null);
        this.tempTextRight.setTag(null);
        this.dividerLeft.setTag(null);
        // Attaches this binding to the root view so it can be looked up from that view later.
        setRootTag(view);
        // invalidateAll() comes last so the first executeBindings() pass sees bit 0x800 and fills every view.
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirty;
        // Copying and clearing under the lock means a setter running during this pass leaves its
        // bit for the next pass instead of being lost.
        synchronized (this) {
            dirty = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // Variables are read into locals after the snapshot; a setter that runs afterwards changes
        // the variable and also leaves a bit for the next pass.
        HomeInfo homeInfo = this.mHomeInfo;
        PromoteInfo mainInfo = this.mainPromoteInfo;
        boolean showWeather = this.mShowWeather;
        CurrentWeatherInfo weatherInfo = this.mWeatherInfo;
        PromoteInfo smallInfo = this.promoteInfoSmall;
        PromoteInfo largeInfo = this.promoteInfoLarge;
        // Low bits mark changed variables; high bits select which derived values get computed
        long homeInfoDirty = dirty & 0x810L;
        int quickMenuVisibility = 4;
        int clockLeftVisibility;
        int clockRightVisibility;
        if (homeInfoDirty != 0L) {
            int clockStyle = homeInfo != null ? homeInfo.getClockStyle() : 0;
            boolean rightClock = clockStyle == 4;
            boolean leftClock = clockStyle == 1;
            if (homeInfoDirty != 0L) {
                dirty |= rightClock ? 524288L : 262144L;
            }
            if ((dirty & 0x810L) != 0L) {
                dirty |= leftClock ? 32768L : 16384L;
            }
            clockRightVisibility = rightClock ? 0 : 8;
            clockLeftVisibility = leftClock ? 0 : 8;
        } else {
            // Placeholders only: the visibilities are applied under the same 0x810 test, so these
            // values are never pushed.
            clockLeftVisibility = 0;
            clockRightVisibility = 0;
        }
        // Mask 0x820 is mainPromoteInfo or full rebind; a null info leaves icon and title null and
        // hides frameMiddle because showTitleInfo is false.
        long mainInfoDirty = dirty & 0x820L;
        int mainTitleVisibility;
        String mainIcon;
        String mainTitle;
        if (mainInfoDirty != 0L) {
            boolean showTitleInfo;
            if (mainInfo != null) {
                mainIcon = mainInfo.getIcon();
                mainTitle = mainInfo.getTitle();
                showTitleInfo = mainInfo.showTitleInfo();
            } else {
                mainIcon = null;
                mainTitle = null;
                showTitleInfo = false;
            }
            if (mainInfoDirty != 0L) {
                dirty |= showTitleInfo ? 2097152L : 1048576L;
            }
            mainTitleVisibility = showTitleInfo ? 0 : 8;
        } else {
            mainTitleVisibility = 0;
            mainIcon = null;
            mainTitle = null;
        }
        // Mask 0x840: quickMenuVisibility starts as INVISIBLE (4), so showWeather false keeps the
        // container's space reserved, while true makes it VISIBLE.
        long showWeatherDirty = dirty & 0x840L;
        if (showWeatherDirty != 0L) {
            if (showWeatherDirty != 0L) {
                dirty |= showWeather ? 536870912L : 268435456L;
            }
            if (showWeather) {
                quickMenuVisibility = 0;
            }
        } else {
            quickMenuVisibility = 0;
        }
        // Mask 0x900 is weatherInfo or full rebind; a null weatherInfo gives GONE (8) for every
        // weather view and a null background.
        long weatherDirty = dirty & 0x900L;
        Drawable weatherBg;
        boolean hasWeather;
        int weatherVisibility;
        if (weatherDirty != 0L) {
            weatherBg = weatherInfo != null ? weatherInfo.getWeatherBg() : null;
            boolean noWeather = weatherInfo == null;
            hasWeather = weatherInfo != null;
            if (weatherDirty != 0L) {
                dirty |= noWeather ? 33554432L : 16777216L;
            }
            if ((dirty & 0x900L) != 0L) {
                // These constants carry the high bits tested below: 2290089984 is 0x88800000, so a
                // non-null weatherInfo sets 0x80000000, 0x8000000 and 0x800000 and enables the
                // text, image and city lookups; 1145044992 is 0x44400000 and sets none of them.
                dirty |= hasWeather ? 2290089984L : 1145044992L;
            }
            weatherVisibility = noWeather ? 8 : 0;
        } else {
            weatherBg = null;
            hasWeather = false;
            weatherVisibility = 0;
        }
        // Mask 0xa00 is promoteInfoSmall or full rebind; same null handling as the main info,
        // feeding frameTop.
        long smallInfoDirty = dirty & 0xa00L;
        int smallTitleVisibility;
        String smallIcon;
        String smallTitle;
        if (smallInfoDirty != 0L) {
            boolean showTitleInfo;
            if (smallInfo != null) {
                smallIcon = smallInfo.getIcon();
                showTitleInfo = smallInfo.showTitleInfo();
                smallTitle = smallInfo.getTitle();
            } else {
                smallIcon = null;
                showTitleInfo = false;
                smallTitle = null;
            }
            if (smallInfoDirty != 0L) {
                dirty |= showTitleInfo ? 131072L : 65536L;
            }
            smallTitleVisibility = showTitleInfo ? 0 : 8;
        } else {
            smallTitleVisibility = 0;
            smallIcon = null;
            smallTitle = null;
        }
        // Mask 0xc00 is promoteInfoLarge or full rebind; here subtitle visibility, not title
        // visibility, decides whether frameBottom shows.
        long largeInfoDirty = dirty & 0xc00L;
        int largeSubtitleVisibility;
        String largeTitle;
        String largeSubtitle;
        String largeIcon;
        if (largeInfoDirty != 0L) {
            boolean showSubtitleInfo;
            if (largeInfo != null) {
                largeTitle = largeInfo.getTitle();
                largeSubtitle = largeInfo.getSubtitle();
                largeIcon = largeInfo.getIcon();
                showSubtitleInfo = largeInfo.showSubtitleInfo();
            } else {
                largeTitle = null;
                largeSubtitle = null;
                largeIcon = null;
                showSubtitleInfo = false;
            }
            if (largeInfoDirty != 0L) {
                dirty |= showSubtitleInfo ? 8192L : 4096L;
            }
            largeSubtitleVisibility = showSubtitleInfo ? 0 : 8;
        } else {
            largeSubtitleVisibility = 0;
            largeTitle = null;
            largeSubtitle = null;
            largeIcon = null;
        }
        // Each lookup runs only when its high bit was set above, which happens only for a non-null
        // weatherInfo.
        String weatherImg = (dirty & 0x8000000L) != 0L && weatherInfo != null ? weatherInfo.getWeatherImg() : null;
        String city = (dirty & 0x800000L) != 0L && weatherInfo != null ? weatherInfo.getCity() : null;
        String weatherText;
        if ((dirty & 0x80000000L) != 0L) {
            String temp;
            String weather;
            if (weatherInfo != null) {
                temp = weatherInfo.getTemp();
                weather = weatherInfo.getWeather();
            } else {
                temp = null;
                weather = null;
            }
            // Example: weather "Sunny" and temp "21" give "Sunny 21°C".
            weatherText = (((weather + " ") + temp) + "\u00b0C");
        } else {
            weatherText = null;
        }
        long weatherViewsDirty = dirty & 0x900L;
        String weatherIcon;
        String tempText;
        if (weatherViewsDirty != 0L) {
            // Without weather info both the city and the temperature read "--" and the icon string
            // is empty rather than null.
            if (!hasWeather) {
                city = "--";
            }
            tempText = !hasWeather ? "--" : weatherText;
            weatherIcon = !hasWeather ? "" : weatherImg;
        } else {
            weatherIcon = null;
            city = null;
            tempText = null;
        }
        // Each group's views are touched only when its mask is set, so unchanged views keep their
        // previous state.
        if ((dirty & 0x810L) != 0L) {
            this.clockLayoutLeft.setVisibility(clockLeftVisibility);
            this.clockLayoutRight.setVisibility(clockRightVisibility);
        }
        if ((dirty & 0x840L) != 0L) {
            this.quickMenuContainer.setVisibility(quickMenuVisibility);
        }
        // Both weather icons, both city texts and both temperature texts receive the same values;
        // only dividerLeft takes the weather background.
        if (weatherViewsDirty != 0L) {
            this.weatherIconLeft.setVisibility(weatherVisibility);
            ImageBindingAdapter.loadImage(this.weatherIconLeft, weatherIcon);
            this.weatherIconRight.setVisibility(weatherVisibility);
            ImageBindingAdapter.loadImage(this.weatherIconRight, weatherIcon);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleTextTop, city);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleTextBottom, city);
            this.timeRowLeft.setVisibility(weatherVisibility);
            this.timeRowRight.setVisibility(weatherVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tempTextLeft, tempText);
            this.tempTextLeft.setVisibility(weatherVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tempTextRight, tempText);
            this.tempTextRight.setVisibility(weatherVisibility);
            this.dividerLeft.setBackground(weatherBg);
        }
        // promoteInfoLarge feeds promoteBinding, the slot-20 include inside promoteContainer.
        if ((dirty & 0xc00L) != 0L) {
            this.promoteBinding.setPromoteInfo(largeInfo);
            this.frameBottom.setVisibility(largeSubtitleVisibility);
            this.iconTitleSubtitleBinding.setIcon(largeIcon);
            this.iconTitleSubtitleBinding.setSubtitle(largeSubtitle);
            this.iconTitleSubtitleBinding.setTitle(largeTitle);
        }
        // promoteInfoSmall feeds promoteSmallBinding, slot 22 inside promoteSmallContainer.
        if ((dirty & 0xa00L) != 0L) {
            this.promoteSmallBinding.setPromoteInfo(smallInfo);
            this.frameTop.setVisibility(smallTitleVisibility);
            this.iconTitleTop.setIcon(smallIcon);
            this.iconTitleTop.setTitle(smallTitle);
        }
        // mainPromoteInfo feeds promoteLargeBinding, slot 24 inside promoteLargeContainer.
        if ((dirty & 0x820L) != 0L) {
            this.promoteLargeBinding.setPromoteInfo(mainInfo);
            this.frameMiddle.setVisibility(mainTitleVisibility);
            this.iconTitleMiddle.setIcon(mainIcon);
            this.iconTitleMiddle.setTitle(mainTitle);
        }
        // Runs only on a full rebind such as the constructor's invalidateAll(), never for a single
        // setter's bit.
        if ((dirty & 0x800L) != 0L) {
            com.bumptech.glide.e_2.B(this.clockViewLeft);
            com.bumptech.glide.e_2.B(this.clockViewRight);
        }
        // The included bindings' executePendingBindings() runs after their setters above, so they see this pass's
        // values.
        executeBindingsOn(this.promoteBinding);
        executeBindingsOn(this.iconTitleSubtitleBinding);
        executeBindingsOn(this.promoteSmallBinding);
        executeBindingsOn(this.iconTitleTop);
        executeBindingsOn(this.promoteLargeBinding);
        executeBindingsOn(this.iconTitleMiddle);
    }

    @Override
    public final boolean hasPendingBindings() {
        // Returns true at the first source of pending work: this binding's own bits, then each
        // included binding in turn.
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        if (this.promoteBinding.hasPendingBindings()) {
            return true;
        }
        if (this.iconTitleSubtitleBinding.hasPendingBindings()) {
            return true;
        }
        if (this.promoteSmallBinding.hasPendingBindings()) {
            return true;
        }
        if (this.iconTitleTop.hasPendingBindings()) {
            return true;
        }
        if (this.promoteLargeBinding.hasPendingBindings()) {
            return true;
        }
        return this.iconTitleMiddle.hasPendingBindings();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigned, not ORed: 0x800 is in every mask executeBindings() tests, so older bits add nothing.
            this.dirtyFlags = 2048L;
        }
        // Each included binding is invalidated too, so the full pass also refreshes their
        // contents; requestRebind() then schedules the pass.
        this.promoteBinding.invalidateAll();
        this.iconTitleSubtitleBinding.invalidateAll();
        this.promoteSmallBinding.invalidateAll();
        this.iconTitleTop.invalidateAll();
        this.promoteLargeBinding.invalidateAll();
        this.iconTitleMiddle.invalidateAll();
        requestRebind();
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // Each included binding gets the same lifecycle owner as this binding.
        super.setLifecycleOwner(lifecycleOwner);
        this.promoteBinding.setLifecycleOwner(lifecycleOwner);
        this.iconTitleSubtitleBinding.setLifecycleOwner(lifecycleOwner);
        this.promoteSmallBinding.setLifecycleOwner(lifecycleOwner);
        this.iconTitleTop.setLifecycleOwner(lifecycleOwner);
        this.promoteLargeBinding.setLifecycleOwner(lifecycleOwner);
        this.iconTitleMiddle.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final void setPromoteInfoLarge(PromoteInfo promoteInfo) {
        // Each setter stores its variable before taking the lock, ORs its own bit, notifies
        // property listeners and requests a rebind; the bit picks which groups the next pass
        // recomputes, e.g. 1024 (0x400) selects the 0xc00 group.
        this.promoteInfoLarge = promoteInfo;
        synchronized (this) {
            this.dirtyFlags |= 1024;
        }
        notifyPropertyChanged(40);
        requestRebind();
    }

    @Override
    public final void setPromoteInfoSmall(PromoteInfo promoteInfo) {
        // Bit 512 (0x200) selects the 0xa00 group.
        this.promoteInfoSmall = promoteInfo;
        synchronized (this) {
            this.dirtyFlags |= 512;
        }
        notifyPropertyChanged(42);
        requestRebind();
    }

    @Override
    public final void setMainPromoteInfo(PromoteInfo promoteInfo) {
        // Bit 32 (0x20) selects the 0x820 group.
        this.mainPromoteInfo = promoteInfo;
        synchronized (this) {
            this.dirtyFlags |= 32;
        }
        notifyPropertyChanged(43);
        requestRebind();
    }

    @Override
    public final void setShowWeather() {
        // Always stores true whatever the current value, then marks bit 64 (0x40) for the 0x840
        // quick-menu group.
        this.mShowWeather = true;
        synchronized (this) {
            this.dirtyFlags |= 64;
        }
        notifyPropertyChanged(64);
        requestRebind();
    }

    @Override
    public final void setHomeInfo(HomeInfo homeInfo) {
        // Marks bit 16 (0x10) for the 0x810 clock group but, unlike the other setters, sends no
        // property-change notification.
        this.mHomeInfo = homeInfo;
        synchronized (this) {
            this.dirtyFlags |= 16;
        }
        requestRebind();
    }
}
