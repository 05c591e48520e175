/*
 * Follows the AppInfoStateBinding pattern for the horizontal layouts. The SubCuratedInfo's icon
 * URL and jump-value name go into the inherited MediaItemBinding, while selected and count go into
 * a LayoutAppStateHorizontalBinding. Bit 0x8 or the full-rebind bit 0x10 drives the info values.
 * executeBindings derives the name and icon, applies them and the state values, then runs both
 * included passes.
 */
package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import ansh0.ehgo4.ex1k8.ui.home.SubCuratedInfo;

import androidx.databinding.ViewDataBinding.IncludedLayouts;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public final class AppInfoStateHorizontalBinding extends AppCuratedBaseBinding {
   public static final IncludedLayouts includes = new IncludedLayouts(3);
   public long mDirtyFlags = -1L;
   public final LayoutAppStateHorizontalBinding stateBinding2;

   static {
      includes.setIncludes(0, new String[]{"layout_app_info_horizontal", "layout_app_state_horizontal"},
            new int[]{1, 2}, new int[]{2131624097, 2131624099});
   }

   public AppInfoStateHorizontalBinding(View root) {
      this(root, ViewDataBinding.mapBindings(null, root, 3, includes, null));
   }

   private AppInfoStateHorizontalBinding(View root, Object[] bindings) {
      // The superclass stores slot 1 as stateBinding, which is registered below. The root
      // ConstraintLayout at slot 0 has its tag cleared but is not kept.
      super(null, root, (MediaItemBinding) bindings[1]);
      ViewDataBinding stateBinding = this.stateBinding;
      if (stateBinding != null) {
         setContainedBinding(stateBinding);
      }
      ((ConstraintLayout) bindings[0]).setTag(null);
      this.stateBinding2 = (LayoutAppStateHorizontalBinding) bindings[2];
      if (this.stateBinding2 != null) {
         setContainedBinding(this.stateBinding2);
      }
      this.setRootTag(root);
      this.invalidateAll();
   }

   @Override
   public final void executeBindings() {
      long dirtyFlags;
      synchronized (this) {
         dirtyFlags = this.mDirtyFlags;
         this.mDirtyFlags = 0L;
      }
      int count = this.count;
      boolean selected = this.selected;
      SubCuratedInfo curatedInfo = this.curatedInfo;
      // Either 0x8 or the rebind bit 0x10 from invalidateAll() rebuilds the icon URL and name.
      long infoDirty = dirtyFlags & 0x18L;
      boolean infoMissing;
      if (infoDirty != 0L) {
         // Example: with a non-null info and flags 0x10, flags become 0xB0, so both the icon
         // (0x80) and the name (0x20) are read from the info.
         infoMissing = curatedInfo == null;
         // 0x80 and 0x20 request the icon and the name read from the info
         if (infoDirty != 0L) {
            dirtyFlags |= infoMissing ? 320L : 160L;
         }
      } else {
         infoMissing = false;
      }
      String icon = (0x80L & dirtyFlags) != 0L && curatedInfo != null ? curatedInfo.getIcon() : null;
      String name;
      if ((dirtyFlags & 0x20L) != 0L) {
         JsonElement jumpValue;
         if (curatedInfo != null) {
            jumpValue = curatedInfo.getJumpValue();
         } else {
            jumpValue = null;
         }
         // Empty is the result whenever the jump value is null, is not an object, lacks name, or
         // has a name that cannot be read as a string.
         name = "";
         if (jumpValue != null) {
            try {
               if (jumpValue.isJsonObject()) {
                  JsonElement element = ((JsonObject) jumpValue).get("name");
                  if (element != null) {
                     String asString = element.getAsString();
                     if (asString != null) {
                        name = asString;
                     }
                  }
               }
            } catch (Throwable ignored) {
               // a malformed jump value leaves the name empty
            }
         }
      } else {
         name = null;
      }
      long bindDirty = 0x18L & dirtyFlags;
      // A null info gives empty strings, not null, to setImageUrl and setName.
      if (bindDirty != 0L) {
         if (infoMissing) {
            name = "";
         }
         if (infoMissing) {
            icon = "";
         }
      } else {
         name = null;
         icon = null;
      }
      // On a full rebind only, the media item's icon drawable and selection are reset and the
      // state layout is put in state 7.
      if ((0x10L & dirtyFlags) != 0L) {
         this.stateBinding.setIcon(null);
         this.stateBinding.setSelected(false);
         this.stateBinding2.setState(7);
      }
      if (bindDirty != 0L) {
         this.stateBinding.setImageUrl(icon);
         this.stateBinding.setName(name);
      }
      // selected goes out on bit 0x4 or a full rebind, and count on bit 0x2 or a full rebind.
      if ((0x14L & dirtyFlags) != 0L) {
         this.stateBinding2.setSelected(selected);
      }
      if ((dirtyFlags & 0x12L) != 0L) {
         this.stateBinding2.setCount(count);
      }
      // Both included passes run after their inputs have been set in this pass.
      executeBindingsOn(this.stateBinding);
      executeBindingsOn(this.stateBinding2);
   }

   @Override
   public final boolean hasPendingBindings() {
      synchronized (this) {
         if (this.mDirtyFlags != 0L) {
            return true;
         }
      }
      if (this.stateBinding.hasPendingBindings()) {
         return true;
      }
      if (this.stateBinding2.hasPendingBindings()) {
         return true;
      }
      return false;
   }

   @Override
   public final void invalidateAll() {
      synchronized (this) {
         this.mDirtyFlags = 16L;
      }
      // Both included bindings are invalidated as well, so their own views rebind fully with this
      // one.
      this.stateBinding.invalidateAll();
      this.stateBinding2.invalidateAll();
      this.requestRebind();
   }

   @Override
   public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      boolean changed = false;
      // Only property 0 of local field 0 sets bit 0x1 and returns true; any other field or
      // property returns false.
      if (localFieldId != 0) {
         return false;
      }
      MediaItemBinding changedItem = (MediaItemBinding) object;
      if (fieldId == 0) {
         synchronized (this) {
            this.mDirtyFlags |= 1L;
            changed = true;
         }
      }
      return changed;
   }

   @Override
   public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
      super.setLifecycleOwner(lifecycleOwner);
      // Forwarded so that both included layouts observe LiveData with the same owner.
      this.stateBinding.setLifecycleOwner(lifecycleOwner);
      this.stateBinding2.setLifecycleOwner(lifecycleOwner);
   }
}
