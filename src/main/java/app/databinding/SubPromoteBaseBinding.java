package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.g_2;
import androidx.databinding.x_2;

import ansh0.ehgo4.ex1k8.ui.home.SubPromoteInfo;

/**
 * Holds promote info, level, count and expanded state for subclasses; each setter is abstract so a
 * subclass chooses its own dirty bit.
 */
public abstract class SubPromoteBaseBinding extends x_2 {
   public static final int NONE = 0;
   public final FrameLayout frameContainer;
   public int level;
   public int count;
   public boolean expanded;
   public SubPromoteInfo promoteInfo;

   public SubPromoteBaseBinding(g_2 component, View root, FrameLayout frameContainer) {
      super(root, 0, component);
      this.frameContainer = frameContainer;
   }

   public abstract void setExpanded(boolean expanded);

   public abstract void setLevel(int level);

   public abstract void setCount(int count);
}
