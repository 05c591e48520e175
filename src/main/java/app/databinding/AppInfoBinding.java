/*
 * Abstract data binding base for an app info row that holds the bound AppInfo, an integer app
 * state, a visibility flag, the root ConstraintLayout and the binding of the included horizontal
 * state layout.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import ansh0.ehgo4.ex1k8.ui.home.AppInfo;

public abstract class AppInfoBinding extends androidx.databinding.ViewDataBinding {
	public static final int DEFAULT_INDEX = 0;
	public AppInfo appInfo;
	public int appStateValue;
	public final LayoutAppStateHorizontalBinding stateBinding;
	public final ConstraintLayout rootLayout;
	public boolean visibleFlag;

	public AppInfoBinding(androidx.databinding.DataBindingComponent _bindingComponent, @Nullable View _root, @Nullable ConstraintLayout rootLayout, @Nullable LayoutAppStateHorizontalBinding stateBinding) {
		// Reserves 3 local observable field slots in ViewDataBinding for subclasses to register
		// into.
		super(_bindingComponent, _root, 3);
		this.rootLayout = rootLayout;
		this.stateBinding = stateBinding;
	}
}
