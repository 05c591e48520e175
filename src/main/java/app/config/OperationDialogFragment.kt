/*
 * Keeps the popup's settings in fields that setup fills before the view exists. init reads them
 * once to set each button's visibility, click action and the first focus, and then posts the
 * positioning. The fields are plain properties, so they hold only what setup stored on this
 * instance.
 */
package app.config

import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import ansh0.ehgo4.ex1k8.R
import app.databinding.ArrowBinding
import app.menu.AppMenuListener
import com.tv.base.ui.BaseDialogDBFragment

/**
 * The operation popup beside a home app slot (tag "OperationDialogFragment"). [setup] (also called
 * [configure]) must run before the dialog is shown: the three flags show the reset, open and
 * restore buttons, and the panel is placed beside [anchor] by MarginAdjuster. Each button tells
 * the listener (an AppMenuListener) and closes the popup.
 */
class OperationDialogFragment : BaseDialogDBFragment<ArrowBinding>() {
    private var showReset = false
    private var showOpen = false
    private var showRestore = false
    private var anchor: AnchorRect? = null
    var name: String? = null
    var drawable: Drawable? = null
    var iconUrl: String? = null
    var banner: Drawable? = null
    var listener: Any? = null

    /**
     * The style is set at construction, so it is already in place when the dialog is created.
     */
    init {
        setStyle(DialogFragment.STYLE_NORMAL, R.style.TvThemeTranslucent)
    }

    /**
     * Only stores the values; a call made after init has run changes nothing on screen.
     */
    fun setup(
        showReset: Boolean, showOpen: Boolean, showRestore: Boolean, anchor: AnchorRect,
        name: String?, drawable: Drawable?, iconUrl: String?, listener: Any?, banner: Drawable?
    ) {
        this.showReset = showReset
        this.showOpen = showOpen
        this.showRestore = showRestore
        this.anchor = anchor
        this.name = name
        this.drawable = drawable
        this.iconUrl = iconUrl
        this.listener = listener
        this.banner = banner
    }

    /**
     * The same as setup under a second name.
     */
    fun configure(
        showReset: Boolean, showOpen: Boolean, showRestore: Boolean, anchor: AnchorRect,
        name: String?, drawable: Drawable?, iconUrl: String?, listener: Any?, banner: Drawable?
    ) = setup(showReset, showOpen, showRestore, anchor, name, drawable, iconUrl, listener, banner)

    override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup?): ArrowBinding =
        DataBindingUtil.inflate(inflater, R.layout.dialog_operation, container, false)

    override fun init() {
        // If the listener is not an AppMenuListener, each button still closes the popup but tells
        // no one.
        val menu = listener as? AppMenuListener
        binding.resetButton.visibility = if (showReset) View.VISIBLE else View.GONE
        binding.openButton.visibility = if (showOpen) View.VISIBLE else View.GONE
        binding.restoreButton.visibility = if (showRestore) View.VISIBLE else View.GONE
        // Each click tells the listener first and then closes the popup. dismissAllowingStateLoss
        // does not throw after the host's state has been saved.
        binding.resetButton.setOnClickListener { menu?.onReset(); dismissAllowingStateLoss() }
        binding.openButton.setOnClickListener { menu?.onOpen(); dismissAllowingStateLoss() }
        binding.restoreButton.setOnClickListener { menu?.onRestoreDefault(); dismissAllowingStateLoss() }
        // Focus goes to the first visible button, in the order reset, open, restore. With none
        // visible, nothing gets focus.
        listOf(binding.resetButton, binding.openButton, binding.restoreButton)
            .firstOrNull { it.visibility == View.VISIBLE }?.requestFocus()
        anchor?.let {
            // Posted so it runs after layout, when the panel has its size. The last argument is 1
            // for a horizontal anchor and 0 otherwise.
            binding.flOperation.post(MarginAdjuster(binding.flOperation, this, it, if (it.horizontal) 1 else 0))
        }
    }
}
