/*
 * Maps a state-layout root into the base binding's fields, wraps an included loading-fail binding,
 * and pushes the view model's ui state into it. invalidateAll() sets the 0x4 full-rebind bit and
 * cascades to the include. executeBindings() re-reads uiState when bit 0x2 or 0x4 is set, pushes
 * five values, calls bindDefaults() only on a full rebind, and then runs the include's own pass. A
 * change reported by the include sets 0x1, which triggers a pass without re-reading uiState.
 */
package app.databinding;

import androidx.databinding.ViewDataBinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.leanback.widget.VerticalGridView;

import ansh0.ehgo4.ex1k8.filemanager.ui.home.remotepush.RemotePushServerUiState;

import com.tv.base.data.StateLayoutUiState;



/**
 * Binds the state layout: an included loading-fail layout plus views found through the id table.
 * Every value it pushes comes from viewModel.uiState during executeBindings().
 */
public final class StateLayoutBinding extends WeatherBaseBinding  {

    /**
     * Uses 14 slots: 0 is the root ConstraintLayout, 1 is the FrameLayout hosting the include, 2
     * is the include's binding, and 3-13 are views found by id.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(14);
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sIncludes.setIncludes(1, new String[]{"layout_loading_fail"}, new int[]{2}, new int[]{2131624109});
        sViewsWithIds.put(ansh0.ehgo4.ex1k8.R.id.city_loading_view, 3);
        sViewsWithIds.put(ansh0.ehgo4.ex1k8.R.id.no_city_place_holder, 4);
        sViewsWithIds.put(ansh0.ehgo4.ex1k8.R.id.no_city_tip_text, 5);
        sViewsWithIds.put(ansh0.ehgo4.ex1k8.R.id.card_settings, 6);
        sViewsWithIds.put(ansh0.ehgo4.ex1k8.R.id.loading_tip_text, 7);
        sViewsWithIds.put(ansh0.ehgo4.ex1k8.R.id.retry_button, 8);
        sViewsWithIds.put(ansh0.ehgo4.ex1k8.R.id.back_home_button, 9);
        sViewsWithIds.put(ansh0.ehgo4.ex1k8.R.id.fail_tip_text, 10);
        sViewsWithIds.put(ansh0.ehgo4.ex1k8.R.id.no_city_tip_icon, 11);
        sViewsWithIds.put(ansh0.ehgo4.ex1k8.R.id.no_city_tip_text_2, 12);
        sViewsWithIds.put(ansh0.ehgo4.ex1k8.R.id.top_view, 13);
    }

    public StateLayoutBinding(View root) {
        this(root, androidx.databinding.ViewDataBinding.mapBindings(null, root, 14, sIncludes, sViewsWithIds));
    }
    private StateLayoutBinding(View root, Object[] bindings) {
        // Slot 0, the root, is not passed on and only has its tag cleared below. Slot 2 is the
        // included binding and slot 1 is its host frame.
        super(null, root
            , (View) bindings[6]
            , (VerticalGridView) bindings[13]
            , (ConstraintLayout) bindings[4]
            , (TextView) bindings[12]
            , (ImageView) bindings[9]
            , (LayoutLoadingFailBinding) bindings[2]
            , (FrameLayout) bindings[1]
            );
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Registers the include as contained, so its rebind requests go through this binding.
        if (this.cityLoadingFailLayout != null) {
            setContainedBinding(this.cityLoadingFailLayout);
        }
        this.container.setTag(null);
        // invalidateAll() runs last because it dereferences cityLoadingFailLayout, which must already be set
        // by super().
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Replaces any pending bits with 0x4, which lies in both masks below. A full pass
                // therefore re-reads uiState and also calls bindDefaults().
                mDirtyFlags = 0x4L;
        }
        cityLoadingFailLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (cityLoadingFailLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the included binding, is handled.
        switch(localFieldId) {
            case 0 :
                return onChangeCityLoadingFailLayout((LayoutLoadingFailBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeCityLoadingFailLayout(LayoutLoadingFailBinding CityLoadingFailLayout, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            // Returning true makes the library request a rebind. Because 0x1 lies outside both
            // masks, that pass only runs the include's own bindings.
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        RemotePushServerUiState weatherStateViewModel = viewModel;
        StateLayoutUiState weatherStateViewModelUiState = null;
        java.lang.String weatherStateViewModelUiStateLoadingTip = null;
        java.lang.String weatherStateViewModelUiStateFailTip = null;
        boolean weatherStateViewModelUiStateShowFail = false;
        boolean weatherStateViewModelUiStateShowLoading = false;
        boolean weatherStateViewModelUiStateNoNetwork = false;

        if ((dirtyFlags & 0x6L) != 0) {
                // A null viewModel or a null uiState leaves both tips null and all three flags
                // false. Those defaults are still pushed to the include.
                if (weatherStateViewModel != null) {
                    // read weatherStateViewModel.uiState
                    weatherStateViewModelUiState = weatherStateViewModel.getUiState();
                }
                if (weatherStateViewModelUiState != null) {
                    weatherStateViewModelUiStateLoadingTip = weatherStateViewModelUiState.loadingTip;
                    weatherStateViewModelUiStateFailTip = weatherStateViewModelUiState.failTip;
                    weatherStateViewModelUiStateShowFail = weatherStateViewModelUiState.showFail;
                    weatherStateViewModelUiStateShowLoading = weatherStateViewModelUiState.showLoading;
                    weatherStateViewModelUiStateNoNetwork = weatherStateViewModelUiState.noNetwork;
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // All five values are pushed together under one mask, so the include always receives
            // fields from a single uiState read.
            this.cityLoadingFailLayout.setFailTip(weatherStateViewModelUiStateFailTip);
            this.cityLoadingFailLayout.setLoadingTip(weatherStateViewModelUiStateLoadingTip);
            this.cityLoadingFailLayout.setNoNetwork(weatherStateViewModelUiStateNoNetwork);
            this.cityLoadingFailLayout.setShowFail(weatherStateViewModelUiStateShowFail);
            this.cityLoadingFailLayout.setShowLoading(weatherStateViewModelUiStateShowLoading);
        }
        // Runs only on the full-rebind bit and after the five setters, so a pass with only bit 0x2
        // set does not repeat it.
        if ((dirtyFlags & 0x4L) != 0) {
            this.cityLoadingFailLayout.bindDefaults();
        }
        // Runs the include's pass after its setters, so it applies the values just given.
        executeBindingsOn(cityLoadingFailLayout);
    }
    // Dirty bits: 0x1 included loading-fail binding, 0x4 full rebind.
    public long mDirtyFlags = 0xffffffffffffffffL;
    @Override
    public final void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwards the owner, so the include uses the same lifecycle owner as this binding.
        this.cityLoadingFailLayout.setLifecycleOwner(lifecycleOwner);
    }
}
