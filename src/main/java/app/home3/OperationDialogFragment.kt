package app.home3

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import ansh0.ehgo4.ex1k8.R

/**
 * The operation popup of a grid slot (long press on a promote card), placed over the card at
 * anchorArea: "replace" asks callback for the app picker, "restore default" (only while the slot
 * holds a chosen item, hasLayout) drops the choice. Either choice closes the popup.
 */
class OperationDialogFragment : DialogFragment() {
    var hasLayout = false
    var enabled = true
    var anchorArea: ViewBounds? = null
    var callback: HomeActionListener? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.dialog_grid_operation, container, false)
        val replace = root.findViewById<View>(R.id.operation_replace)
        val restore = root.findViewById<View>(R.id.operation_restore)
        replace.isVisible = enabled
        restore.isVisible = hasLayout
        replace.setOnClickListener {
            dismissAllowingStateLoss()
            callback?.showAppSelectDialog()
        }
        restore.setOnClickListener {
            dismissAllowingStateLoss()
            callback?.restoreDefault()
        }
        (if (enabled) replace else restore).requestFocus()
        return root
    }

    override fun onStart() {
        super.onStart()
        val area = anchorArea ?: return
        val window = dialog?.window ?: return
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window.setGravity(Gravity.TOP or Gravity.START)
        window.setLayout(area.width, ViewGroup.LayoutParams.WRAP_CONTENT)
        window.attributes = window.attributes.apply {
            x = area.x
            y = area.y + area.height / 2
        }
    }
}
