/*
 * Abstract base binding that holds the curated info, count and selected state, plus the included
 * MediaItemBinding that AppInfoStateHorizontalBinding fills from them.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ansh0.ehgo4.ex1k8.ui.home.SubCuratedInfo;

public abstract class AppCuratedBaseBinding extends ViewDataBinding {
   public static final int NONE = 0;
   public SubCuratedInfo curatedInfo;
   public int count;
   public boolean selected;
   public final MediaItemBinding stateBinding;

   public AppCuratedBaseBinding(DataBindingComponent component, View root, MediaItemBinding stateBinding) {
      // Declares one observable local field to ViewDataBinding; AppInfoStateHorizontalBinding's
      // onFieldChange handles it as localFieldId 0.
      super(component, root, 1);
      this.stateBinding = stateBinding;
   }
}
