/*
 * Binds one app tile: a label, four icon ImageViews and four badge views, driven by the app bean,
 * four drawables and five Boolean flags held in AppItemBinding4. Each setter stores its value,
 * sets one bit in mDirtyFlags and requests a rebind. executeBindings then takes and clears the
 * bits under the lock and updates only the views whose masks match. Bits 0x1, 0x2, 0x8, 0x20 and
 * 0x200 belong to the app and to the second, third, fourth and first icons, and 0x400 is a full
 * rebind. The badges and the label's visibility depend on bits that no shown setter sets, so they
 * are recomputed only on a full rebind.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.maintenance.ImageBindingAdapter;

import ansh0.ehgo4.ex1k8.R;
import ansh0.ehgo4.ex1k8.data.model.AppBean;

public final class AppIconItemBinding extends AppItemBinding4 {

    /**
     * Only icon_context is found by view id, into slot 10; mapBindings fills the other slots from
     * the views' binding tags.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.icon_context, 10);
    }
    @androidx.annotation.NonNull
    public final ImageView mboundView4;
    @androidx.annotation.NonNull
    public final ImageView mboundView1;
    @androidx.annotation.NonNull
    public final ImageView mboundView2;
    @androidx.annotation.NonNull
    public final ImageView mboundView3;
    @androidx.annotation.NonNull
    public final AppCompatImageView mboundView5;
    @androidx.annotation.NonNull
    public final AppCompatImageView mboundView6;
    @androidx.annotation.NonNull
    public final AppCompatImageView mboundView7;
    @androidx.annotation.NonNull
    public final AppCompatImageView mboundView8;
    @androidx.annotation.NonNull
    public final TextView mboundView9;

    public AppIconItemBinding(@androidx.annotation.NonNull View root) {
        // Eleven slots: the root layout at 0, the nine bound views at 1 to 9, and the id-mapped
        // view at 10.
        this(root, ViewDataBinding.mapBindings(null, root, 11, null, sViewsWithIds));
    }

    private AppIconItemBinding(View root, Object[] bindings) {
        super(null, root
            , (ConstraintLayout) bindings[0]
            );
        // only type-checked, no field keeps it
        FrameLayout imagesContext = (FrameLayout) bindings[10];
        // Each bound view's binding tag is cleared once the view is held in a field; setRootTag
        // then ties this binding to the root view.
        this.rootLayout.setTag(null);
        this.mboundView1 = (ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (ImageView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (ImageView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (AppCompatImageView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (AppCompatImageView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (AppCompatImageView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (AppCompatImageView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (TextView) bindings[9];
        this.mboundView9.setTag(null);
        setRootTag(root);
        // Runs after the field initializer has set every bit, narrowing the flags to 0x400 so the
        // first pass binds every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, because 0x400 is part of every input mask tested
                // in executeBindings, so this one bit makes every view update.
                mDirtyFlags = 0x400L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Stays true from any setter or invalidateAll call until executeBindings clears the flags.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setFirstIcon(@androidx.annotation.Nullable Drawable FirstIcon) {
        // Bit 0x200 is tested together with 0x400 as mask 0x600 for the first icon view; property
        // id 2 goes to any registered property-change callbacks before the rebind is requested.
        this.mFirstIcon = FirstIcon;
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @Override
    public void setSecondIcon(@androidx.annotation.Nullable Drawable SecondIcon) {
        this.mSecondIcon = SecondIcon;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @Override
    public void setThirdIcon(@androidx.annotation.Nullable Drawable ThirdIcon) {
        this.mThirdIcon = ThirdIcon;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    @Override
    public void setFourthIcon(@androidx.annotation.Nullable Drawable FourthIcon) {
        this.mFourthIcon = FourthIcon;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    @Override
    public void setApp(@androidx.annotation.Nullable AppBean App) {
        // Only bit 0x1 is set, so a new app refreshes the label text but not its visibility, which
        // follows hasUpdate under mask 0x410.
        this.mApp = App;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // The flags are taken and cleared in one locked step, so a setter that runs during binding
        // sets bits for the next pass instead of having them wiped.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The fields are copied into locals once, and every branch below works from this snapshot.
        AppBean app = mApp;
        Drawable secondIcon = mSecondIcon;
        Boolean isRunning = mIsRunning;
        Drawable thirdIcon = mThirdIcon;
        Boolean hasUpdate = mHasUpdate;
        Drawable fourthIcon = mFourthIcon;
        Boolean isPaid = mIsPaid;
        Boolean isFavorite = mIsFavorite;
        Boolean isPinned = mIsPinned;
        Drawable firstIcon = mFirstIcon;
        String appLabel = null;

        if ((dirtyFlags & 0x401L) != 0) {
            // A null app leaves appLabel null, and that null is what gets passed to setText below.
            if (app != null) {
                // read app.label
                appLabel = app.label;
            }
        }
        // flags above 0x400 record which side of each condition was taken
        int secondIconViewVisibility = 0;
        // Mask 0x402 is the second icon's own bit 0x2 plus the full-rebind bit. For example,
        // setSecondIcon(null) sets 0x2, so 0x2 & 0x402 is nonzero and mboundView2 becomes GONE.
        if ((dirtyFlags & 0x402L) != 0) {
            // read (SecondIcon) == (null)
            boolean secondIconMissing = secondIcon == null;
            if ((dirtyFlags & 0x402L) != 0) {
                if (secondIconMissing) {
                        dirtyFlags |= 0x40000000L;
                }
                else {
                        dirtyFlags |= 0x20000000L;
                }
            }
            secondIconViewVisibility = ((secondIconMissing) ? (View.GONE) : (View.VISIBLE));
        }
        int thirdIconViewVisibility = 0;
        if ((dirtyFlags & 0x408L) != 0) {
            // read (ThirdIcon) == (null)
            boolean thirdIconMissing = thirdIcon == null;
            if ((dirtyFlags & 0x408L) != 0) {
                if (thirdIconMissing) {
                        dirtyFlags |= 0x1000000L;
                }
                else {
                        dirtyFlags |= 0x800000L;
                }
            }
            thirdIconViewVisibility = ((thirdIconMissing) ? (View.GONE) : (View.VISIBLE));
        }
        boolean hasUpdateValue = false;
        int mboundView9Visibility = 0;
        // Mask 0x5d4 is the union of the four badge masks and the label-visibility mask 0x410, so
        // hasUpdate is unboxed whenever any of them is dirty; safeUnbox turns null into false.
        if ((dirtyFlags & 0x5d4L) != 0) {
            hasUpdateValue = ViewDataBinding.safeUnbox(hasUpdate);
            // When hasUpdate is true, this block and the next three set 0x1000, 0x40000, 0x4000000
            // and 0x10000000. These bits later gate the unboxing of isPinned, isPaid, isRunning
            // and isFavorite, so this block must run before those reads.
            if ((dirtyFlags & 0x510L) != 0) {
                if (hasUpdateValue) {
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                }
            }
            if ((dirtyFlags & 0x450L) != 0) {
                if (hasUpdateValue) {
                        dirtyFlags |= 0x40000L;
                }
                else {
                        dirtyFlags |= 0x20000L;
                }
            }
            if ((dirtyFlags & 0x414L) != 0) {
                if (hasUpdateValue) {
                        dirtyFlags |= 0x4000000L;
                }
                else {
                        dirtyFlags |= 0x2000000L;
                }
            }
            if ((dirtyFlags & 0x490L) != 0) {
                if (hasUpdateValue) {
                        dirtyFlags |= 0x10000000L;
                }
                else {
                        dirtyFlags |= 0x8000000L;
                }
            }
            if ((dirtyFlags & 0x410L) != 0) {
                if (hasUpdateValue) {
                        dirtyFlags |= 0x1000000000L;
                }
                else {
                        dirtyFlags |= 0x800000000L;
                }
            }
            if ((dirtyFlags & 0x410L) != 0) {
                    // The label shows only while hasUpdate is false. For example, a null hasUpdate
                    // unboxes to false, so the label is VISIBLE and every badge ends up GONE.
                    mboundView9Visibility = hasUpdateValue ? View.GONE : View.VISIBLE;
            }
        }
        int fourthIconViewVisibility = 0;
        if ((dirtyFlags & 0x420L) != 0) {
            // read (FourthIcon) == (null)
            boolean fourthIconMissing = fourthIcon == null;
            if ((dirtyFlags & 0x420L) != 0) {
                if (fourthIconMissing) {
                        dirtyFlags |= 0x400000L;
                }
                else {
                        dirtyFlags |= 0x200000L;
                }
            }
            fourthIconViewVisibility = ((fourthIconMissing) ? (View.GONE) : (View.VISIBLE));
        }
        int firstIconViewVisibility = 0;
        // The first icon's bit is 0x200, so its mask with the full-rebind bit is 0x600.
        if ((dirtyFlags & 0x600L) != 0) {
            // read (FirstIcon) == (null)
            boolean firstIconMissing = firstIcon == null;
            if ((dirtyFlags & 0x600L) != 0) {
                if (firstIconMissing) {
                        dirtyFlags |= 0x400000000L;
                }
                else {
                        dirtyFlags |= 0x200000000L;
                }
            }
            firstIconViewVisibility = ((firstIconMissing) ? (View.GONE) : (View.VISIBLE));
        }
        boolean isRunningValue = false;
        // This is skipped when hasUpdate is false, since the gating bit is set only on its true
        // side; isRunningValue then stays false.
        if ((dirtyFlags & 0x4000000L) != 0) {
            isRunningValue = ViewDataBinding.safeUnbox(isRunning);
        }
        boolean isPaidValue = false;
        if ((dirtyFlags & 0x40000L) != 0) {
            isPaidValue = ViewDataBinding.safeUnbox(isPaid);
        }
        boolean isFavoriteValue = false;
        if ((dirtyFlags & 0x10000000L) != 0) {
            isFavoriteValue = ViewDataBinding.safeUnbox(isFavorite);
        }
        boolean isPinnedValue = false;
        if ((dirtyFlags & 0x1000L) != 0) {
            isPinnedValue = ViewDataBinding.safeUnbox(isPinned);
        }
        // each badge is shown only while hasUpdate is set as well
        int mboundView6Visibility = 0;
        // For example, with hasUpdate true and isPinned TRUE, 0x1000 was set, isPinnedValue is
        // true and mboundView6 becomes VISIBLE; with isPinned null it unboxes to false and the
        // view is GONE.
        if ((dirtyFlags & 0x510L) != 0) {
            if (!hasUpdateValue) {
                isPinnedValue = false;
            }
            if ((dirtyFlags & 0x510L) != 0) {
                if (isPinnedValue) {
                        dirtyFlags |= 0x4000L;
                }
                else {
                        dirtyFlags |= 0x2000L;
                }
            }
            mboundView6Visibility = isPinnedValue ? View.VISIBLE : View.GONE;
        }
        int mboundView5Visibility = 0;
        // Paid badge on mboundView5: its mask is bit 0x40 plus 0x10, the bit shared by every mask
        // that reads hasUpdate.
        if ((dirtyFlags & 0x450L) != 0) {
            if (!hasUpdateValue) {
                isPaidValue = false;
            }
            if ((dirtyFlags & 0x450L) != 0) {
                if (isPaidValue) {
                        dirtyFlags |= 0x100000L;
                }
                else {
                        dirtyFlags |= 0x80000L;
                }
            }
            mboundView5Visibility = isPaidValue ? View.VISIBLE : View.GONE;
        }
        int mboundView8Visibility = 0;
        // Running badge on mboundView8, under mask 0x414, which combines bit 0x4 with the
        // hasUpdate bit 0x10.
        if ((dirtyFlags & 0x414L) != 0) {
            if (!hasUpdateValue) {
                isRunningValue = false;
            }
            if ((dirtyFlags & 0x414L) != 0) {
                if (isRunningValue) {
                        dirtyFlags |= 0x10000L;
                }
                else {
                        dirtyFlags |= 0x8000L;
                }
            }
            mboundView8Visibility = isRunningValue ? View.VISIBLE : View.GONE;
        }
        int mboundView7Visibility = 0;
        // Favorite badge on mboundView7, under mask 0x490.
        if ((dirtyFlags & 0x490L) != 0) {
            if (!hasUpdateValue) {
                isFavoriteValue = false;
            }
            if ((dirtyFlags & 0x490L) != 0) {
                if (isFavoriteValue) {
                        dirtyFlags |= 0x100000000L;
                }
                else {
                        dirtyFlags |= 0x80000000L;
                }
            }
            mboundView7Visibility = isFavoriteValue ? View.VISIBLE : View.GONE;
        }
        // Views are written only after every value has been computed. Each write uses the same
        // mask as its computation, so a view whose inputs are clean keeps its current state.
        if ((dirtyFlags & 0x600L) != 0) {
            this.mboundView1.setVisibility(firstIconViewVisibility);
            // loadImage runs even for a null drawable, after the view has been set GONE; the third
            // argument is the same fixed resource id for all four icons.
            ImageBindingAdapter.loadImage(this.mboundView1, firstIcon, 2131165386);
        }
        if ((dirtyFlags & 0x402L) != 0) {
            this.mboundView2.setVisibility(secondIconViewVisibility);
            ImageBindingAdapter.loadImage(this.mboundView2, secondIcon, 2131165386);
        }
        if ((dirtyFlags & 0x408L) != 0) {
            this.mboundView3.setVisibility(thirdIconViewVisibility);
            ImageBindingAdapter.loadImage(this.mboundView3, thirdIcon, 2131165386);
        }
        if ((dirtyFlags & 0x420L) != 0) {
            this.mboundView4.setVisibility(fourthIconViewVisibility);
            ImageBindingAdapter.loadImage(this.mboundView4, fourthIcon, 2131165386);
        }
        if ((dirtyFlags & 0x450L) != 0) {
            this.mboundView5.setVisibility(mboundView5Visibility);
        }
        if ((dirtyFlags & 0x510L) != 0) {
            this.mboundView6.setVisibility(mboundView6Visibility);
        }
        if ((dirtyFlags & 0x490L) != 0) {
            this.mboundView7.setVisibility(mboundView7Visibility);
        }
        if ((dirtyFlags & 0x414L) != 0) {
            this.mboundView8.setVisibility(mboundView8Visibility);
        }
        if ((dirtyFlags & 0x401L) != 0) {
            // The guard is the same 0x401 mask that read appLabel, so the label text is set only
            // in a pass that read the app.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView9, appLabel);
        }
        if ((dirtyFlags & 0x410L) != 0) {
            // Label visibility is under mask 0x410, so it tracks hasUpdate only and is not
            // refreshed by setApp alone.
            this.mboundView9.setVisibility(mboundView9Visibility);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
