package app.databinding;

import android.view.View;

import androidx.databinding.g_2;
import androidx.databinding.x_2;

import ansh0.ehgo4.ex1k8.ui.home.appmanager.AppManagerScrollView;

import scroll.ScrollViewHolder;

public abstract class AppManagerScrollBaseBinding extends x_2 {
   /**
    * Typed Object because the two constructors store unrelated types; callers cast it back, as
    * AppManagerScrollBinding does.
    */
   public final Object scrollView;

   public AppManagerScrollBaseBinding(g_2 component, View root, AppManagerScrollView scrollView) {
      super(root, 0, component);
      this.scrollView = scrollView;
   }

   public AppManagerScrollBaseBinding(g_2 component, View root, ScrollViewHolder scrollView) {
      super(root, 1, component);
      this.scrollView = scrollView;
   }
}
