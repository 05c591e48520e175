/*
 * Binds the home content layout: five promote-item includes and five icon-title includes, each
 * pair driven by one PromoteInfo, plus an expanded flag that controls the root layout's
 * visibility. Each setter stores its value, sets one dirty bit and requests a rebind.
 * executeBindings() snapshots and clears the bits, recomputes only the sections whose mask
 * matches, pushes the results into the includes and frames, and then runs every include's own
 * pending bindings. invalidateAll() sets the 0x1000 bit, which every section mask contains, and
 * cascades to all ten includes, so the constructor must assign all ten before calling it.
 */
package app.databinding;

import androidx.databinding.ViewDataBinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import ansh0.ehgo4.ex1k8.ui.home.PromoteInfo;
import ansh0.ehgo4.ex1k8.widget.quickmenu.HomeQuickMenu;

import com.tv.libflow.widget.TvSelectedHorizontalGridView;

public final class HomeContentBinding extends HomeBinding  {

    /**
     * Uses 26 slots: 0-10 are views in this layout, 11-20 are the included bindings, and 21-25 are
     * views located by id through sViewsWithIds.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(26);
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Each entry names the view slot that hosts an include, the layout included there and the
        // slot its binding lands in. For example, the icon-title-subtitle layout inside view 2
        // (subtitleFrame) becomes slot 12 (subtitleContentBinding), so setting a frame's
        // visibility also hides or shows the content binding it holds.
        sIncludes.setIncludes(1, new String[]{"layout_normal_item"}, new int[]{11}, new int[]{2131624110});
        sIncludes.setIncludes(2, new String[]{"layout_icon_title_subtitle"}, new int[]{12}, new int[]{2131624106});
        sIncludes.setIncludes(3, new String[]{"layout_normal_item"}, new int[]{13}, new int[]{2131624110});
        sIncludes.setIncludes(4, new String[]{"layout_icon_title"}, new int[]{14}, new int[]{2131624105});
        sIncludes.setIncludes(5, new String[]{"layout_normal_item"}, new int[]{15}, new int[]{2131624110});
        sIncludes.setIncludes(6, new String[]{"layout_icon_title"}, new int[]{16}, new int[]{2131624105});
        sIncludes.setIncludes(7, new String[]{"layout_normal_item"}, new int[]{17}, new int[]{2131624110});
        sIncludes.setIncludes(8, new String[]{"layout_icon_title"}, new int[]{18}, new int[]{2131624105});
        sIncludes.setIncludes(9, new String[]{"layout_normal_item"}, new int[]{19}, new int[]{2131624110});
        sIncludes.setIncludes(10, new String[]{"layout_icon_title"}, new int[]{20}, new int[]{2131624105});
        // mapBindings() puts the view with each id into the given slot. For example, grid_view
        // goes into slot 24, which the constructor passes on as gridView.
        sViewsWithIds.put(ansh0.ehgo4.ex1k8.R.id.left_guide, 21);
        sViewsWithIds.put(ansh0.ehgo4.ex1k8.R.id.content_layout_container, 22);
        sViewsWithIds.put(ansh0.ehgo4.ex1k8.R.id.bottom_indicator, 23);
        sViewsWithIds.put(ansh0.ehgo4.ex1k8.R.id.grid_view, 24);
        sViewsWithIds.put(ansh0.ehgo4.ex1k8.R.id.divider, 25);
    }
    public final IconTitleBinding fourthContentBinding;
    public final FrameLayout fourthFrame;
    public final IconTitleSubtitleBinding subtitleContentBinding;
    public final FrameLayout subtitleFrame;
    public final IconTitleBinding thirdContentBinding;
    public final FrameLayout thirdFrame;
    public final IconTitleBinding secondContentBinding;
    public final FrameLayout secondFrame;
    public final IconTitleBinding firstContentBinding;
    public final FrameLayout firstFrame;

    public HomeContentBinding(View root) {
        this(root, androidx.databinding.ViewDataBinding.mapBindings(null, root, 26, sIncludes, sViewsWithIds));
    }
    private HomeContentBinding(View root, Object[] bindings) {
        // Slot order does not follow parameter order: slot 1 is passed as bottomContainer, slot 22
        // is cast to the quick menu, and slot 21 becomes spacer. Any change to the layout's slots
        // has to keep each cast here matching.
        super(null, root
            , (FrameLayout) bindings[1]
            , (FrameLayout) bindings[9]
            , (FrameLayout) bindings[7]
            , (ConstraintLayout) bindings[0]
            , (TvSelectedHorizontalGridView) bindings[24]
            , (HomeQuickMenu) bindings[22]
            , (PromoteItemBinding) bindings[11]
            , (PromoteItemBinding) bindings[13]
            , (PromoteItemBinding) bindings[15]
            , (PromoteItemBinding) bindings[17]
            , (PromoteItemBinding) bindings[19]
            , (View) bindings[25]
            , (FrameLayout) bindings[3]
            , (FrameLayout) bindings[5]
            , (View) bindings[21]
            );
        // Clearing each mapped view's tag removes the marker that mapBindings() used to find it,
        // which leaves the tag free for other uses.
        this.bottomContainer.setTag(null);
        this.topContainer.setTag(null);
        this.middleContainer.setTag(null);
        this.rootLayout.setTag(null);
        // setContainedBinding() records this binding as the include's container, so the include's
        // rebind requests go through this binding.
        if (this.subtitleBinding != null) {
            setContainedBinding(this.subtitleBinding);
        }
        if (this.firstBinding != null) {
            setContainedBinding(this.firstBinding);
        }
        if (this.secondBinding != null) {
            setContainedBinding(this.secondBinding);
        }
        if (this.thirdBinding != null) {
            setContainedBinding(this.thirdBinding);
        }
        if (this.fourthBinding != null) {
            setContainedBinding(this.fourthBinding);
        }
        // The frames and content bindings are assigned after super() because only this subclass
        // declares them. Each frame has its tag cleared like the inherited views.
        this.fourthFrame = (FrameLayout) bindings[10];
        this.fourthFrame.setTag(null);
        this.fourthContentBinding = (IconTitleBinding) bindings[20];
        if (this.fourthContentBinding != null) {
            setContainedBinding(this.fourthContentBinding);
        }
        this.subtitleFrame = (FrameLayout) bindings[2];
        this.subtitleFrame.setTag(null);
        this.subtitleContentBinding = (IconTitleSubtitleBinding) bindings[12];
        if (this.subtitleContentBinding != null) {
            setContainedBinding(this.subtitleContentBinding);
        }
        this.firstFrame = (FrameLayout) bindings[4];
        this.firstFrame.setTag(null);
        this.firstContentBinding = (IconTitleBinding) bindings[14];
        if (this.firstContentBinding != null) {
            setContainedBinding(this.firstContentBinding);
        }
        this.secondFrame = (FrameLayout) bindings[6];
        this.secondFrame.setTag(null);
        this.secondContentBinding = (IconTitleBinding) bindings[16];
        if (this.secondContentBinding != null) {
            setContainedBinding(this.secondContentBinding);
        }
        this.thirdFrame = (FrameLayout) bindings[8];
        this.thirdFrame.setTag(null);
        this.thirdContentBinding = (IconTitleBinding) bindings[18];
        if (this.thirdContentBinding != null) {
            setContainedBinding(this.thirdContentBinding);
        }
        this.leftPanel.setTag(null);
        this.rightPanel.setTag(null);
        // invalidateAll() comes last because it calls into all ten includes, which must be assigned by then.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // This is an assignment, not an OR, so pending individual bits are replaced by
                // 0x1000. Every section still runs, because each section mask includes 0x1000.
                mDirtyFlags = 0x1000L;
        }
        // Every include is invalidated as well. Each of the ten is dereferenced here without a
        // check, so all ten must be non-null before this runs.
        subtitleBinding.invalidateAll();
        subtitleContentBinding.invalidateAll();
        firstBinding.invalidateAll();
        firstContentBinding.invalidateAll();
        secondBinding.invalidateAll();
        secondContentBinding.invalidateAll();
        thirdBinding.invalidateAll();
        thirdContentBinding.invalidateAll();
        fourthBinding.invalidateAll();
        fourthContentBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // Checks its own bits first and then each include in turn, returning at the first one
            // with work. The result is true if any part of the tree is dirty.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (subtitleBinding.hasPendingBindings()) {
            return true;
        }
        if (subtitleContentBinding.hasPendingBindings()) {
            return true;
        }
        if (firstBinding.hasPendingBindings()) {
            return true;
        }
        if (firstContentBinding.hasPendingBindings()) {
            return true;
        }
        if (secondBinding.hasPendingBindings()) {
            return true;
        }
        if (secondContentBinding.hasPendingBindings()) {
            return true;
        }
        if (thirdBinding.hasPendingBindings()) {
            return true;
        }
        if (thirdContentBinding.hasPendingBindings()) {
            return true;
        }
        if (fourthBinding.hasPendingBindings()) {
            return true;
        }
        if (fourthContentBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids 0-5 each map to one bit, from 0x1 up to 0x20. Only fieldId 0, the id
        // that data binding uses for a change to the whole object, counts; any other id returns
        // false, so no rebind is requested.
        switch(localFieldId) {
            case 0 :
                return onChangeSubtitleBinding(fieldId);
            case 1 :
                return onChangeFirstState(fieldId);
            case 2 :
                return onChangeFirstBinding(fieldId);
            case 3 :
                return onChangeThirdBinding(fieldId);
            case 4 :
                return onChangeFourthBinding(fieldId);
            case 5 :
                // Case 5 sets its bit inline instead of through a helper, with the same effect as
                // the helpers: 0x20 is set and true is returned.
                if (fieldId == 0) {
                    synchronized(this) {
                            mDirtyFlags |= 0x20L;
                    }
                    return true;
                }
                return false;
        }
        return false;
    }
    /**
     * Bits 0x1-0x20 lie outside every section mask in executeBindings(). A pass caused by them
     * pushes no new values and only runs the includes' own bindings.
     */
    public final boolean onChangeSubtitleBinding(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
                    return true;
            }
        }
        return false;
    }
    public final boolean onChangeFirstState(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
                    return true;
            }
        }
        return false;
    }
    public final boolean onChangeFirstBinding(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
                    return true;
            }
        }
        return false;
    }
    public final boolean onChangeThirdBinding(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
                    return true;
            }
        }
        return false;
    }
    public final boolean onChangeFourthBinding(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
                    return true;
            }
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshots and clears the flags under the lock, so a bit set by a setter during the
            // pass survives for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each field is read once into a local, so every section of this pass works from the same
        // values even if a setter runs meanwhile.
        PromoteInfo firstItem = mFirstItem;
        PromoteInfo secondItem = mSecondItem;
        PromoteInfo thirdItem = mThirdItem;
        boolean expanded = mExpanded;
        PromoteInfo subtitleItem = mSubtitleItem;
        PromoteInfo fourthItem = mFourthItem;
        java.lang.String firstItemTitle = null;
        java.lang.String firstItemIcon = null;
        int firstItemShowTitleInfoViewVISIBLEViewGONE = 0;
        java.lang.String secondItemTitle = null;
        java.lang.String secondItemIcon = null;
        int secondItemShowTitleInfoViewVISIBLEViewGONE = 0;
        java.lang.String thirdItemIcon = null;
        java.lang.String thirdItemTitle = null;
        int thirdItemShowTitleInfoViewVISIBLEViewGONE = 0;
        int expandedViewVISIBLEViewINVISIBLE = 0;
        java.lang.String subtitleItemSubtitle = null;
        java.lang.String subtitleItemTitle = null;
        java.lang.String subtitleItemIcon = null;
        int subtitleItemShowSubtitleInfoViewVISIBLEViewGONE = 0;
        java.lang.String fourthItemIcon = null;
        int fourthItemShowTitleInfoViewVISIBLEViewGONE = 0;
        java.lang.String fourthItemTitle = null;

        // Example: after setFirstItem(item) the flags are 0x40. 0x40 & 0x1040 is non-zero, so this
        // section reads the title, icon and showTitleInfo(). 0x40 & 0x1080 is zero, so the second
        // section is skipped.
        if ((dirtyFlags & 0x1040L) != 0) {
                boolean firstItemShowTitleInfo = false;
                // A null item leaves the title and icon null and showTitleInfo false, so the first
                // frame gets GONE.
                if (firstItem != null) {
                    // read firstItem.getTitle()
                    firstItemTitle = firstItem.getTitle();
                    // read firstItem.getIcon()
                    firstItemIcon = firstItem.getIcon();
                    // read firstItem.showTitleInfo()
                    firstItemShowTitleInfo = firstItem.showTitleInfo();
                }
                if((dirtyFlags & 0x1040L) != 0) {
                    if(firstItemShowTitleInfo) {
                            dirtyFlags |= 0x100000L;
                    }
                    else {
                            dirtyFlags |= 0x80000L;
                    }
                }
            // showTitleInfo true gives VISIBLE. False gives GONE, which also takes the frame out
            // of layout instead of only hiding it.
            if(firstItemShowTitleInfo) {
                    firstItemShowTitleInfoViewVISIBLEViewGONE = View.VISIBLE;
            }
            else {
                    firstItemShowTitleInfoViewVISIBLEViewGONE = View.GONE;
            }
        }
        // Same steps for secondItem under bit 0x80 (mask 0x1080). A null item or a false
        // showTitleInfo() again gives GONE.
        if ((dirtyFlags & 0x1080L) != 0) {
                boolean secondItemShowTitleInfo = false;
                if (secondItem != null) {
                    // read secondItem.showTitleInfo()
                    secondItemShowTitleInfo = secondItem.showTitleInfo();
                    // read secondItem.getTitle()
                    secondItemTitle = secondItem.getTitle();
                    // read secondItem.getIcon()
                    secondItemIcon = secondItem.getIcon();
                }
                if((dirtyFlags & 0x1080L) != 0) {
                    if(secondItemShowTitleInfo) {
                            dirtyFlags |= 0x40000L;
                    }
                    else {
                            dirtyFlags |= 0x20000L;
                    }
                }
            if(secondItemShowTitleInfo) {
                    secondItemShowTitleInfoViewVISIBLEViewGONE = View.VISIBLE;
            }
            else {
                    secondItemShowTitleInfoViewVISIBLEViewGONE = View.GONE;
            }
        }
        // Same steps for thirdItem under bit 0x100 (mask 0x1100).
        if ((dirtyFlags & 0x1100L) != 0) {
                boolean thirdItemShowTitleInfo = false;
                if (thirdItem != null) {
                    // read thirdItem.getIcon()
                    thirdItemIcon = thirdItem.getIcon();
                    // read thirdItem.getTitle()
                    thirdItemTitle = thirdItem.getTitle();
                    // read thirdItem.showTitleInfo()
                    thirdItemShowTitleInfo = thirdItem.showTitleInfo();
                }
                if((dirtyFlags & 0x1100L) != 0) {
                    if(thirdItemShowTitleInfo) {
                            dirtyFlags |= 0x1000000L;
                    }
                    else {
                            dirtyFlags |= 0x800000L;
                    }
                }
            if(thirdItemShowTitleInfo) {
                    thirdItemShowTitleInfoViewVISIBLEViewGONE = View.VISIBLE;
            }
            else {
                    thirdItemShowTitleInfoViewVISIBLEViewGONE = View.GONE;
            }
        }
        // This section reads no object, so only the flag decides. False gives INVISIBLE, which
        // hides rootLayout but keeps its space; true gives VISIBLE. mExpanded starts false, so the
        // first full pass hides the root until setExpanded() runs.
        if ((dirtyFlags & 0x1200L) != 0) {
                if((dirtyFlags & 0x1200L) != 0) {
                    if(expanded) {
                            dirtyFlags |= 0x400000L;
                    }
                    else {
                            dirtyFlags |= 0x200000L;
                    }
                }
            if(!expanded) {
                    expandedViewVISIBLEViewINVISIBLE = View.INVISIBLE;
            }
            else {
                    expandedViewVISIBLEViewINVISIBLE = View.VISIBLE;
            }
        }
        // The subtitleItem section runs under bit 0x400. It also reads getSubtitle(), and it
        // decides the frame's visibility with showSubtitleInfo() instead of showTitleInfo().
        if ((dirtyFlags & 0x1400L) != 0) {
                boolean subtitleItemShowSubtitleInfo = false;
                if (subtitleItem != null) {
                    // read subtitleItem.getSubtitle()
                    subtitleItemSubtitle = subtitleItem.getSubtitle();
                    // read subtitleItem.getTitle()
                    subtitleItemTitle = subtitleItem.getTitle();
                    // read subtitleItem.getIcon()
                    subtitleItemIcon = subtitleItem.getIcon();
                    // read subtitleItem.showSubtitleInfo()
                    subtitleItemShowSubtitleInfo = subtitleItem.showSubtitleInfo();
                }
                if((dirtyFlags & 0x1400L) != 0) {
                    if(subtitleItemShowSubtitleInfo) {
                            dirtyFlags |= 0x10000L;
                    }
                    else {
                            dirtyFlags |= 0x8000L;
                    }
                }
            if(subtitleItemShowSubtitleInfo) {
                    subtitleItemShowSubtitleInfoViewVISIBLEViewGONE = View.VISIBLE;
            }
            else {
                    subtitleItemShowSubtitleInfoViewVISIBLEViewGONE = View.GONE;
            }
        }
        // The fourthItem section runs under bit 0x800. The test is written negated, but the
        // mapping is the same: true gives VISIBLE, and false or a null item gives GONE.
        if ((dirtyFlags & 0x1800L) != 0) {
                boolean fourthItemShowTitleInfo = false;
                if (fourthItem != null) {
                    // read fourthItem.getIcon()
                    fourthItemIcon = fourthItem.getIcon();
                    // read fourthItem.showTitleInfo()
                    fourthItemShowTitleInfo = fourthItem.showTitleInfo();
                    // read fourthItem.getTitle()
                    fourthItemTitle = fourthItem.getTitle();
                }
                if((dirtyFlags & 0x1800L) != 0) {
                    if(fourthItemShowTitleInfo) {
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x2000L;
                    }
                }
            if(!fourthItemShowTitleInfo) {
                    fourthItemShowTitleInfoViewVISIBLEViewGONE = View.GONE;
            }
            else {
                    fourthItemShowTitleInfoViewVISIBLEViewGONE = View.VISIBLE;
            }
        }
        // Views are written only in this second group, after all values are computed. Each block
        // tests the same mask as the section that filled its locals, so a skipped section never
        // pushes its null or 0 defaults over earlier values.
        if ((dirtyFlags & 0x1200L) != 0) {
            this.rootLayout.setVisibility(expandedViewVISIBLEViewINVISIBLE);
        }
        if ((dirtyFlags & 0x1400L) != 0) {
            // The whole PromoteInfo goes to the promote-item include, while its icon, title and
            // subtitle go separately to the content include. One setter call therefore keeps both
            // includes in step.
            this.subtitleBinding.setPromoteInfo(subtitleItem);
            this.subtitleFrame.setVisibility(subtitleItemShowSubtitleInfoViewVISIBLEViewGONE);
            this.subtitleContentBinding.setIcon(subtitleItemIcon);
            this.subtitleContentBinding.setSubtitle(subtitleItemSubtitle);
            this.subtitleContentBinding.setTitle(subtitleItemTitle);
        }
        // The first, second, third and fourth blocks follow the same pattern: item to the
        // promote-item include, computed visibility to the frame, and icon and title to the
        // content include.
        if ((dirtyFlags & 0x1040L) != 0) {
            this.firstBinding.setPromoteInfo(firstItem);
            this.firstFrame.setVisibility(firstItemShowTitleInfoViewVISIBLEViewGONE);
            this.firstContentBinding.setIcon(firstItemIcon);
            this.firstContentBinding.setTitle(firstItemTitle);
        }
        if ((dirtyFlags & 0x1080L) != 0) {
            this.secondBinding.setPromoteInfo(secondItem);
            this.secondFrame.setVisibility(secondItemShowTitleInfoViewVISIBLEViewGONE);
            this.secondContentBinding.setIcon(secondItemIcon);
            this.secondContentBinding.setTitle(secondItemTitle);
        }
        if ((dirtyFlags & 0x1100L) != 0) {
            this.thirdBinding.setPromoteInfo(thirdItem);
            this.thirdFrame.setVisibility(thirdItemShowTitleInfoViewVISIBLEViewGONE);
            this.thirdContentBinding.setIcon(thirdItemIcon);
            this.thirdContentBinding.setTitle(thirdItemTitle);
        }
        if ((dirtyFlags & 0x1800L) != 0) {
            this.fourthBinding.setPromoteInfo(fourthItem);
            this.fourthFrame.setVisibility(fourthItemShowTitleInfoViewVISIBLEViewGONE);
            this.fourthContentBinding.setIcon(fourthItemIcon);
            this.fourthContentBinding.setTitle(fourthItemTitle);
        }
        // All ten includes get their turn on every pass, in the same order as invalidateAll().
        executeBindingsOn(subtitleBinding);
        executeBindingsOn(subtitleContentBinding);
        executeBindingsOn(firstBinding);
        executeBindingsOn(firstContentBinding);
        executeBindingsOn(secondBinding);
        executeBindingsOn(secondContentBinding);
        executeBindingsOn(thirdBinding);
        executeBindingsOn(thirdContentBinding);
        executeBindingsOn(fourthBinding);
        executeBindingsOn(fourthContentBinding);
    }
    // Dirty bits: 0x1-0x20 observed local fields, 0x40 firstItem, 0x80 secondItem, 0x100 thirdItem,
    // 0x200 expanded, 0x400 subtitleItem, 0x800 fourthItem, 0x1000 full rebind.
    public long mDirtyFlags = 0xffffffffffffffffL;
    @Override
    public final void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // The owner goes to this binding first and then to each include, so all ten includes use
        // the same lifecycle owner as their parent.
        super.setLifecycleOwner(lifecycleOwner);
        this.subtitleBinding.setLifecycleOwner(lifecycleOwner);
        this.subtitleContentBinding.setLifecycleOwner(lifecycleOwner);
        this.firstBinding.setLifecycleOwner(lifecycleOwner);
        this.firstContentBinding.setLifecycleOwner(lifecycleOwner);
        this.secondBinding.setLifecycleOwner(lifecycleOwner);
        this.secondContentBinding.setLifecycleOwner(lifecycleOwner);
        this.thirdBinding.setLifecycleOwner(lifecycleOwner);
        this.thirdContentBinding.setLifecycleOwner(lifecycleOwner);
        this.fourthBinding.setLifecycleOwner(lifecycleOwner);
        this.fourthContentBinding.setLifecycleOwner(lifecycleOwner);
    }
    @Override
    public final void setFirstItem(PromoteInfo FirstItem) {
        // Stores the value before setting the bit, so the pass that the bit schedules reads the
        // new item. notifyPropertyChanged() then tells registered property callbacks, and
        // requestRebind() schedules executeBindings().
        this.mFirstItem = FirstItem;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(41);
        requestRebind();
    }
    @Override
    public final void setSecondItem(PromoteInfo SecondItem) {
        this.mSecondItem = SecondItem;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(42);
        requestRebind();
    }
    @Override
    public final void setThirdItem(PromoteInfo ThirdItem) {
        this.mThirdItem = ThirdItem;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(43);
        requestRebind();
    }
    @Override
    public final void setExpanded() {
        // Takes no argument and always writes true. Calling it again only marks bit 0x200 once
        // more and schedules another pass.
        this.mExpanded = true;
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(64);
        requestRebind();
    }
    @Override
    public final void setFourthItem(PromoteInfo FourthItem) {
        this.mFourthItem = FourthItem;
        synchronized(this) {
            mDirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(44);
        requestRebind();
    }
    @Override
    public final void setSubtitleItem(PromoteInfo SubtitleItem) {
        // Unlike the other setters, it sends no notifyPropertyChanged(); it only sets bit 0x400
        // and requests a rebind.
        this.mSubtitleItem = SubtitleItem;
        synchronized(this) {
            mDirtyFlags |= 0x400L;
        }
        requestRebind();
    }
}
