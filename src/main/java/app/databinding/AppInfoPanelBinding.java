/*
 * Binds one AppInfo into a panel built from two included layouts. The name, drawable and icon URL
 * go to appInfoInclude, while the value of the app's state flow, the selection flag and the index
 * go to iconBinding. Observable changes arrive in onFieldChange by slot and set bits in dirtyFlags
 * under the object lock. executeBindings takes and clears that snapshot, pushes only the values
 * whose mask matches, and then runs both includes.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import ansh0.ehgo4.ex1k8.ui.home.AppInfo;

import androidx.databinding.ViewDataBinding.IncludedLayouts;

import androidx.databinding.ViewDataBindingKtx;

public final class AppInfoPanelBinding extends AppItemBinding2 {
	public static final IncludedLayouts INCLUDES;

	static {
		INCLUDES = new IncludedLayouts(3);
		// The root (slot 0) includes two layouts stored in binding slots 1 and 2. Names and layout
		// ids pair up by position, and the table size 3 must match the count passed to mapBindings.
		INCLUDES.setIncludes(0, new String[] {"layout_app_info", "layout_app_state"}, new int[] {1, 2}, new int[] {2131624096, 2131624098});
	}

	// bits 0x1: appInfo, 0x2: state include, 0x4: app state flow
	public long dirtyFlags;
	public final AppInfoLayoutBinding2 appInfoInclude;

	public AppInfoPanelBinding(@Nullable View $owner) {
		// The resulting array is ordered by slot: 0 is the root ConstraintLayout, 1 is the info
		// include and 2 is the state include, which the private constructor casts in that order.
		this($owner, AppInfoPanelBinding.mapBindings(null, $owner, 3, INCLUDES, (SparseIntArray) null));
	}

	private AppInfoPanelBinding(View $owner, Object[] bindings) {
		super((androidx.databinding.DataBindingComponent) null, $owner, (ConstraintLayout) bindings[0], (AppIconBinding) bindings[2]);
		dirtyFlags = -1L;
		rootLayout.setTag((Object) null);
		appInfoInclude = (AppInfoLayoutBinding2) bindings[1];
		// Registering each include as a contained binding lets its rebind requests go through this
		// binding, which drives it with executeBindingsOn.
		if (appInfoInclude != null) setContainedBinding(appInfoInclude);
		if (iconBinding != null) setContainedBinding(iconBinding);
		setRootTag($owner);
		invalidateAll();
	}

	@Override
	public final boolean hasPendingBindings() {
		// Only the binding's own flags need the lock. The includes are asked afterwards, so any
		// dirty child keeps the whole panel pending.
		synchronized (this) {
			if (dirtyFlags != 0L) return true;
		}
		if (appInfoInclude.hasPendingBindings()) return true;
		if (iconBinding.hasPendingBindings()) return true;
		return false;
	}

	@Override
	public final void invalidateAll() {
		synchronized (this) {
			// 0x20 forces a full rebind because every mask tested in executeBindings() includes it: 0x25, 0x21,
			// 0x30 and 0x28.
			dirtyFlags = 32L;
		}
		appInfoInclude.invalidateAll();
		iconBinding.invalidateAll();
		requestRebind();
	}

	@Override
	public final void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
		super.setLifecycleOwner(lifecycleOwner);
		appInfoInclude.setLifecycleOwner(lifecycleOwner);
		iconBinding.setLifecycleOwner(lifecycleOwner);
	}

	@Override
	public final boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
		// Slot 2 is the app state flow registered in executeBindings. A fieldId of 0 means the
		// whole object changed. Any other fieldId returns false, and no rebind follows.
		switch (localFieldId) {
			case 0:
			return onChangeAppInfo(fieldId);
			case 1:
			return onChangeAppState(fieldId);
			case 2:
			if (fieldId == 0) {
				synchronized (this) {
					dirtyFlags = (dirtyFlags | 4L);
				}
				return true;
			}
			return false;
			default:
			return false;
		}
	}

	public final boolean onChangeAppInfo(int absentBitIndex) {
		if (absentBitIndex == 0) {
			synchronized (this) {
				dirtyFlags = (dirtyFlags | 1L);
			}
			return true;
		} else {
			return false;
		}
	}

	public final boolean onChangeAppState(int absentBitIndex) {
		if (absentBitIndex == 0) {
			synchronized (this) {
				dirtyFlags = (dirtyFlags | 2L);
			}
			return true;
		} else {
			return false;
		}
	}

	@Override
	public final void executeBindings() {
		long $dirtyFlags;
		// Taking and clearing the flags under the lock means a change that lands during binding
		// sets fresh bits for the next pass instead of being lost.
		synchronized (this) {
			$dirtyFlags = dirtyFlags;
			dirtyFlags = 0L;
		}
		int index = this.index;
		AppInfo appInfo = this.appInfo;
		boolean selected = this.selected;
		int appState = 0;
		String name;
		Drawable icon;
		String icon_1;
		// 0x25 covers appInfo (0x1), the flow (0x4) and invalidateAll (0x20). Example: a flow
		// emission sets only 0x4, so the state is reread here, but 0x4 & 0x21 is 0, so the name,
		// drawable and URL are neither read nor pushed.
		if ((($dirtyFlags & 37L) != 0L)) {
			if ((($dirtyFlags & 33L) != 0L) && appInfo != null) {
				name = appInfo.getRealName();
				icon = appInfo.getRealDrawable();
				icon_1 = appInfo.getIcon();
			} else {
				name = null;
				icon = null;
				icon_1 = null;
			}
			kotlinx.coroutines.flow.StateFlow observerAppState;
			if (appInfo != null) {
				observerAppState = appInfo.getAppState();
			} else {
				observerAppState = null;
			}
			// Re-registers the app state flow as local field 2: a null flow drops any listener in
			// slot 2, a different flow replaces it, and the same flow keeps its listener.
			ViewDataBindingKtx.updateStateFlowRegistration(this, 2, observerAppState);
			Integer observerAppStateValue;
			if (observerAppState != null) {
				observerAppStateValue = (Integer) observerAppState.getValue();
			} else {
				observerAppStateValue = null;
			}
			// A null AppInfo, a null flow or a null flow value each leave appState at 0.
			if (observerAppStateValue != null) {
				appState = observerAppStateValue;
			}
		} else {
			icon_1 = null;
			name = null;
			icon = null;
		}
		if ((($dirtyFlags & 33L) != 0L)) {
			appInfoInclude.setRealDrawable(icon);
			appInfoInclude.setImageUrl(icon_1);
			appInfoInclude.setName(name);
		}
		if ((($dirtyFlags & 37L) != 0L)) {
			iconBinding.setState(appState);
		}
		// No method in this class sets 0x10 or 0x8, so selected and index are pushed here after
		// invalidateAll or when other code sets those bits.
		if ((($dirtyFlags & 48L) != 0L)) {
			iconBinding.setSelected(selected);
		}
		if ((($dirtyFlags & 40L) != 0L)) {
			iconBinding.setIndex(index);
		}
		executeBindingsOn(appInfoInclude);
		executeBindingsOn(iconBinding);
	}
}
