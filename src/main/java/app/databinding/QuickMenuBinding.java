/*
 * Abstract binding for the quick menu layout that exposes its container and horizontal grid, with
 * a static inflate that builds it inside a HomeQuickMenu.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import ansh0.ehgo4.ex1k8.widget.quickmenu.HomeQuickMenu;

import com.tv.libflow.widget.TvSelectedHorizontalGridView;

public abstract class QuickMenuBinding extends androidx.databinding.ViewDataBinding {
	@Nullable
	public final ConstraintLayout container;
	@Nullable
	public final TvSelectedHorizontalGridView gridView;
	/** The same grid, as HomeQuickMenu names it. */
	public final TvSelectedHorizontalGridView menuGrid;

	public QuickMenuBinding(androidx.databinding.DataBindingComponent _bindingComponent, @Nullable View _root, @Nullable ConstraintLayout container, @Nullable TvSelectedHorizontalGridView gridView) {
		// Reserves no local observable field slots.
		super(_bindingComponent, _root, 0);
		this.container = container;
		this.gridView = menuGrid = gridView;
	}

	@NonNull
	public static QuickMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable HomeQuickMenu attachTo) {
		// DataBindingUtil picks the binding generated for this layout id and, with attachToParent
		// true, adds the root to attachTo. The cast holds only if that generated class extends
		// QuickMenuBinding.
		return (QuickMenuBinding) androidx.databinding.DataBindingUtil.inflate(inflater, 2131624114, attachTo, true);
	}
}
