/*
 * Binds a SubCuratedInfo, an index and a selected state into two included layouts. An
 * AppInfoLayoutBinding2 shows the icon URL and a name parsed from the info's jump value, and an
 * AppIconBinding shows state, selection and index. setCuratedInfo sets bit 0x8, invalidateAll sets
 * 0x10, and a property change on the included info binding sets 0x1. executeBindings turns these
 * bits into the setters to call on each included binding, then runs their passes in order.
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

public final class AppInfoStateBinding extends CuratedItemBaseBinding {
   public static final IncludedLayouts includes = new IncludedLayouts(3);
   public long mDirtyFlags = -1L;
   public final AppIconBinding stateBinding;

   static {
      includes.setIncludes(0, new String[]{"layout_app_info", "layout_app_state"}, new int[]{1, 2},
            new int[]{2131624096, 2131624098});
   }

   public AppInfoStateBinding(View root) {
      // Three slots: the root at 0, the info layout at 1 and the state layout at 2, in the order
      // given to setIncludes.
      this(root, ViewDataBinding.mapBindings(null, root, 3, includes, null));
   }

   private AppInfoStateBinding(View root, Object[] bindings) {
      super(null, root, (ConstraintLayout) bindings[0], (AppInfoLayoutBinding2) bindings[1]);
      this.rootLayout.setTag(null);
      // stateInfo was assigned by the superclass constructor from slot 1, so it is read back here
      // to register it as a contained binding.
      ViewDataBinding stateInfo = this.stateInfo;
      if (stateInfo != null) {
         setContainedBinding(stateInfo);
      }
      this.stateBinding = (AppIconBinding) bindings[2];
      if (this.stateBinding != null) {
         setContainedBinding(this.stateBinding);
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
      int index = this.index;
      boolean selected = this.selected;
      SubCuratedInfo curatedInfo = this.curatedInfo;
      // 0x8 is set by setCuratedInfo and 0x10 by invalidateAll(); the info-derived values are rebuilt when
      // either is set.
      long infoDirty = dirtyFlags & 0x18L;
      boolean infoMissing;
      if (infoDirty != 0L) {
         // Example: setCuratedInfo(null) gives flags 0x8, infoMissing true and then flags 0x148.
         // Neither 0x80 nor 0x20 is set, so both icon and name end up as empty strings below.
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
         // Example: a jump value {"name":"Movies"} yields Movies. An array, a missing member or a
         // JSON null member (getAsString on JsonNull throws) leaves the empty string.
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
      if (bindDirty != 0L) {
         // When the info is null, neither string was read above, so both are forced to empty
         // strings and the included layout receives "" rather than null.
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
      // Full rebind only: resets the included info's icon and selection and puts the state layout
      // in state 7 before the per-property values below.
      if ((0x10L & dirtyFlags) != 0L) {
         this.stateInfo.setIcon(null);
         this.stateInfo.setSelected(false);
         this.stateBinding.setState(7);
      }
      if (bindDirty != 0L) {
         this.stateInfo.setImageUrl(icon);
         this.stateInfo.setName(name);
      }
      // Selection is pushed on bit 0x4 or a full rebind, and the index on bit 0x2 or a full
      // rebind.
      if ((0x14L & dirtyFlags) != 0L) {
         this.stateBinding.setSelected(selected);
      }
      if ((dirtyFlags & 0x12L) != 0L) {
         this.stateBinding.setIndex(index);
      }
      // The included passes run after every setter above, so each one sees the values from this
      // pass.
      executeBindingsOn(this.stateInfo);
      executeBindingsOn(this.stateBinding);
   }

   @Override
   public final boolean hasPendingBindings() {
      synchronized (this) {
         if (this.mDirtyFlags != 0L) {
            return true;
         }
      }
      if (this.stateInfo.hasPendingBindings()) {
         return true;
      }
      if (this.stateBinding.hasPendingBindings()) {
         return true;
      }
      return false;
   }

   @Override
   public final void invalidateAll() {
      synchronized (this) {
         this.mDirtyFlags = 16L;
      }
      // The included bindings are invalidated too, so a full rebind reaches their views even when
      // this pass sets nothing new on them.
      this.stateInfo.invalidateAll();
      this.stateBinding.invalidateAll();
      this.requestRebind();
   }

   @Override
   public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      boolean changed = false;
      // Only property 0 of local field 0, the included AppInfoLayoutBinding2, marks bit 0x1; anything
      // else returns false.
      if (localFieldId != 0) {
         return false;
      }
      AppInfoLayoutBinding2 changedInfo = (AppInfoLayoutBinding2) object;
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
      // Forwarded so that LiveData in the included layouts observes the same owner.
      this.stateInfo.setLifecycleOwner(lifecycleOwner);
      this.stateBinding.setLifecycleOwner(lifecycleOwner);
   }

   @Override
   public final void setCuratedInfo(SubCuratedInfo curatedInfo) {
      this.curatedInfo = curatedInfo;
      synchronized (this) {
         this.mDirtyFlags |= 8L;
      }
      // notifyPropertyChanged informs registered property callbacks, and requestRebind schedules
      // executeBindings instead of binding immediately.
      this.notifyPropertyChanged(76);
      this.requestRebind();
   }
}
