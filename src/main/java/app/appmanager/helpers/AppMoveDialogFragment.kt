package app.appmanager.helpers

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.DialogFragment
import ansh0.ehgo4.ex1k8.R
import ansh0.ehgo4.ex1k8.data.model.AppBean
import app.databinding.AppItemBinding3
import app.home.ViewMarginRunnable
import com.tv.base.ui.BaseDialogDBFragment

/**
 * All public properties must be assigned before init() runs; they are copied into the binding once
 * there, and later changes are not reflected.
 */
class AppMoveDialogFragment : BaseDialogDBFragment() {

    var appInfo: AppBean? = null
    var showTransition:Boolean = false
    var itemInfo: AppItemLayoutInfo? = null
    var dialogListener: AppActionCallback? = null

    var bannerVisible: Boolean = false
    var dataLoaded: Boolean = false
    var onBindingReady: ((AppItemBinding3) -> Any?)? = null

    init {
        // Called in the constructor so the style is set before the dialog is created.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.TvThemeTranslucent)
    }

    override fun createViewBinding(inflater: LayoutInflater, viewGroup: ViewGroup?): ViewDataBinding {
        return AppItemBinding3.inflate(inflater, viewGroup, false)
    }

    override fun init() {
        dialog?.setOnKeyListener(DialogKeyListener(this))
        (binding as AppItemBinding3).bannerVisible = bannerVisible
        (binding as AppItemBinding3).dataLoaded = dataLoaded
        (binding as AppItemBinding3).showTransition = showTransition
        (binding as AppItemBinding3).loading = false

        // When itemInfo is null, neither panel is shown, no margin runnable is posted and appInfo
        // is not bound.
        itemInfo?.let { item ->
            val isBanner = item.isBanner
            val height = item.height
            val width = item.width
            val topMargin = item.topMargin
            val leftMargin = item.leftMargin

            if (isBanner) {
                val root = (binding as AppItemBinding3).leftPanel.root
                root.visibility = View.VISIBLE
                // The panel root must sit in a ConstraintLayout or this cast throws.
                val layoutParams = root.layoutParams as ConstraintLayout.LayoutParams
                layoutParams.leftMargin = leftMargin
                layoutParams.topMargin = topMargin
                layoutParams.width = width
                layoutParams.height = height
                root.layoutParams = layoutParams
                // A zero pivot makes the 1.12 scale grow right and down from the top-left corner,
                // so the card stays anchored at its margins; a 200px-wide card draws 224px wide.
                root.pivotX = 0f
                root.pivotY = 0f
                root.scaleX = 1.12f
                root.scaleY = 1.12f
                (binding as AppItemBinding3).leftPanel.content.content.setBackgroundResource(R.drawable.bg_banner_card_outer)
                val flOperation = (binding as AppItemBinding3).flOperation
                // Posted so the runnable runs after the next layout pass, when flOperation has
                // been measured.
                flOperation.post(ViewMarginRunnable(flOperation, this, item, 1))
            } else {
                val root = (binding as AppItemBinding3).rightPanel.root
                root.visibility = View.VISIBLE
                val layoutParams = root.layoutParams as ConstraintLayout.LayoutParams
                layoutParams.leftMargin = leftMargin
                layoutParams.topMargin = topMargin
                layoutParams.width = width
                layoutParams.height = height
                root.layoutParams = layoutParams
                root.pivotX = 0f
                root.pivotY = 0f
                root.scaleX = 1.12f
                root.scaleY = 1.12f
                (binding as AppItemBinding3).rightPanel.content.content.setBackgroundResource(R.drawable.bg_app_card_outer)
                val flOperation = (binding as AppItemBinding3).flOperation
                flOperation.post(ModeRunnable(flOperation, this, item, 0))
            }

            appInfo?.let { (binding as AppItemBinding3).appInfo = it }
        }

        (binding as AppItemBinding3).btnAction0.setOnClickListener(DialogButtonClickListener(this, 0))
        (binding as AppItemBinding3).btnAction1.setOnClickListener(DialogButtonClickListener(this, 1))
        (binding as AppItemBinding3).btnAction2.setOnClickListener(DialogButtonClickListener(this, 2))
        (binding as AppItemBinding3).btnAction3.setOnClickListener(DialogButtonClickListener(this, 3))
        (binding as AppItemBinding3).btnAction4.setOnClickListener(DialogButtonClickListener(this, 4))
        (binding as AppItemBinding3).btnAction5.setOnClickListener(DialogButtonClickListener(this, 5))
        (binding as AppItemBinding3).btnAction0.requestFocus()
        // Invoked after the click listeners and initial focus are set, so the callback can
        // override either.
        onBindingReady?.invoke(binding as AppItemBinding3)

        (binding as AppItemBinding3).root.setOnClickListener(DialogButtonClickListener(this, 6))
    }
}
