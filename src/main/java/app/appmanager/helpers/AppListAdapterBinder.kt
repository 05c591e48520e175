/*
 * Binds adapter items or handles adapter callbacks for the group dialog, chosen by kind. Kinds 0
 * and 1 bind an AppBean into a state or info item binding, then attach click, long-click, key and
 * focus listeners to its root layout, each tagged with the same kind. Any other kind reads the
 * first argument as a position and may dismiss the dialog stored in eventHandler.
 */
package app.appmanager.helpers

import androidx.recyclerview.widget.RecyclerView
import app.databinding.AppInfoBaseBinding2
import app.databinding.AppStateBaseBinding
import ansh0.ehgo4.ex1k8.data.model.AppBean

class AppListAdapterBinder(private val kind: Int, private val dialogFragment: AppGroupDialogFragment) : Function4<Any?, Any?, Any?, Any?, Unit> {

    /**
     * Arguments arrive untyped and each branch casts them, so for kinds 0 and 1 the caller must
     * pass the binding, the bean, an Int position and the view holder in that order.
     */
    override fun invoke(p1: Any?, p2: Any?, position: Any?, holder: Any?) {
        when (kind) {
            0 -> {
                val binding = p1 as AppStateBaseBinding
                val appBean = p2 as AppBean
                val adapterPosition = position as Int
                val viewHolder = holder as RecyclerView.ViewHolder

                binding.appInfo = appBean
                // executePendingBindings applies the bean to the views at once rather than on the
                // next frame.
                binding.executePendingBindings()

                val fragment = dialogFragment

                binding.rootLayout.setOnClickListener(AppClickListener(fragment, appBean, 0))
                val itemView = binding.rootLayout
                itemView.setOnLongClickListener(AppLongClickListener(appBean, itemView, fragment, adapterPosition, 0))

                // In group mode no key listener is attached, so the menu key does not reach
                // headerHandler.
                if (!fragment.isGroupMode) {
                    itemView.setOnKeyListener(AppItemKeyListener(fragment, appBean, adapterPosition, 0))
                }

                itemView.onFocusChangeListener = FocusChangeListener(fragment, viewHolder, itemView, 0)
            }
            1 -> {
                val binding = p1 as AppInfoBaseBinding2
                val appBean = p2 as AppBean
                val adapterPosition = position as Int
                val viewHolder = holder as RecyclerView.ViewHolder

                binding.appInfo = appBean
                binding.executePendingBindings()

                val fragment = dialogFragment

                binding.rootLayout.setOnClickListener(AppClickListener(fragment, appBean, 1))
                val itemView = binding.rootLayout
                itemView.setOnLongClickListener(AppLongClickListener(appBean, itemView, fragment, adapterPosition, 1))

                if (!fragment.isGroupMode) {
                    itemView.setOnKeyListener(AppItemKeyListener(fragment, appBean, adapterPosition, 1))
                }

                itemView.onFocusChangeListener = FocusChangeListener(fragment, viewHolder, itemView, 1)
            }
            else -> {
                val position = p1 as Int

                val fragment = dialogFragment
                val handler = fragment.eventHandler
                // Positions 6 and 8 leave the dialog open. Any other position dismisses it and
                // clears eventHandler, so later calls find none.
                if (handler != null && position != 6 && position != 8) {
                    handler.dismissAllowingStateLoss()
                    fragment.eventHandler = null
                }
            }
        }
    }
}
