/*
 * Diffs an old and a new list of HomeItem for DiffUtil: two rows count as the same item when their
 * id values match, and a matched pair is always reported as unchanged. The only constructor shown
 * stores the old list in e and the new list in f, and sets d to 1. Each callback branches on d,
 * but every when has only an else branch, so that branch runs whatever d holds.
 */
package androidx.leanback.widget

import androidx.recyclerview.widget.DiffUtil.Callback as d
import com.selvelix.app.filemanager.ui.home.HomeItem

/**
 * Two modes picked by the constructor. With d == 1 it compares an old and a new list of HomeItem.
 * Mode 0 (d == 0), Leanback's own ArrayObjectAdapter diff callback, is kept in O_2.library-parts.txt.
 */
class O_2 : d {
    /**
     * The new list, typed Any, so each read casts it back to List.
     */
    @JvmField
    val f: Any
    @JvmField
    val e: ArrayList<*>
    @JvmField
    val d: Int

    constructor(oldData: ArrayList<*>, newData: List<*>) {
        d = 1
        this.e = oldData
        this.f = newData
    }

    override fun getOldListSize(): Int {
        return when (d) {
            else -> {
                e.size
            }
        }
    }

    override fun getNewListSize(): Int {
        when (d) {
            else -> {
                return (f as List<*>).size
            }
        }
    }

    /**
     * Always true, so DiffUtil never reports a content change for a matched pair; it reports only
     * inserts, removals and moves.
     */
    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        when (d) {
            else -> {
                return true
            }
        }
    }

    /**
     * Each element is cast to HomeItem, so any other element type throws ClassCastException. For
     * example, old id 7 and new id 7 count as one item that may have moved.
     */
    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        when (d) {
            else -> {
                val iconRowKey = e[oldItemPosition] as HomeItem
                val newRowKey = (f as List<*>)[newItemPosition] as HomeItem
                return iconRowKey.id == newRowKey.id
            }
        }
    }

    override fun getChangePayload(oldItemPosition: Int, newItemPosition: Int): Any? {
        when (d) {
            else -> {
                return super.getChangePayload(oldItemPosition, newItemPosition)
            }
        }
    }
}
