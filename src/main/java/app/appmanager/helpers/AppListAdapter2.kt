/*
 * Base RecyclerView adapter for the app manager grid, holding apps, groups, placeholders and
 * curated entries in an AsyncListDiffer list. getItemViewType picks a view type per entry;
 * onCreateViewHolder and onBindViewHolder dispatch on it, attach click, key, long-click and focus
 * listeners, then hand drawing to the abstract create and bind methods. The find*Position helpers
 * compute grid neighbours from AppManagerFragment.columnCount. updateHolderState turns those
 * neighbours into a holder's four direction flags and isSingleItem, which setItemSelected checks
 * before entering move mode. sortApp maps adapter positions to repository positions by subtracting
 * groupStart.
 */
package app.appmanager.helpers

import android.util.Log
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.AdapterListUpdateCallback
import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.AsyncListDiffer
import ansh0.ehgo4.ex1k8.MainApplication
import ansh0.ehgo4.ex1k8.R
import ansh0.ehgo4.ex1k8.data.GlobalRepository
import ansh0.ehgo4.ex1k8.data.model.AppBean
import ansh0.ehgo4.ex1k8.data.model.UpdateInfo
import ansh0.ehgo4.ex1k8.ui.home.SubCuratedInfo
import ansh0.ehgo4.ex1k8.ui.home.appmanager.AppManagerFragment
import app.databinding.AppManagerBaseBinding
import app.launch.intent.AppJumpHandler
import app.util.ToastUtils
import java.util.concurrent.Executors
import kotlin.math.min

abstract class AppListAdapter2(
    val app: MainApplication,
    @JvmField val listener: AppManagerListener,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Written by updateHolderState and true only when none of the four directions is available.
     * setItemSelected then refuses to select.
     */
    var isSingleItem: Boolean = false
    /**
     * True while an item is selected for moving. Its value is passed to bindApp for each app tile.
     */
    var selectionMode: Boolean = false

    /**
     * Target position of the last sortApp call whose repository call did not throw; -1 until then.
     */
    var lastSortPosition = -1
    var pageListener: ((Any?) -> Any?)? = null
    /**
     * Offset of the first sortable entry. sortApp maps positions at or below it to 0, and
     * findPreviousPosition can return groupStart - 1.
     */
    @JvmField
    var groupStart: Int = 0

    /** The operation-dialog listener and the position it compares against (as ImageLocationRunnable does). */
    val clickListener get() = listener
    val selectedPosition get() = groupStart

    /**
     * Diff results are posted to this adapter through AdapterListUpdateCallback, with
     * AppDiffCallback comparing items. currentList backs both getItemCount and getItem.
     */
    val differ = AsyncListDiffer(AdapterListUpdateCallback(this), AsyncDifferConfig.Builder(AppDiffCallback()).build())

    fun setItemSelected(
        holder: BaseAppViewHolder,
        selected: Boolean
    ) {
        // The flags are recomputed first because the isSingleItem check below reads the value set
        // here for this holder's position.
        updateHolderState(holder)

        // A tile that cannot move anywhere only gets a toast when selected. Selection mode, the
        // listener and the loading flag are left unchanged.
        if (isSingleItem && selected) {
            ToastUtils.showToastRes(
                app,
                R.string.move_blocked_all_direction,
                0
            )
            return
        }

        if (selected) {
            // While selected, the holder's lazily created ListListener is registered, so every
            // list change the differ reports calls back for this holder. Deselecting removes the
            // same instance.
            differ.addListListener(holder.selectedState.value)
        } else {
            differ.removeListListener(holder.selectedState.value)
        }

        selectionMode = selected
        holder.setSelected(selected)
        val binding = listener.fragment.binding as AppManagerBaseBinding
        binding.loading = selected
    }

    fun sortApp(from: Int, to: Int) {
        try {
            // Example: groupStart 3, from 5, to 2 gives actualFrom 2 and actualTo 0. On any
            // throwable the call is logged and lastSortPosition keeps its old value.
            val actualFrom = if (from <= groupStart) 0 else from - groupStart
            val actualTo = if (to <= groupStart) 0 else to - groupStart
            GlobalRepository.moveAppOrGroup(
                actualFrom,
                actualTo,
                FragmentToastAction(listener.fragment, 5)
            )
            lastSortPosition = to
        } catch (error: Throwable) {
            Log.w(
                "AppManager",
                "sortApp in adapter",
                error
            )
        }
    }

    /**
     * Returns the index one row up, position - columnCount, or -1 on the first row. Example with 5
     * columns: position 7 gives 2. The first-row check runs before getItem, so a negative index is
     * never read.
     */
    fun findPreviousPosition(position: Int, checkPlaceholder: Boolean): Int {
        val spacing: Int = AppManagerFragment.gridSpacingSmall
        val prevPosition: Int = position - AppManagerFragment.columnCount

        if (position < AppManagerFragment.columnCount) {
            return -1
        }

        val item: Any? = getItem(prevPosition)

        // When checking, a non-AppBean above (a curated entry, or null) is accepted only in the
        // first row and when groupStart < columnCount; the result is then groupStart - 1.
        // Otherwise it is -1.
        if (checkPlaceholder && item !is AppBean) {
            return if (prevPosition < AppManagerFragment.columnCount) {
                if (groupStart < AppManagerFragment.columnCount) {
                    groupStart - 1
                } else {
                    -1
                }
            } else {
                -1
            }
        }

        return prevPosition
    }

    /**
     * Returns position + 1, or -1 at the last index. When checking, only a placeholder as the next
     * entry blocks the move; other non-AppBean entries are allowed.
     */
    fun findNextPosition(position: Int, checkPlaceholder: Boolean): Int {
        val itemCount = itemCount
        if (position == itemCount - 1) {
            return -1
        }

        val next: Int = position + 1

        val item: Any? = getItem(next)

        if (checkPlaceholder && item is AppBean && item.isPlaceHolder) {
            return -1
        }

        return next
    }

    /**
     * lastPageStart is the first index of the last row. Example with 5 columns: count 12 gives 10,
     * count 10 gives 5, and count 5 or 0 gives 0. Positions in that row return -1.
     */
    fun findPageEndPosition(position: Int, checkPlaceholder: Boolean): Int {
        val count: Int = itemCount
        val columnCount: Int = AppManagerFragment.columnCount
        val remainder = count % columnCount
        val lastPageStart: Int = if (remainder == 0) {
            val lastPage: Int = count / columnCount
            if (lastPage > 1) {
                val startPageIndex = lastPage - 1
                startPageIndex * columnCount
            } else {
                0
            }
        } else {
            val lastPage: Int = count / columnCount
            lastPage * columnCount
        }

        if (position >= lastPageStart) {
            return -1
        }

        val lastPosition: Int = count - 1
        var endPosition: Int = position + AppManagerFragment.columnCount
        // A position in the row above a partial last row points past the end, so it is clamped to
        // the last index. Example: count 12, position 7 gives 12, clamped to 11.
        if (endPosition > lastPosition) {
            endPosition = min(endPosition, lastPosition)
        }

        val item: Any? = getItem(endPosition)

        if (checkPlaceholder && item is AppBean && item.isPlaceHolder) {
            // A placeholder below is allowed only when it is the last entry, and only if the entry
            // before it lies in the last row; that index is returned instead. Example: count 12, 5
            // columns, position 6 reaches placeholder 11, and 10 ≥ 10 returns 10.
            return if (endPosition == lastPosition) {
                val previousPos = endPosition - 1
                val columnCount2: Int = AppManagerFragment.columnCount
                val remainder2: Int = count % columnCount2
                val lastPageStart2: Int = if (remainder2 == 0) {
                    val splits: Int = count / columnCount2
                    if (splits <= 1) {
                        0
                    } else {
                        val activeSplit: Int = splits - 1
                        activeSplit * columnCount2
                    }
                } else {
                    val splits: Int = count / columnCount2
                    splits * columnCount2
                }

                if (previousPos >= lastPageStart2) {
                    previousPos
                } else {
                    -1
                }
            } else {
                -1
            }
        }

        return endPosition
    }

    override fun getItemCount(): Int {
        return differ.currentList.size
    }

    /**
     * Codes match onCreateViewHolder: 4 group, 2 placeholder, 3 curated, 1 app. The group test
     * comes first, so a bean flagged both ways is a group. A null or unknown entry gets 1.
     */
    override fun getItemViewType(position: Int): Int {
        val item: Any? = getItem(position)
        return when {
            item is AppBean && item.isGroup -> 4
            item is AppBean && item.isPlaceHolder -> 2
            item is SubCuratedInfo -> 3
            else -> 1
        }
    }

    fun getItem(position: Int): Any? {
        // runCatching turns an out-of-range index, negative or ≥ size, into null. This lets the
        // navigation helpers probe neighbours without bounds checks.
        return runCatching { differ.currentList.get(position) }.getOrNull()
    }

    fun calcArrowShowing(holder: BaseAppViewHolder) = updateHolderState(holder)

    fun updateHolderState(holder: BaseAppViewHolder) {
        // The flags follow the holder's current adapter position. The previous flag is false at
        // position 0, because getItem(-1) returns null.
        val position = holder.absoluteAdapterPosition

        val canGoLeft = findPreviousPosition(
            position,
            true
        ) != -1
        val canGoUp = findPageEndPosition(
            position,
            true
        ) != -1
        val left = getItem(
            position - 1
        ) is AppBean
        val canGoDown = findNextPosition(
            position,
            true
        ) != -1

        // The previous-row result drives the top flag, the next item the next flag, the preceding
        // item the previous flag, and the page-end (next row) result the bottom flag.
        isSingleItem = !canGoLeft && !canGoUp && !left && !canGoDown
        holder.setTopEnabled(canGoLeft)
        holder.setNextEnabled(canGoDown)
        holder.setPreviousEnabled(left)
        holder.setBottomEnabled(canGoUp)
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        // Each branch returns after binding, so an entry is bound at most once. A type match also
        // needs the matching holder class, or the next branch is tried.
        val item: Any? = getItem(position)

        if (item is AppBean && holder is AppViewHolder2) {
            holder.itemView.setOnClickListener(
                ItemClickListener(
                    0,
                    this,
                    holder
                )
            )

            val updates = GlobalRepository.allAppUpdateFlow.value
            var update: UpdateInfo? = null

            // Every update entry is scanned and the last one matching the package wins. An entry
            // matches if its versionCode is higher than the installed verCode, or if
            // AppJumpHandler.checkAppChannelOk fails for the package. Example: installed 10,
            // offered 12, so the entry is used. With no match, bindApp gets null.
            updates.forEach { u ->
                if (u.packageName == item.pkgName && (u.versionCode > item.verCode || !AppJumpHandler.checkAppChannelOk(
                        item.pkgName
                    ))
                ) {
                    update = u
                }
            }

            holder.itemView.setOnKeyListener(
                KeyNavigationListener(
                    holder,
                    this,
                    1
                )
            )
            holder.itemView.setOnLongClickListener(
                LongClickListener(
                    this,
                    holder,
                    0
                )
            )
            bindApp(
                holder,
                item,
                update,
                selectionMode
            )
            return
        }
        if (
            item is AppBean
            && item.isGroup
            && holder is BaseAppViewHolder
        ) {
            // Group and placeholder tiles get a fresh TileFocusListener on every bind. App tiles
            // keep the one set in onCreateViewHolder.
            holder.itemView.onFocusChangeListener = TileFocusListener(this, holder)
            holder.itemView.setOnClickListener(
                GroupDialogClickListener(
                    this,
                    holder,
                    item
                )
            )
            holder.itemView.setOnKeyListener(
                KeyNavigationListener(
                    holder,
                    this,
                    1
                )
            )
            holder.itemView.setOnLongClickListener(
                LongClickListener(
                    this,
                    holder,
                    1
                )
            )

            bindGroup(holder, item)
            return
        }
        if (
            item is AppBean
            && item.isPlaceHolder
            && holder is GenericViewHolder
        ) {
            holder.itemView.onFocusChangeListener = TileFocusListener(this, holder)
            holder.itemView.setOnClickListener(
                ItemClickListener(
                    1,
                    this,
                    holder
                )
            )
            holder.itemView.setOnKeyListener(
                KeyNavigationListener(
                    holder,
                    this,
                    0
                )
            )
            bindPlaceholder(holder, item)
            return
        }

        if (item is SubCuratedInfo) {
            // onCreateViewHolder returns a GenericViewHolder for every type, so this cast holds
            // for holders created here.
            val genericHolder = holder as GenericViewHolder
            holder.itemView.setOnClickListener(
                SubCuratedClickListener(0, item, holder)
            )
            holder.itemView.setOnKeyListener(
                KeyNavigationListener(genericHolder, this, 0)
            )
            bindSubCurated(genericHolder, item)
        }
    }

    /**
     * These run after the branch above has attached the tile's listeners. Subclasses only draw the
     * entry.
     */
    abstract fun bindGroup(holder: BaseAppViewHolder, item: AppBean)

    abstract fun bindApp(
        holder: AppViewHolder2,
        item: AppBean,
        update: UpdateInfo?,
        selectionMode: Boolean
    )

    abstract fun bindPlaceholder(holder: GenericViewHolder, item: AppBean)

    abstract fun bindSubCurated(holder: GenericViewHolder, item: SubCuratedInfo)

    abstract fun createAppHolder(parent: ViewGroup): AppViewHolder2

    abstract fun createGroupHolder(parent: ViewGroup): BaseAppViewHolder

    abstract fun createPlaceholderHolder(parent: ViewGroup): GenericViewHolder

    abstract fun createSubCuratedHolder(parent: ViewGroup): GenericViewHolder

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // Type 2 and any unknown code fall through to the placeholder holder.
        val holder: GenericViewHolder = when (viewType) {
            3 -> createSubCuratedHolder(parent)
            4 -> createGroupHolder(parent)
            1 -> createAppHolder(parent)
            else -> createPlaceholderHolder(parent)
        }

        val b: ViewDataBinding = holder.binding
        val view = b.getRoot()

        // The root is made clickable and focusable, including in touch mode, so key focus can land
        // on every tile and reach the focus listener attached below.
        view.setClickable(true)
        view.setFocusable(true)
        view.setFocusableInTouchMode(true)

        val focusChangeListener = TileFocusListener(this, holder)
        holder.itemView.onFocusChangeListener = (focusChangeListener)

        return holder
    }
}
