/*
 * Holds a group tile in the app-manager grid. It takes the shared move-mode behaviour from
 * BaseAppViewHolder, and an AppHolderCallback hands each list change to the adapter's
 * updateHolderState. Each move flag is a plain field that its setter writes and its getter reads
 * back.
 */
package app.appmanager.helpers

import androidx.databinding.ViewDataBinding

/**
 * Group tile. It moves like an app tile; its move-mode flags are kept in fields.
 */
class AppViewHolder(adapter: AppListAdapter2, binding: ViewDataBinding) :
    BaseAppViewHolder(AppHolderCallback(adapter), binding, binding.root) {
    /**
     * All four flags start false, so the tile allows no move until a setter turns one on.
     */
    private var next = false
    private var previous = false
    private var top = false
    private var bottom = false

    /**
     * Selection is held in the item view's own selected state, not in a field.
     */
    override fun setSelected(value: Boolean) {
        itemView.isSelected = value
    }

    override fun setNextEnabled(value: Boolean) { next = value }
    /**
     * Each getter returns the stored flag, which is never null, even though the signature allows
     * null.
     */
    override fun isNextEnabled(): Boolean? = next
    override fun setPreviousEnabled(value: Boolean) { previous = value }
    override fun isPreviousEnabled(): Boolean? = previous
    override fun isBottomEnabled(): Boolean? = bottom
    override fun setBottomEnabled(value: Boolean) { bottom = value }
    override fun isTopEnabled(): Boolean? = top
    override fun setTopEnabled(value: Boolean) { top = value }
}
