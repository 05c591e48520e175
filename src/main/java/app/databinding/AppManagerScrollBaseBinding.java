/*
 * Abstract base that stores one scroll view, typed as Object so it can hold either an
 * AppManagerScrollView or a ScrollViewHolder; callers cast it back to use it.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ansh0.ehgo4.ex1k8.ui.home.appmanager.AppManagerScrollView;

import scroll.ScrollViewHolder;

public abstract class AppManagerScrollBaseBinding extends ViewDataBinding {
   public final Object scrollView;

   public AppManagerScrollBaseBinding(DataBindingComponent component, View root, AppManagerScrollView scrollView) {
      super(component, root, 0);
      this.scrollView = scrollView;
   }

   /**
    * This overload declares one local field to ViewDataBinding, while the other declares none.
    */
   public AppManagerScrollBaseBinding(DataBindingComponent component, View root, ScrollViewHolder scrollView) {
      super(component, root, 1);
      this.scrollView = scrollView;
   }
}
