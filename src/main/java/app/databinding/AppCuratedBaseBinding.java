package app.databinding;

import android.view.View;

import androidx.databinding.g_2;
import androidx.databinding.x_2;

import ansh0.ehgo4.ex1k8.ui.home.SubCuratedInfo;

/**
 * Holds curated info, count and selected for subclasses, which pass in the included stateBinding.
 */
public abstract class AppCuratedBaseBinding extends x_2 {
   public static final int NONE = 0;
   public SubCuratedInfo curatedInfo;
   public int count;
   public boolean selected;
   public final MediaItemBinding stateBinding;

   public AppCuratedBaseBinding(g_2 component, View root, MediaItemBinding stateBinding) {
      super(root, 1, component);
      this.stateBinding = stateBinding;
   }
}
