/*
 * Locates a view inside its ConstraintLayout parent and edits a ConstraintSet cloned lazily from
 * that parent, which stays empty when the parent is another type. connectBelow only changes the
 * set; the layout reflects it only after the set is applied to it.
 */
package app.maintenance

import android.view.ViewGroup
import androidx.annotation.Px
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import ansh0.ehgo4.ex1k8.widget.quickmenu.HomeQuickMenu

class QuickMenuAnchor(view: ViewGroup) {
    val viewId = view.id
    val constraintLayout = view.parent as? ConstraintLayout
    private val constraintSet by lazy {
        ConstraintSet().apply {
            constraintLayout?.let { layout ->
                clone(layout)
            }
        }
    }

    @JvmName("constraintSetOf")
    fun getConstraintSet() = constraintSet

    val parentLayout: ConstraintLayout? get() = constraintLayout

    /**
     * 将目标控件连接到quickMenu下方
     */
    fun connectBelow(view: HomeQuickMenu, @Px offset: Int) {
        with(getConstraintSet()){
            connect(viewId, ConstraintSet.TOP, view.id, ConstraintSet.BOTTOM, offset)
        }
    }
}
