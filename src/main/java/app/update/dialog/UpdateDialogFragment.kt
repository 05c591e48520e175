package app.update.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import about.AboutDialog
import ansh0.ehgo4.ex1k8.R
import ansh0.ehgo4.ex1k8.ui.home.HomeActivity
import ansh0.ehgo4.ex1k8.update.model.LauncherUpdateInfo
import app.home.toast.UpdateChecker

/**
 * The launcher-update offer: version name and notes, "update now" (the checker downloads and
 * installs it) and "cancel". A forced update (type 2) offers no cancel. Rebuilt after its screen
 * is recreated, it takes the offer from its saved state and the checker from what shows it (the
 * About dialog or the launcher).
 */
class UpdateDialogFragment(
    @JvmField var updateInfo: LauncherUpdateInfo? = null,
    @JvmField var callback: UpdateChecker? = null,
) : DialogFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) {
            updateInfo = savedInstanceState.getSerializable("updateInfo") as LauncherUpdateInfo?
            callback = (parentFragment as? AboutDialog)?.lazyHelper?.value as UpdateChecker? ?: (activity as? HomeActivity)?.updateChecker?.value
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putSerializable("updateInfo", updateInfo)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        val forced = updateInfo?.type == LauncherUpdateInfo.UPDATE_TYPE_FORCE
        isCancelable = !forced
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(48, 48, 48, 48)
            addView(TextView(context).apply { textSize = 28f; text = updateInfo?.versionName.orEmpty() })
            addView(TextView(context).apply { textSize = 22f; text = updateInfo?.versionMessage.orEmpty() })
            addView(Button(context).apply {
                setText(R.string.now_update)
                setOnClickListener(UpdateDialogClickListener(this@UpdateDialogFragment, 0))
                requestFocus()
            })
            if (!forced) addView(Button(context).apply {
                setText(R.string.cancel)
                setOnClickListener(UpdateDialogClickListener(this@UpdateDialogFragment, 1))
            })
        }
    }
}
