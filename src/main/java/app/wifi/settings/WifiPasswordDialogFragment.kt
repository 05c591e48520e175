/*
 * Builds the password dialog's binding by hand, wires its listeners, and in init loads the
 * selected access point, fills the title and hint, caps the input and raises the soft keyboard.
 * The confirm listener reads network and the binding back from this fragment, so a connect happens
 * only after init has set network. init casts binding to WifiPasswordBinding, so createViewBinding
 * must have produced it first; when no access point is selected, init shows a toast and dismisses
 * instead.
 */
package app.wifi.settings

import android.content.Context
import android.preference.Preference
import android.text.InputFilter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.core.AppHelper
import app.databinding.WifiPasswordBinding
import app.maintenance.TextLengthFilter
import app.wifi.AccessPointPreference
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import ansh0.ehgo4.ex1k8.R
import ansh0.ehgo4.ex1k8.set.fragment.network.sys.WifiDelegate
import com.tv.base.ui.BaseDialogVBFragment
import app.util.ToastUtils

/**
 * Password dialog for the access point in WifiDelegate.selectedAp. Input length is capped while
 * typing, and the confirm button hands the check to WifiClickListener kind 0.
 */
class WifiPasswordDialogFragment : BaseDialogVBFragment<ViewBinding>() {

    /**
     * Together with the 8-character minimum in WifiClickListener, an accepted password has at
     * least 8 and, as TextLengthFilter counts it, at most 20 characters.
     */
    val maxLength: Int = 20

    /**
     * Assigned only in init from WifiDelegate.selectedAp; while it is null, a confirm press closes
     * the dialog without connecting.
     */
    var network: AccessPointPreference? = null

    init {
        // Runs at construction, before the dialog is created, which is when setStyle must be
        // called to take effect; 0 is STYLE_NORMAL.
        setStyle(0, R.style.ST_Dialog)
    }

    /**
     * Called from init, from the input's own click listener and from handleClick, so the keyboard
     * can be raised again after it is hidden.
     */
    fun showKeyboard() {
        val imm = (binding as WifiPasswordBinding).passwordInput.context.getSystemService(Context.INPUT_METHOD_SERVICE)
                as InputMethodManager
        imm.showSoftInput((binding as WifiPasswordBinding).passwordInput, 0)
    }

    /** A click on the password input (MultiClickListener kind 0) brings the keyboard up. */
    fun handleClick() = showKeyboard()

    override fun init() {
        setHandleKeyEvent(false)

        val selectedAp = WifiDelegate.selectedAp
        if (selectedAp == null) {
            // Without a selected access point, the dialog closes at once and the title, hint,
            // filter and keyboard are never set up.
            ToastUtils.showToast(AppHelper.getInstance(), "状态不对，请重试", 0)
            dismissAllowingStateLoss()
        } else {
            network = selectedAp
            val passwordBinding = binding as WifiPasswordBinding
            // The title comes from the access point only if it is a Preference; otherwise it is
            // empty.
            passwordBinding.titleView.text = (network as? Preference)?.title?.toString() ?: ""
            val hint = AppHelper.getInstance().getString(R.string.hint_input_password)
            passwordBinding.passwordInput.hint = hint
            // Replaces any filters already on the input with the single length filter.
            passwordBinding.passwordInput.filters = arrayOf<InputFilter>(
                TextLengthFilter(maxLength, AppHelper.getInstance())
            )
            showKeyboard()
        }
    }


    override fun createViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): ViewBinding {
        // Each required view is looked up by ID, and a missing one throws NullPointerException
        // naming the resource, so a layout mismatch fails here at inflation.
        val rootView = layoutInflater.inflate(R.layout.dialog_set_wifi_password, container, false)
        val idPasswordInput = R.id.et_input
        val passwordInput = ViewBindings.findChildViewById<View>(rootView, idPasswordInput) as EditText? ?: run {
            val missingId = rootView.resources.getResourceName(idPasswordInput)
            throw NullPointerException("Missing required view with ID: ${missingId}")
        }
        val idHintText = R.id.tv_tip
        val hintText = ViewBindings.findChildViewById<View>(rootView, idHintText) as TextView? ?: run {
            val missingId = rootView.resources.getResourceName(idHintText)
            throw NullPointerException("Missing required view with ID: ${missingId}")
        }
        val idErrorView = R.id.tvPasswordError
        val errorView = ViewBindings.findChildViewById<View>(rootView, idErrorView) as TextView? ?: run {
            val missingId = rootView.resources.getResourceName(idErrorView)
            throw NullPointerException("Missing required view with ID: ${missingId}")
        }
        val idConfirmButton = R.id.btn_confirm
        val confirmButton = ViewBindings.findChildViewById<View>(rootView, idConfirmButton) as TextView? ?: run {
            val missingId = rootView.resources.getResourceName(idConfirmButton)
            throw NullPointerException("Missing required view with ID: ${missingId}")
        }
        val idTitleView = R.id.tv_title
        val titleView = ViewBindings.findChildViewById<View>(rootView, idTitleView) as TextView? ?: run {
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
        // 6 is EditorInfo.IME_ACTION_DONE; the label applies to that action, which
        // PasswordImeListener receives.
        passwordInput.setImeActionLabel("完成", 6)
        passwordInput.setOnEditorActionListener(PasswordImeListener(wifiPasswordBinding))
        passwordInput.setOnClickListener { showKeyboard() }
        // Passes the binding as target and this fragment as payload, the exact pair that
        // WifiClickListener kind 0 casts to.
        confirmButton.setOnClickListener(WifiClickListener(0, wifiPasswordBinding, this))
        return wifiPasswordBinding
    }
}
