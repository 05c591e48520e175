/*
 * Abstract binding for an app info tile that keeps the root ConstraintLayout, an AppBean and four
 * drawables, and leaves each drawable's setter to a concrete subclass to record and rebind. It
 * passes zero local fields to ViewDataBinding, so no field of this binding is observed for
 * changes.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ansh0.ehgo4.ex1k8.data.model.AppBean;

public abstract class AppInfoBaseBinding3 extends ViewDataBinding {
   public static final int NONE = 0;
   public final ConstraintLayout rootLayout;
   public Drawable bannerDrawable;
   public Drawable iconDrawable;
   public Drawable largeIconDrawable;
   public Drawable overlayDrawable;
   public AppBean appInfo;

   public AppInfoBaseBinding3(DataBindingComponent component, View root, ConstraintLayout rootLayout) {
      super(component, root, 0);
      this.rootLayout = rootLayout;
   }

   public abstract void setLargeIconDrawable(Drawable drawable);

   public abstract void setOverlayDrawable(Drawable drawable);

   public abstract void setBannerDrawable(Drawable drawable);

   public abstract void setIconDrawable(Drawable drawable);
}
