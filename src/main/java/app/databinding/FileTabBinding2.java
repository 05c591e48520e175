/*
 * Abstract binding for a file tab that holds a vertical grid, a loading view, an icon, a divider,
 * three text views and their container. It also holds the selected flag, a FileTabInfo and a
 * FileInfo for concrete bindings to read when binding. Only setSelected is abstract; the other
 * state fields are assigned directly.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ansh0.ehgo4.ex1k8.filemanager.model.FileTabInfo;

import com.tv.base.widget.LoadingView;
import com.tv.libflow.widget.TvSelectedVerticalGridView;

import app.fileinfo.FileInfo;

public abstract class FileTabBinding2 extends ViewDataBinding {
   public static final int NONE = 0;
   public final TvSelectedVerticalGridView gridView;
   public final View divider;
   public final LinearLayout container;
   public final ImageView iconView;
   public final LoadingView loadingView;
   public final TextView titleView;
   public final TextView subtitleView;
   public final TextView countView;
   public boolean selected;
   public FileTabInfo tabInfo;
   public FileInfo tabState;

   public FileTabBinding2(DataBindingComponent component, View root, TvSelectedVerticalGridView gridView, View divider, LinearLayout container, ImageView iconView, LoadingView loadingView, TextView titleView, TextView subtitleView, TextView countView) {
      // No local fields are declared, so changes inside tabInfo or tabState do not trigger a
      // rebind through onFieldChange.
      super(component, root, 0);
      this.gridView = gridView;
      this.divider = divider;
      this.container = container;
      this.iconView = iconView;
      this.loadingView = loadingView;
      this.titleView = titleView;
      this.subtitleView = subtitleView;
      this.countView = countView;
   }

   public abstract void setSelected(boolean selected);
}
