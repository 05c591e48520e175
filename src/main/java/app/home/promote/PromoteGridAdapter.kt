/*
 * Inflates, binds and handles clicks for promotion cards in one of two layouts chosen by variant:
 * 0 uses PromoteBindingBase and any other value uses PromoteItemBindingBase (BindHomeInfoCoroutine
 * creates variant 1 for the first grid and 0 for the second). On each bind, variant 0 replaces the
 * layout-change listener on the card's container, tracking it per view in layoutListeners. Both
 * variants then set promoteInfo, mark the binding dirty, request a rebind, set position and
 * margin, and execute pending bindings at once. Clicks pass the item's jump value to the jump
 * handler, with callback ids that depend on the variant.
 */
package app.home.promote

import ansh0.ehgo4.ex1k8.ui.home.PromoteInfo
import android.view.View
import android.view.ViewGroup
import java.util.WeakHashMap
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LifecycleCoroutineScope
import app.databinding.OperationStateBinding as OperationStateBindingAlias
import app.databinding.OperationStateSingleBinding
import app.databinding.PromoteBindingBase
import app.databinding.PromoteItemBindingBase
import app.home.ApkInstallHelper
import app.launch.intent.AppJumpHandler as JumpHandler
import app.util.ResourceUtils

/**
 * Concrete implementation of PromoteAdapter.
 *
 * Handles two variants:
 *   - variant 0: uses PromoteBindingBase
 *   - any other variant: uses PromoteItemBindingBase
 *
 * @param lifecycleScope Lifecycle coroutine scope handed in by the owning fragment
 * @param variant Variant identifier
 */
class PromoteGridAdapter(
    lifecycleScope: LifecycleCoroutineScope,
    val variant: Int
) : PromoteAdapter(lifecycleScope) {

    /**
     * Holds the listener currently attached to each container view; weak keys let entries go away
     * once a container view is no longer referenced.
     */
    private val layoutListeners = WeakHashMap<View, View.OnLayoutChangeListener>()

    /**
     * Inflates with attachToRoot false, because the grid attaches the item view itself.
     */
    override fun createBinding(parent: ViewGroup): ViewDataBinding {
        return if (variant == 0) {
            val inflater = ResourceUtils.inflaterFrom(parent, "parent")
            DataBindingUtil.inflate<PromoteBindingBase>(
                inflater,
                2131624065,
                parent,
                false,
                null
            )
        } else {
            val inflater = ResourceUtils.inflaterFrom(parent, "parent")
            DataBindingUtil.inflate<PromoteItemBindingBase>(
                inflater,
                2131624066,
                parent,
                false,
                null
            )
        }
    }

    override fun bindViewHolder(holder: HomeGridPromoteViewHolder<*>, item: PromoteInfo) {
        if (variant == 0) {
            val promoteBinding = holder.binding as PromoteBindingBase
            val container = promoteBinding.container
            // Detaching the previous listener before adding a new one keeps one listener per
            // container when a recycled holder is rebound; otherwise every past listener would
            // keep firing on layout.
            layoutListeners.remove(container)?.let { container.removeOnLayoutChangeListener(it) }
            val layoutListener = AppCardHolder(holder, this)
            container.addOnLayoutChangeListener(layoutListener)
            layoutListeners[container] = layoutListener

            // The same binding object is cast to OperationStateBindingAlias, so a variant-0
            // binding must be an instance of both types or this throws ClassCastException.
            val opBinding = holder.binding as OperationStateBindingAlias
            opBinding.promoteInfo = item

            // Mark binding dirty to propagate change through DataBinding system
            synchronized(opBinding) {
                // Setting bit 1 under the binding's own lock marks it dirty; the property
                // notification and requestRebind that follow schedule the refresh, which
                // executePendingBindings below then runs immediately.
                opBinding.mDirtyFlags = opBinding.mDirtyFlags or 1L
            }
            opBinding.notifyPropertyChanged(45)
            opBinding.requestRebind()

            (holder.binding as PromoteBindingBase).setPosition(
                ApkInstallHelper.canJumpToPromote(item)
            )
            (holder.binding as PromoteBindingBase).setMarginTop(1)
            (holder.binding as PromoteBindingBase).executePendingBindings()
        } else {
            // This branch registers no layout listener; it only pushes the item into the binding
            // the same way.
            val opBinding = holder.binding as OperationStateSingleBinding
            opBinding.promoteInfo = item

            synchronized(opBinding) {
                opBinding.mDirtyFlags = opBinding.mDirtyFlags or 1L
            }
            opBinding.notifyPropertyChanged(45)
            opBinding.requestRebind()

            (holder.binding as PromoteItemBindingBase).setPosition(
                ApkInstallHelper.canJumpToPromote(item)
            )
            (holder.binding as PromoteItemBindingBase).setMarginTop(1)
            (holder.binding as PromoteItemBindingBase).executePendingBindings()
        }
    }

    /**
     * Variant 0 passes ConfirmLaunchTask index 0 and JumpCallback ids 0, 1 and 2; other variants
     * pass index 1 and ids 3, 4 and 5.
     */
    override fun handleClick(holder: HomeGridPromoteViewHolder<*>, item: PromoteInfo) {
        if (variant == 0) {
            JumpHandler.handleInstallDefault(
                item.jumpValue,
                ConfirmLaunchTask(holder, 0),
                JumpCallback(holder, 0),
                JumpCallback(holder, 1),
                JumpCallback(holder, 2)
            )
        } else {
            JumpHandler.handleInstallDefault(
                item.jumpValue,
                ConfirmLaunchTask(holder, 1),
                JumpCallback(holder, 3),
                JumpCallback(holder, 4),
                JumpCallback(holder, 5)
            )
        }
    }
}
