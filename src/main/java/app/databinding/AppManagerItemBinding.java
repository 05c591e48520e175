/*
 * Binds one AppBean row and sets the visibility of its name, detail, group, settings, uninstall
 * and update views and of a group layout. The bean and the loading flag are also forwarded to two
 * included bindings. Setters store a value, set its dirty bit, notify its property id and request
 * a rebind. executeBindings derives each visibility from isSystemApp, isGroup and isPlaceHolder
 * together with selected, showActions and showDivider. Each view is written only when one of its
 * inputs is dirty.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import ansh0.ehgo4.ex1k8.data.model.AppBean;

import androidx.databinding.ViewDataBinding.IncludedLayouts;

/**
 * Binds one app manager row. Visibility 0 shows a view and 8 (GONE) removes it. Bits above 0x80
 * are set only on the local snapshot in executeBindings() to steer later steps; they never reach the field.
 */
public final class AppManagerItemBinding extends AppItemBinding3 {
	public static final IncludedLayouts INCLUDES;
	public static final SparseIntArray VIEWS_WITH_IDS;

	static {
		INCLUDES = new IncludedLayouts(13);
		// Two includes sit at binding slots 8 and 9, and slots 10-12 are plain views with ids. The
		// table size 13 must equal the count passed to mapBindings.
		INCLUDES.setIncludes(0, new String[] {"item_app_manager", "item_app_manager_horizontal"}, new int[] {8, 9}, new int[] {2131624048, 2131624049});
		// Maps these view ids to slots 10 to 12, so mapBindings finds those views by id rather
		// than by binding tag.
		VIEWS_WITH_IDS = new SparseIntArray();
		VIEWS_WITH_IDS.put(2131428304, 10);
		VIEWS_WITH_IDS.put(2131428305, 11);
		VIEWS_WITH_IDS.put(2131427696, 12);
	}

	// bits 0x1/0x2: included bindings, 0x4: bean, 0x8: showActions, 0x20: showDivider, 0x40: loading
	public long dirtyFlags;
	private boolean loading;

	public AppManagerItemBinding(@Nullable View $owner) {
		// In the 13-slot array, slots 1 to 7 hold the text views, 8 and 9 the includes, and 10 to
		// 12 the id-mapped views, in the order the superclass constructor takes them.
		this($owner, AppManagerItemBinding.mapBindings(null, $owner, 13, INCLUDES, VIEWS_WITH_IDS));
	}

	private AppManagerItemBinding(View $owner, Object[] bindings) {
		super((androidx.databinding.DataBindingComponent) null, $owner, (AppInfoBaseBinding) bindings[8], (AppItemBinding6) bindings[9], (LinearLayout) bindings[12], (TextView) bindings[7], (TextView) bindings[6], (TextView) bindings[1], (TextView) bindings[4], (TextView) bindings[5], (TextView) bindings[2], (TextView) bindings[3], (View) bindings[10], (View) bindings[11]);
		dirtyFlags = -1L;
		if (appInfoBinding != null) setContainedBinding(appInfoBinding);
		if (itemBinding != null) setContainedBinding(itemBinding);
		((ConstraintLayout) bindings[0]).setTag((Object) null);
		groupView.setTag((Object) null);
		appNameView.setTag((Object) null);
		settingsView.setTag((Object) null);
		uninstallView.setTag((Object) null);
		detailView.setTag((Object) null);
		updateView.setTag((Object) null);
		groupLayout.setTag((Object) null);
		setRootTag($owner);
		invalidateAll();
	}

	@Override
	public final boolean hasPendingBindings() {
		synchronized (this) {
			if (dirtyFlags != 0L) return true;
		}
		if (appInfoBinding.hasPendingBindings()) return true;
		if (itemBinding.hasPendingBindings()) return true;
		return false;
	}

	@Override
	public final void invalidateAll() {
		synchronized (this) {
			// 0x80 is part of every input mask that executeBindings tests, so the next pass
			// rewrites every view.
			dirtyFlags = 128L;
		}
		appInfoBinding.invalidateAll();
		itemBinding.invalidateAll();
		requestRebind();
	}

	@Override
	public final void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
		super.setLifecycleOwner(lifecycleOwner);
		appInfoBinding.setLifecycleOwner(lifecycleOwner);
		itemBinding.setLifecycleOwner(lifecycleOwner);
	}

	@Override
	public final boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
		// A slot is marked only on a whole-object change (fieldId 0). Bits 0x1 and 0x2 appear in
		// none of executeBindings' masks, so their only effect is a pending state and the includes
		// being run at the end of the pass.
		switch (localFieldId) {
			case 0:
			return onChangeAppInfoBinding(fieldId);
			case 1:
			if (fieldId == 0) {
				synchronized (this) {
					dirtyFlags = (dirtyFlags | 2L);
				}
				return true;
			}
			return false;
			default:
			return false;
		}
	}

	public final boolean onChangeAppInfoBinding(int absentBitIndex) {
		if (absentBitIndex == 0) {
			synchronized (this) {
				dirtyFlags = (dirtyFlags | 1L);
			}
			return true;
		} else {
			return false;
		}
	}

	@Override
	public final void setBean(@Nullable AppBean bean) {
		// Each setter follows the same order: store the value, set its bit under the lock, notify
		// the property id, then schedule a rebind that reads the stored value.
		this.bean = bean;
		synchronized (this) {
			dirtyFlags = (dirtyFlags | 4L);
		}
		notifyPropertyChanged(6);
		requestRebind();
	}

	@Override
	public final void setShowDivider(boolean showDivider) {
		this.showDivider = showDivider;
		synchronized (this) {
			dirtyFlags = (dirtyFlags | 32L);
		}
		notifyPropertyChanged(37);
		requestRebind();
	}

	@Override
	public final void setShowActions(boolean showActions) {
		this.showActions = showActions;
		synchronized (this) {
			dirtyFlags = (dirtyFlags | 8L);
		}
		notifyPropertyChanged(39);
		requestRebind();
	}

	@Override
	public final void setLoading(boolean loading) {
		// This private field is read only in executeBindings, under mask 0xc0.
		this.loading = loading;
		synchronized (this) {
			dirtyFlags = (dirtyFlags | 64L);
		}
		notifyPropertyChanged(50);
		requestRebind();
	}

	@Override
	public final void executeBindings() {
		long $dirtyFlags;
		synchronized (this) {
			$dirtyFlags = dirtyFlags;
			dirtyFlags = 0L;
		}
		AppBean bean = this.bean;
		boolean show_actions = this.showActions;
		boolean selected = this.selected;
		boolean show_divider = this.showDivider;
		// 0x84 is the bean bit or invalidateAll. The bean flags read under it feed every later
		// visibility.
		long beanDirty = $dirtyFlags & 0x84L;
		long groupFlag = 2097152L;
		int gone = 8;
		int groupOnlyVisibility;
		boolean bean_is_systemApp;
		boolean bean_is_group;
		if (beanDirty != 0L) {
			// A null bean counts as neither a system app nor a group, so the name and detail views
			// go GONE.
			if (bean != null) {
				bean_is_systemApp = bean.isSystemApp;
				bean_is_group = bean.isGroup;
			} else {
				bean_is_systemApp = false;
				bean_is_group = false;
			}
			if (beanDirty != 0L) {
				if (bean_is_systemApp) {
					$dirtyFlags |= 0x80000000L;
				} else {
					$dirtyFlags |= 0x40000000L;
				}
			}
			if (($dirtyFlags & 0x84L) != 0L) {
				if (bean_is_group) {
					$dirtyFlags |= 0x200000L;
				} else {
					$dirtyFlags |= 0x100000L;
				}
			}
			// The name and detail views are shown only for group beans.
			if (bean_is_group) {
				groupOnlyVisibility = 0;
			} else {
				groupOnlyVisibility = 8;
			}
		} else {
			groupOnlyVisibility = 0;
			bean_is_systemApp = false;
			bean_is_group = false;
		}
		int uninstallVisibility;
		// 0x9c covers the bean, showActions, bit 0x10 and invalidateAll. The markers 0x1000,
		// 0x10000 and 0x400000 record an unselected row for the later steps.
		if (($dirtyFlags & 0x9cL) != 0L) {
			if (($dirtyFlags & 0x94L) != 0L) {
				if (selected) {
					$dirtyFlags |= 0x2000L;
				} else {
					$dirtyFlags |= 0x1000L;
				}
			}
			if (($dirtyFlags & 0x90L) != 0L) {
				if (selected) {
					$dirtyFlags |= 0x20000L;
				} else {
					$dirtyFlags |= 0x10000L;
				}
			}
			if (($dirtyFlags & 0x98L) != 0L) {
				if (selected) {
					$dirtyFlags |= 0x800000L;
				} else {
					$dirtyFlags |= 0x400000L;
				}
			}
			// The uninstall view is shown only on a selected row.
			if (($dirtyFlags & 0x90L) != 0L && !selected) {
				uninstallVisibility = 8;
			} else {
				uninstallVisibility = 0;
			}
		} else {
			uninstallVisibility = 0;
		}
		// 0xb0 adds showDivider. The marker 0x40000 means the divider is off.
		long dividerDirty = $dirtyFlags & 0xb0L;
		if (dividerDirty != 0L && dividerDirty != 0L) {
			if (show_divider) {
				$dirtyFlags |= 0x80000L;
			} else {
				$dirtyFlags |= 0x40000L;
			}
		}
		if (($dirtyFlags & 0x40000L) != 0L) {
			if (($dirtyFlags & 0x94L) != 0L) {
				if (selected) {
					$dirtyFlags |= 0x2000L;
				} else {
					$dirtyFlags |= 0x1000L;
				}
			}
			if (($dirtyFlags & 0x90L) != 0L) {
				if (selected) {
					$dirtyFlags |= 0x20000L;
				} else {
					$dirtyFlags |= 0x10000L;
				}
			}
			if (($dirtyFlags & 0x98L) != 0L) {
				if (selected) {
					$dirtyFlags |= 0x800000L;
				} else {
					$dirtyFlags |= 0x400000L;
				}
			}
		}
		long updateDirty = $dirtyFlags & 0xb0L;
		boolean hideGroupLayout = true;
		int updateVisibility;
		if (updateDirty != 0L) {
			boolean updateHidden;
			// The update view goes GONE when the divider is shown or the row is selected.
			if (show_divider) {
				updateHidden = true;
			} else {
				updateHidden = selected;
			}
			if (updateDirty != 0L) {
				$dirtyFlags |= updateHidden ? 512L : 256L;
			}
			if (updateHidden) {
				updateVisibility = 8;
			} else {
				updateVisibility = 0;
			}
		} else {
			updateVisibility = 0;
		}
		// The system flag is reread because the first read happens only when the bean is dirty.
		// Example: if only 0x10 is dirty and the row is unselected, 0x1000 is set, so isSystemApp
		// is fetched here for the group view test.
		if (($dirtyFlags & 0x1000L) != 0L) {
			if (bean != null) {
				bean_is_systemApp = bean.isSystemApp;
			}
			if (($dirtyFlags & 0x84L) != 0L) {
				if (bean_is_systemApp) {
					$dirtyFlags |= 0x80000000L;
				} else {
					$dirtyFlags |= 0x40000000L;
				}
			}
		}
		long groupViewDirty = $dirtyFlags & 0x94L;
		boolean selectedOrSystemApp;
		// This value is selected or system app. When it is true, 0x2048 stays out and 0x400 is not
		// set, so the placeholder read below is skipped.
		if (groupViewDirty != 0L) {
			if (selected) {
				selectedOrSystemApp = true;
			} else {
				selectedOrSystemApp = bean_is_systemApp;
			}
			if (groupViewDirty != 0L) {
				$dirtyFlags |= selectedOrSystemApp ? 2048L : 1024L;
			}
		} else {
			selectedOrSystemApp = false;
		}
		long settingsDirty = $dirtyFlags & 0x98L;
		int settingsVisibility;
		// The settings view goes GONE when actions are shown or the row is selected. show_actions
		// changes only as a local copy, not in the field.
		if (settingsDirty != 0L) {
			if (selected) {
				show_actions = true;
			}
			if (settingsDirty != 0L) {
				$dirtyFlags |= show_actions ? 134217728L : 67108864L;
			}
			if (show_actions) {
				settingsVisibility = 8;
			} else {
				settingsVisibility = 0;
			}
		} else {
			settingsVisibility = 0;
		}
		boolean bean_is_placeHolder;
		// isPlaceHolder is read only when the bean is dirty and not a system app (0x40000000), or
		// when the row is neither selected nor a system app (0x400). Otherwise it stays false.
		if (($dirtyFlags & 0x40000400L) != 0L && bean != null) {
			bean_is_placeHolder = bean.isPlaceHolder;
		} else {
			bean_is_placeHolder = false;
		}
		long placeHolderDirty = $dirtyFlags & 0x94L;
		boolean selectedSystemOrPlaceHolder;
		if (placeHolderDirty != 0L) {
			if (selectedOrSystemApp) {
				selectedSystemOrPlaceHolder = true;
			} else {
				selectedSystemOrPlaceHolder = bean_is_placeHolder;
			}
			if (placeHolderDirty != 0L) {
				$dirtyFlags |= selectedSystemOrPlaceHolder ? 32768L : 16384L;
			}
		} else {
			selectedSystemOrPlaceHolder = false;
		}
		long systemDirty = $dirtyFlags & 0x84L;
		// On a bean-dirty pass this turns bean_is_placeHolder into placeholder or system app for
		// the group layout test. On any other pass it becomes false.
		if (systemDirty != 0L) {
			if (bean_is_systemApp) {
				bean_is_placeHolder = true;
			}
			if (systemDirty != 0L) {
				$dirtyFlags |= bean_is_placeHolder ? 536870912L : 268435456L;
			}
		} else {
			bean_is_placeHolder = false;
		}
		// isGroup is reread when the bean is neither a placeholder nor a system app (0x10000000),
		// or when the row is not selected, not a system app and not a placeholder (0x4000).
		if (($dirtyFlags & 0x10004000L) != 0L) {
			if (bean != null) {
				bean_is_group = bean.isGroup;
			}
			if (($dirtyFlags & 0x84L) != 0L) {
				$dirtyFlags |= !bean_is_group ? 1048576L : groupFlag;
			}
		}
		long groupViewVisibilityDirty = $dirtyFlags & 0x94L;
		int groupViewVisibility;
		if (groupViewVisibilityDirty != 0L) {
			boolean groupViewHidden;
			// The group view goes GONE if the row is selected, is a system app, is a placeholder
			// or is a group.
			if (selectedSystemOrPlaceHolder) {
				groupViewHidden = true;
			} else {
				groupViewHidden = bean_is_group;
			}
			if (groupViewVisibilityDirty != 0L) {
				$dirtyFlags |= groupViewHidden ? 8589934592L : 4294967296L;
			}
			if (groupViewHidden) {
				groupViewVisibility = 8;
			} else {
				groupViewVisibility = 0;
			}
		} else {
			groupViewVisibility = 0;
		}
		long groupLayoutDirty = $dirtyFlags & 0x84L;
		int groupLayoutVisibility;
		if (groupLayoutDirty != 0L) {
			// The group layout shows only for a bean that is neither a placeholder, a system app
			// nor a group. The initial true hides it otherwise.
			if (!bean_is_placeHolder) {
				hideGroupLayout = bean_is_group;
			}
			if (groupLayoutDirty != 0L) {
				$dirtyFlags |= hideGroupLayout ? 33554432L : 16777216L;
			}
			groupLayoutVisibility = !hideGroupLayout ? 0 : gone;
		} else {
			groupLayoutVisibility = 0;
		}
		// Example after invalidateAll with an unselected system app that is not a group, with
		// divider and actions off: the name, detail, group layout, group view and uninstall views
		// go GONE, while settings and update stay visible.
		if ((0x84L & $dirtyFlags) != 0L) {
			appInfoBinding.setAppInfo(bean);
			itemBinding.setAppInfo(bean);
			appNameView.setVisibility(groupOnlyVisibility);
			detailView.setVisibility(groupOnlyVisibility);
			groupLayout.setVisibility(groupLayoutVisibility);
		}
		// The loading flag reaches both includes when its own bit 0x40 is set or after
		// invalidateAll.
		if ((0xc0L & $dirtyFlags) != 0L) {
			Boolean loading = this.loading;
			appInfoBinding.setUpdateFlag(loading);
			itemBinding.setEnabled(loading);
		}
		if (($dirtyFlags & 0x94L) != 0L) {
			groupView.setVisibility(groupViewVisibility);
		}
		if (($dirtyFlags & 0x98L) != 0L) {
			settingsView.setVisibility(settingsVisibility);
		}
		if (($dirtyFlags & 0x90L) != 0L) {
			uninstallView.setVisibility(uninstallVisibility);
		}
		if (($dirtyFlags & 0xb0L) != 0L) {
			updateView.setVisibility(updateVisibility);
		}
		executeBindingsOn(appInfoBinding);
		executeBindingsOn(itemBinding);
	}
}
