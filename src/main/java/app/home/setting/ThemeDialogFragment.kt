/*
 * Shows a loading dialog with an animated GIF and a message that names the user's current theme.
 * The theme is applied in the constructor, and the view is inflated through the base class's
 * binding hook. Both init and onDismiss cancel any dismissRunnable that was posted on MainHandler
 * and then clear the field, so a stale callback does not fire against this dialog.
 */
package app.home.setting

import android.content.DialogInterface
import android.view.LayoutInflater
import android.view.ViewGroup
import app.databinding.ThemeDialogBinding
import app.item.ActionRunner
import app.maintenance.MainHandler
import ansh0.ehgo4.ex1k8.R
import ansh0.ehgo4.ex1k8.data.kv.TvHomeConfig
import com.tv.base.ui.BaseDialogVBFragment

class ThemeDialogFragment: BaseDialogVBFragment<ThemeDialogBinding>() {

    init {
        // Called in the constructor because DialogFragment applies the style only if it is set
        // before the dialog is created.
        setStyle(STYLE_NORMAL, R.style.AppTheme)
    }
    override fun createViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): ThemeDialogBinding {
        return ThemeDialogBinding.inflate(inflater, container, false)
    }


    /**
     * Callers set this field. Each place that cancels it also nulls it, so it is never removed
     * twice.
     */
    var dismissRunnable: ActionRunner? = null

    override fun init() {
        dialog?.setOnKeyListener(PromoteViewHolder())
        dismissRunnable?.let {
            MainHandler.handler.removeCallbacks(it)
            dismissRunnable = null
        }
        com.bumptech.glide.Glide.with(this).asGif().load(R.drawable.change_mode_loading).into(binding.image)
        val themeInfo = TvHomeConfig.userThemeInfo
        // If userThemeInfo is null, the %s-style formatting puts the text "null" into the message.
        binding.message.text = getString(R.string.user_theme_change_tips, themeInfo?.name)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        dismissRunnable?.let {
            MainHandler.handler.removeCallbacks(it)
            dismissRunnable = null
        }
    }


}
