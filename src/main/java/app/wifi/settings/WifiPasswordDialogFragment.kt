package app.wifi.settings

import android.content.Context
import android.preference.Preference
import android.text.InputFilter
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.core.AppHelper
import app.databinding.WifiPasswordBinding
import app.maintenance.TextLengthFilter
import app.wifi.AccessPointPreference
import binding.AnimationHelper
import com.launcher.app.R
import com.launcher.app.set.fragment.network.sys.WifiController
import com.tv.base.ui.BaseDialogVBFragment
import app.util.ToastUtils
import app.util.ViewBinder

/**
 * Password dialog for the access point in WifiController.selectedAp. Input length is capped while
 * typing, and the confirm button hands the check to WifiClickListener kind 0.
 */
class WifiPasswordDialogFragment : BaseDialogVBFragment() {

    /**
     * TextLengthFilter enforces this upper bound while typing, and the minimum of 8 is only
     * checked on confirm. Accepted passwords are therefore 8 to 20 characters.
     */
    val maxLength: Int = 20

    var network: AccessPointPreference? = null

    init {
        setStyle(0, R.style.TransparentDialogTheme)
    }

    /**
     * The soft keyboard is requested explicitly from init, after the fields are filled.
     */
    fun showKeyboard() {
        val imm = (binding as WifiPasswordBinding).passwordInput.context.getSystemService(Context.INPUT_METHOD_SERVICE)
                as InputMethodManager
        imm.showSoftInput((binding as WifiPasswordBinding).passwordInput, 0)
    }

    override fun init() {
        setHandleKeyEvent(false)

        val selectedAp = WifiController.selectedAp
        // Without a selected access point there is nothing to connect to, so the dialog shows a
        // toast and closes straight away.
        if (selectedAp == null) {
            ToastUtils.showToast(AppHelper.getInstance(), "状态不对，请重试", 0)
            dismissAllowingStateLoss()
        } else {
            network = selectedAp
            val passwordBinding = binding as WifiPasswordBinding
            // The title falls back to empty when the access point isn't a Preference or has no
            // title.
            passwordBinding.titleView.text = (network as? Preference)?.title?.toString() ?: ""
            val hint = AppHelper.getInstance().getString(R.string.hint_input_password)
            passwordBinding.passwordInput.hint = hint
            // This replaces any input filters set in the layout.
            passwordBinding.passwordInput.filters = arrayOf<InputFilter>(
                TextLengthFilter(maxLength, AppHelper.getInstance())
            )
            showKeyboard()
        }
    }


    override fun createViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): AnimationHelper {
        // The binding is built by hand. A missing required view throws NullPointerException with
        // the resource name, so a changed layout ID fails here at creation rather than on first
        // use.
        val rootView = layoutInflater.inflate(R.layout.wifi_password, container, false)
        val idPasswordInput = R.id.password_input
        val passwordInput = ViewBinder.findView(idPasswordInput, rootView) as EditText? ?: run {
            val missingId = rootView.resources.getResourceName(idPasswordInput)
            throw NullPointerException("Missing required view with ID: ${missingId}")
        }
        val idHintText = R.id.hint_text
        val hintText = ViewBinder.findView(idHintText, rootView) as TextView? ?: run {
            val missingId = rootView.resources.getResourceName(idHintText)
            throw NullPointerException("Missing required view with ID: ${missingId}")
        }
        val idErrorView = R.id.error_view
        val errorView = ViewBinder.findView(idErrorView, rootView) as TextView? ?: run {
            val missingId = rootView.resources.getResourceName(idErrorView)
            throw NullPointerException("Missing required view with ID: ${missingId}")
        }
        val idConfirmButton = R.id.confirm_button
        val confirmButton = ViewBinder.findView(idConfirmButton, rootView) as TextView? ?: run {
            val missingId = rootView.resources.getResourceName(idConfirmButton)
            throw NullPointerException("Missing required view with ID: ${missingId}")
        }
        val idTitleView = R.id.title_view
        val titleView = ViewBinder.findView(idTitleView, rootView) as TextView? ?: run {
            val missingId = rootView.resources.getResourceName(idTitleView)
            throw NullPointerException("Missing required view with ID: ${missingId}")
        }

        val wifiPasswordBinding = WifiPasswordBinding(
            rootView as ConstraintLayout,
            passwordInput,
            hintText,
            errorView,
            confirmButton,
            titleView,
        )
        passwordInput.addTextChangedListener(PasswordWatcher(wifiPasswordBinding, this))
        // 6 is EditorInfo.IME_ACTION_DONE.
        passwordInput.setImeActionLabel("完成", 6)
        passwordInput.setOnEditorActionListener(PasswordImeListener(wifiPasswordBinding))
        passwordInput.setOnClickListener(MultiClickListener(0, this))
        // Binding and fragment are passed as target and payload in the order WifiClickListener
        // kind 0 casts them.
        confirmButton.setOnClickListener(WifiClickListener(0, wifiPasswordBinding, this))
        return wifiPasswordBinding
    }
}
