/*
 * Abstract binding for curated list items that also provides a static inflate helper. Its one
 * abstract setter, setCuratedInfo, is where subclasses record the info and request a rebind.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ansh0.ehgo4.ex1k8.ui.home.SubCuratedInfo;

/**
 * Base for curated list items: a root layout plus an included AppInfoLayoutBinding2, with curatedInfo,
 * index and selected bound by subclasses.
 */
public abstract class CuratedItemBaseBinding extends ViewDataBinding {
   public SubCuratedInfo curatedInfo;
   public int index;
   public boolean selected;
   public final ConstraintLayout rootLayout;
   public final AppInfoLayoutBinding2 stateInfo;

   public CuratedItemBaseBinding(DataBindingComponent component, View root, ConstraintLayout rootLayout, AppInfoLayoutBinding2 stateInfo) {
      // Declares one local field, which AppInfoStateBinding handles as localFieldId 0.
      super(component, root, 1);
      this.rootLayout = rootLayout;
      this.stateInfo = stateInfo;
   }

   public static CuratedItemBaseBinding inflate(LayoutInflater inflater, ViewGroup parent) {
      // attachToParent is false, so the caller must add the root to parent. The cast fails with
      // ClassCastException if the layout's binding is not a subclass of this type.
      return (CuratedItemBaseBinding) DataBindingUtil.inflate(inflater, 2131624053, parent, false);
   }

   public abstract void setCuratedInfo(SubCuratedInfo curatedInfo);
}
