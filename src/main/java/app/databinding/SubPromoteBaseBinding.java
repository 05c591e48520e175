/*
 * Abstract binding holding a FrameLayout container and the promote tile's level, count, expanded
 * flag, SubPromoteInfo and progress. Subclasses implement the three abstract setters with their
 * own dirty bits.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ansh0.ehgo4.ex1k8.ui.home.SubPromoteInfo;

public abstract class SubPromoteBaseBinding extends ViewDataBinding {
   public static final int NONE = 0;
   public final FrameLayout frameContainer;
   public int level;
   public int count;
   public boolean expanded;
   public SubPromoteInfo promoteInfo;

   public SubPromoteBaseBinding(DataBindingComponent component, View root, FrameLayout frameContainer) {
      super(component, root, 0);
      this.frameContainer = frameContainer;
   }

   public abstract void setExpanded(boolean expanded);

   public abstract void setLevel(int level);

   public abstract void setCount(int count);

   /** Download/install progress of the tile's app; -1 hides it. */
   public int progress = -1;

   public void setProgress(int progress) {
      this.progress = progress;
      // invalidateAll forces a full rebind rather than marking a single bit for progress.
      invalidateAll();
   }
}
