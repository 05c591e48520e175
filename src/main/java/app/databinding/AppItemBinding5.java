/*
 * Binds an app grid item: an app label, four optional icons and four status badges. Setters store
 * the value in an inherited field, set that variable's bit in mDirtyFlags and request a rebind.
 * executeBindings() snapshots and clears the bits and updates only the views whose masks overlap
 * them. Each icon view is shown when its Drawable is non-null and gone when it is null. A badge is
 * shown only while hasUpdate and its own flag are both true, and the name is hidden exactly when
 * hasUpdate is true.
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

import ansh0.ehgo4.ex1k8.data.model.AppBean;

import app.maintenance.ImageBindingAdapter;

public final class AppItemBinding5 extends AppBaseBinding {
    public static final SparseIntArray sViewIds;

    public final ImageView imageOne;
    public final ImageView imageTwo;
    public final ImageView imageThree;
    public final ImageView imageFour;
    public final AppCompatImageView imageFive;
    public final AppCompatImageView imageMarker;
    public final AppCompatImageView imageSix;
    public final AppCompatImageView imageSeven;
    public final TextView tvName;
    /**
     * Bits as the masks in executeBindings() use them: 1 app, 2 second icon, 4 running, 8 third
     * icon, 16 hasUpdate, 32 fourth icon, 64 paid, 128 favorite, 256 pinned, 512 first icon, 1024
     * full refresh. Higher bits are set only during a pass to mark branches.
     */
    public long mDirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewIds = sparseIntArray;
        // Puts the one view id into slot 10. The count 11 passed to mapBindings below must stay larger than
        // every slot used.
        sparseIntArray.put(2131427425, 10);
    }

    public AppItemBinding5(View view) {
        super(null, view);
        // -1 marks every bit pending until invalidateAll() below replaces it with 1024.
        this.mDirtyFlags = -1;
        // Eleven slots: 0 is the root, 1 to 9 are the bound views, and 10 is the id-mapped frame.
        final Object[] objArr = mapBindings(null, view, 11, null, sViewIds);
        // the view at index 10 is only type-checked
        FrameLayout frameLayout = (FrameLayout) objArr[10];
        ConstraintLayout constraintLayout = (ConstraintLayout) objArr[0];
        constraintLayout.setTag(null);

        this.imageOne = (ImageView) objArr[1];
        this.imageOne.setTag(null);
        this.imageTwo = (ImageView) objArr[2];
        this.imageTwo.setTag(null);
        this.imageThree = (ImageView) objArr[3];
        this.imageThree.setTag(null);
        this.imageFour = (ImageView) objArr[4];
        this.imageFour.setTag(null);
        this.imageFive = (AppCompatImageView) objArr[5];
        this.imageFive.setTag(null);
        this.imageMarker = (AppCompatImageView) objArr[6];
        this.imageMarker.setTag(null);
        this.imageSix = (AppCompatImageView) objArr[7];
        this.imageSix.setTag(null);
        this.imageSeven = (AppCompatImageView) objArr[8];
        this.imageSeven.setTag(null);
        this.tvName = (TextView) objArr[9];
        this.tvName.setTag(null);

        setRootTag(view);
        // invalidateAll() runs last, after every view field is assigned.
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags == 0) {
                return false;
            }
        }
        return true;
    }

    /**
     * 1024 is part of every mask in executeBindings(), so the next pass refreshes all views.
     */
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1024;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Bit 512 is covered only by mask 0x600, so a new first icon redraws imageOne alone.
     */
    @Override
    public final void setFirstIcon(Drawable drawable) {
        this.mFirstIcon = drawable;
        synchronized (this) {
            this.mDirtyFlags |= 512;
        }
        notifyPropertyChanged(2);
        requestRebind();
    }

    /**
     * Bit 32 falls only under mask 0x420, so only imageFour is redrawn.
     */
    @Override
    public final void setFourthIcon(Drawable drawable) {
        this.mFourthIcon = drawable;
        synchronized (this) {
            this.mDirtyFlags |= 32;
        }
        notifyPropertyChanged(5);
        requestRebind();
    }

    /**
     * Bit 2 falls only under mask 0x402, so only imageTwo is redrawn.
     */
    @Override
    public final void setSecondIcon(Drawable drawable) {
        this.mSecondIcon = drawable;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(3);
        requestRebind();
    }

    /**
     * Bit 8 falls only under mask 0x408, so only imageThree is redrawn.
     */
    @Override
    public final void setThirdIcon(Drawable drawable) {
        this.mThirdIcon = drawable;
        synchronized (this) {
            this.mDirtyFlags |= 8;
        }
        notifyPropertyChanged(4);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        AppBean appInfo = this.mApp;
        Drawable secondIcon = this.mSecondIcon;
        Boolean isRunning = this.mIsRunning;
        Drawable thirdIcon = this.mThirdIcon;
        Boolean hasUpdate = this.mHasUpdate;
        Drawable fourthIcon = this.mFourthIcon;
        Boolean isPaid = this.mIsPaid;
        Boolean isFavorite = this.mIsFavorite;
        Boolean isPinned = this.mIsPinned;
        Drawable firstIcon = this.mFirstIcon;

        String label;
        // label stays null when mApp is null, which clears the text of tvName.
        if ((dirtyFlags & 0x401L) != 0L && appInfo != null) {
            label = appInfo.label;
        } else {
            label = null;
        }

        long secondIconFlags = dirtyFlags & 0x402L;
        int secondIconVisibility;
        // A null secondIcon gives 8 (View.GONE) and any Drawable gives 0; the large constants only
        // mark the branch taken.
        if (secondIconFlags != 0L) {
            boolean noSecondIcon = secondIcon == null;
            if (secondIconFlags != 0L) {
                dirtyFlags |= noSecondIcon ? 1073741824L : 536870912L;
            }
            secondIconVisibility = noSecondIcon ? 8 : 0;
        } else {
            secondIconVisibility = 0;
        }

        long thirdIconFlags = dirtyFlags & 0x408L;
        int thirdIconVisibility;
        if (thirdIconFlags != 0L) {
            boolean noThirdIcon = thirdIcon == null;
            if (thirdIconFlags != 0L) {
                dirtyFlags |= noThirdIcon ? 16777216L : 8388608L;
            }
            thirdIconVisibility = noThirdIcon ? 8 : 0;
        } else {
            thirdIconVisibility = 0;
        }

        boolean hasUpdateValue;
        int labelVisibility;
        // hasUpdate is unboxed when bit 16, a badge bit or the refresh bit is set, and safeUnbox
        // turns null into false. Each badge branch sets a marker bit that later decides whether
        // that badge's own Boolean is read.
        if ((dirtyFlags & 0x5d4L) != 0L) {
            hasUpdateValue = safeUnbox(hasUpdate);
            if ((dirtyFlags & 0x510L) != 0L) {
                if (hasUpdateValue) {
                    dirtyFlags |= 0x1000L;
                } else {
                    dirtyFlags |= 0x800L;
                }
            }
            if ((dirtyFlags & 0x450L) != 0L) {
                if (hasUpdateValue) {
                    dirtyFlags |= 0x40000L;
                } else {
                    dirtyFlags |= 0x20000L;
                }
            }
            if ((dirtyFlags & 0x414L) != 0L) {
                if (hasUpdateValue) {
                    dirtyFlags |= 0x4000000L;
                } else {
                    dirtyFlags |= 0x2000000L;
                }
            }
            if ((dirtyFlags & 0x490L) != 0L) {
                if (hasUpdateValue) {
                    dirtyFlags |= 0x10000000L;
                } else {
                    dirtyFlags |= 0x8000000L;
                }
            }
            if ((dirtyFlags & 0x410L) != 0L) {
                // These label markers are not read again; labelVisibility is the only output of
                // this branch.
                dirtyFlags |= hasUpdateValue ? 68719476736L : 34359738368L;
            }
            if ((dirtyFlags & 0x410L) != 0L) {
                // The name is hidden when an update is flagged: hasUpdate true gives 8, and false
                // or null gives 0.
                labelVisibility = hasUpdateValue ? 8 : 0;
            } else {
                labelVisibility = 0;
            }
        } else {
            hasUpdateValue = false;
            labelVisibility = 0;
        }

        long fourthIconFlags = dirtyFlags & 0x420L;
        int fourthIconVisibility;
        if (fourthIconFlags != 0L) {
            boolean noFourthIcon = fourthIcon == null;
            if (fourthIconFlags != 0L) {
                dirtyFlags |= noFourthIcon ? 4194304L : 2097152L;
            }
            fourthIconVisibility = noFourthIcon ? 8 : 0;
        } else {
            fourthIconVisibility = 0;
        }

        long firstIconFlags = dirtyFlags & 0x600L;
        int firstIconVisibility;
        if (firstIconFlags != 0L) {
            boolean noFirstIcon = firstIcon == null;
            if (firstIconFlags != 0L) {
                dirtyFlags |= noFirstIcon ? 17179869184L : 8589934592L;
            }
            firstIconVisibility = noFirstIcon ? 8 : 0;
        } else {
            firstIconVisibility = 0;
        }

        boolean running;
        // Each badge flag is read only if its marker shows hasUpdate was true, so with hasUpdate
        // false all four stay false without being unboxed.
        if ((dirtyFlags & 0x4000000L) != 0L) {
            running = safeUnbox(isRunning);
        } else {
            running = false;
        }
        boolean paid;
        if ((dirtyFlags & 0x40000L) != 0L) {
            paid = safeUnbox(isPaid);
        } else {
            paid = false;
        }
        boolean favorite;
        if ((dirtyFlags & 0x10000000L) != 0L) {
            favorite = safeUnbox(isFavorite);
        } else {
            favorite = false;
        }
        boolean pinned;
        if ((dirtyFlags & 0x1000L) != 0L) {
            pinned = safeUnbox(isPinned);
        } else {
            pinned = false;
        }

        // Example: hasUpdate true and isPinned true give pinnedVisibility 0. hasUpdate true with
        // isPinned null, or hasUpdate false, gives 8.
        long pinnedFlags = dirtyFlags & 0x510L;
        int pinnedVisibility;
        if (pinnedFlags != 0L) {
            if (!hasUpdateValue) {
                pinned = false;
            }
            if (pinnedFlags != 0L) {
                dirtyFlags |= pinned ? 16384L : 8192L;
            }
            pinnedVisibility = pinned ? 0 : 8;
        } else {
            pinnedVisibility = 0;
        }

        long paidFlags = dirtyFlags & 0x450L;
        int paidVisibility;
        if (paidFlags != 0L) {
            if (!hasUpdateValue) {
                paid = false;
            }
            if (paidFlags != 0L) {
                dirtyFlags |= paid ? 1048576L : 524288L;
            }
            paidVisibility = paid ? 0 : 8;
        } else {
            paidVisibility = 0;
        }

        long runningFlags = dirtyFlags & 0x414L;
        int runningVisibility;
        if (runningFlags != 0L) {
            if (!hasUpdateValue) {
                running = false;
            }
            if (runningFlags != 0L) {
                dirtyFlags |= running ? 65536L : 32768L;
            }
            runningVisibility = running ? 0 : 8;
        } else {
            runningVisibility = 0;
        }

        long favoriteFlags = dirtyFlags & 0x490L;
        int favoriteVisibility;
        if (favoriteFlags != 0L) {
            if (!hasUpdateValue) {
                favorite = false;
            }
            if (favoriteFlags != 0L) {
                dirtyFlags |= favorite ? 4294967296L : 2147483648L;
            }
            favoriteVisibility = favorite ? 0 : 8;
        } else {
            favoriteVisibility = 0;
        }

        // Each icon's visibility is set before its Drawable is bound through
        // ImageBindingAdapter.bindImage, and all four icons use the same resource id.
        if ((dirtyFlags & 0x600L) != 0L) {
            this.imageOne.setVisibility(firstIconVisibility);
            ImageBindingAdapter.bindImage(this.imageOne, firstIcon, 2131165386);
        }
        if ((dirtyFlags & 0x402L) != 0L) {
            this.imageTwo.setVisibility(secondIconVisibility);
            ImageBindingAdapter.bindImage(this.imageTwo, secondIcon, 2131165386);
        }
        if ((dirtyFlags & 0x408L) != 0L) {
            this.imageThree.setVisibility(thirdIconVisibility);
            ImageBindingAdapter.bindImage(this.imageThree, thirdIcon, 2131165386);
        }
        if ((dirtyFlags & 0x420L) != 0L) {
            this.imageFour.setVisibility(fourthIconVisibility);
            ImageBindingAdapter.bindImage(this.imageFour, fourthIcon, 2131165386);
        }
        if ((dirtyFlags & 0x450L) != 0L) {
            this.imageFive.setVisibility(paidVisibility);
        }
        if ((dirtyFlags & 0x510L) != 0L) {
            this.imageMarker.setVisibility(pinnedVisibility);
        }
        if ((dirtyFlags & 0x490L) != 0L) {
            this.imageSix.setVisibility(favoriteVisibility);
        }
        if ((dirtyFlags & 0x414L) != 0L) {
            this.imageSeven.setVisibility(runningVisibility);
        }
        // tvName uses two masks: 0x401 for its text from the app and 0x410 for its visibility from
        // hasUpdate.
        if ((dirtyFlags & 0x401L) != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvName, label);
        }
        if ((dirtyFlags & 0x410L) != 0L) {
            this.tvName.setVisibility(labelVisibility);
        }
    }
}
