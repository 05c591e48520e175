/*
 * Builds the content view for a dialog that reports a file size. It inflates a layout, checks that
 * its two required child views exist, fills the text view with the formatted size or a fallback
 * string, and schedules an ActionRunner with the dialog after 2.5 seconds. If either view is
 * absent it throws NullPointerException naming the missing ID.
 */
package app.home

import android.app.Dialog
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import ansh0.ehgo4.ex1k8.ui.home.HomeActivity

import app.item.ActionRunner
import app.util.ResourceUtils
import android.view.View
import androidx.viewbinding.ViewBindings
import java.text.DecimalFormat
import java.text.NumberFormat

class SizeDialogInflater(private val activity: HomeActivity, private val fileSize: Long) : (Any?) -> Any? {
    override fun invoke(o: Any?): Any? {
        val dialog = o as Dialog
        val root = activity.layoutInflater.inflate(2131623991, null, false)
        // missingId tracks which lookup failed, so the exception names that view.
        var missingId = 2131427854
        if ((ViewBindings.findChildViewById<View>(root, 2131427854) as ImageView?) != null) {
            missingId = 2131428244
            val sizeView = ViewBindings.findChildViewById<View>(root, 2131428244) as TextView?
            if (sizeView != null) {
                val constraintLayout = root as ConstraintLayout
                val size = fileSize
                val text: String
                if (size > 0L) {
                    val sizeText: String
                    if (size <= 0L) {
                        sizeText = "0 B"
                    } else {
                        val unit = arrayOf("B", "KB", "MB", "GB", "TB")
                        val value = size.toDouble()
                        // The unit index is the base-1024 logarithm rounded down, e.g. 1,572,864
                        // bytes gives index 2, divisor 1048576 and text 1.5 MB.
                        val index = (Math.log10(value) / Math.log10(1024.0)).toInt()
                        val decimalFormat: NumberFormat = DecimalFormat("#,##0.#")
                        val divisor = Math.pow(1024.0, index.toDouble())
                        sizeText = decimalFormat.format(value / divisor) + " " + unit[index]
                    }
                    text = activity.getString(2131886143, sizeText)
                } else {
                    text = ResourceUtils.getStringResource(2131886142, "getString(...)")
                }
                sizeView.text = text
                constraintLayout.postDelayed(ActionRunner(11, dialog), 2500L)
                return constraintLayout
            }
        }
        val resourceName = root.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
