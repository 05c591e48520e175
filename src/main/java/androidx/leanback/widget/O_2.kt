package androidx.leanback.widget

import androidx.recyclerview.widget.d
import com.selvelix.app.filemanager.ui.home.HomeItem

/**
 * Two modes picked by the constructor. With d == 1 it compares an old and a new list of HomeItem.
 * With d == 0 it compares e against U_2's g list and hands each pair to U_2's k.
 */
class O_2 : d {
    @JvmField
    val f: Any
    @JvmField
    val e: ArrayList<*>
    @JvmField
    val d: Int

    /**
     * Both lists are kept by reference, so changing either one during a comparison changes the
     * result.
     */
    constructor(oldData: ArrayList<*>, newData: List<*>) {
        d = 1
        this.e = oldData
        this.f = newData
    }

    constructor(u: U_2, list: ArrayList<*>) {
        d = 0
        f = u
        e = list
    }

    /**
     * Both modes give the size of e, the old list.
     */
    override fun l(): Int {
        return when (d) {
            0 -> {
                e.size
            }
            else -> {
                e.size
            }
        }
    }

    override fun k(): Int {
        when (d) {
            0 -> {
                val u = f as U_2
                return u.g.size
            }
            else -> {
                // In mode 1 the new size comes from f, the second constructor argument.
                return (f as List<*>).size
            }
        }
    }

    override fun a(oldItemPosition: Int, newItemPosition: Int): Boolean {
        when (d) {
            0 -> {
                val u = f as U_2
                val k1 = u.k

                // The items here can never be cast, so any non-null element fails.
                if (e[oldItemPosition] != null) {
                    throw ClassCastException()
                }
                if (u.g[newItemPosition] != null) {
                    throw ClassCastException()
                }
                k1.a(null, null)
                return true
            }
            else -> {
                return true
            }
        }
    }

    override fun c(oldItemPosition: Int, newItemPosition: Int): Boolean {
        when (d) {
            0 -> {
                val u = f as U_2
                val k1 = u.k

                // The items here can never be cast, so any non-null element fails.
                if (e[oldItemPosition] != null) {
                    throw ClassCastException()
                }
                if (u.g[newItemPosition] != null) {
                    throw ClassCastException()
                }
                k1.b(null, null)
                return true
            }
            else -> {
                val iconRowKey = e[oldItemPosition] as HomeItem
                val newRowKey = (f as List<*>)[newItemPosition] as HomeItem
                // Equal ids match even when the other HomeItem fields differ.
                return iconRowKey.id == newRowKey.id
            }
        }
    }

    override fun i(oldItemPosition: Int, newItemPosition: Int): Any? {
        when (d) {
            0 -> {
                val u = f as U_2
                val k1 = u.k

                // The items here can never be cast, so any non-null element fails.
                if (e[oldItemPosition] != null) {
                    throw ClassCastException()
                }
                if (u.g[newItemPosition] != null) {
                    throw ClassCastException()
                }
                // Throws NullPointerException when U_2's k is null. Otherwise mode 0 never returns
                // a payload.
                k1!!
                return null
            }
            else -> {
                return super.i(oldItemPosition, newItemPosition)
            }
        }
    }
}
