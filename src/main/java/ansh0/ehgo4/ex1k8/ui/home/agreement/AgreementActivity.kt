/*
 * Shows the agreement screen and keeps the user on it until canExit allows leaving.
 * createViewBinding inflates the layout and checks that every required child exists. init attaches
 * key and click listeners to the four text buttons, and showContentDialog opens at most one dialog
 * per content value. Back presses are dropped while canExit is false, and each onResume puts focus
 * on the agree button.
 */
package ansh0.ehgo4.ex1k8.ui.home.agreement

import app.agreement.AgreementClickListener
import app.agreement.AgreementDialogFragment
import K2.BlockKeyListener
import app.databinding.AgreementBinding
import app.logs.LogUploader
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import com.tv.base.ui.BaseVBActivity
import com.tv.base.widget.FocusScaleTextview
import androidx.viewbinding.ViewBindings

class AgreementActivity : BaseVBActivity<AgreementBinding>() {

    /**
     * Starts false; onBackPressed passes the key to the superclass only after this becomes true.
     */
    @JvmField
    var canExit = false

    /**
     * The nested checks run in a fixed order, and id is set just before each lookup, so when one
     * returns null the chain falls through with id still naming that view. The ConstraintLayout,
     * Guideline and plain TextView lookups only prove presence; only the root and the four
     * FocusScaleTextview results reach AgreementBinding.
     */
    override fun createViewBinding(): AgreementBinding {
        val view = layoutInflater.inflate(2131623982, null, false)
        var id = 2131427517
        if (ViewBindings.findChildViewById<ConstraintLayout>(view, 2131427517) != null) {
            id = 2131427755
            if (ViewBindings.findChildViewById<Guideline>(view, 2131427755) != null) {
                id = 2131427757
                if (ViewBindings.findChildViewById<Guideline>(view, 2131427757) != null) {
                    id = 2131427758
                    if (ViewBindings.findChildViewById<Guideline>(view, 2131427758) != null) {
                        id = 2131427759
                        if (ViewBindings.findChildViewById<Guideline>(view, 2131427759) != null) {
                            id = 2131428178
                            val agreeView = ViewBindings.findChildViewById<FocusScaleTextview>(view, 2131428178)
                            if (agreeView != null) {
                                id = 2131428182
                                if (ViewBindings.findChildViewById<TextView>(view, 2131428182) != null) {
                                    id = 2131428209
                                    val disagreeView = ViewBindings.findChildViewById<FocusScaleTextview>(view, 2131428209)
                                    if (disagreeView != null) {
                                        id = 2131428214
                                        val privacyPolicyView = ViewBindings.findChildViewById<FocusScaleTextview>(view, 2131428214)
                                        if (privacyPolicyView != null) {
                                            id = 2131428288
                                            if (ViewBindings.findChildViewById<TextView>(view, 2131428288) != null) {
                                                id = 2131428232
                                                val userAgreementView =
                                                    ViewBindings.findChildViewById<FocusScaleTextview>(view, 2131428232)
                                                if (userAgreementView != null) {
                                                    // The cast assumes the layout's root view is a
                                                    // ConstraintLayout; any other root fails here with
                                                    // ClassCastException, not with the missing-view
                                                    // message.
                                                    return AgreementBinding(
                                                        view as ConstraintLayout, agreeView, disagreeView,
                                                        privacyPolicyView, userAgreementView
                                                    )
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // If the disagree lookup fails, for example, id is still 2131428209, and getResourceName
        // turns it into the resource name shown in the message.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /**
     * Each document link gets the same index on both its BlockKeyListener and its
     * AgreementClickListener: 0 for the user agreement and 1 for the privacy policy. Agree and
     * disagree get only click listeners, with indices 2 and 3.
     */
    override fun init() {
        (binding as AgreementBinding).userAgreementView.setOnKeyListener(BlockKeyListener(0))
        (binding as AgreementBinding).privacyPolicyView.setOnKeyListener(BlockKeyListener(1))
        (binding as AgreementBinding).userAgreementView.setOnClickListener(AgreementClickListener(this, 0))
        (binding as AgreementBinding).privacyPolicyView.setOnClickListener(AgreementClickListener(this, 1))
        (binding as AgreementBinding).agreeView.setOnClickListener(AgreementClickListener(this, 2))
        (binding as AgreementBinding).disagreeView.setOnClickListener(AgreementClickListener(this, 3))
    }

    /**
     * Looks the fragment up by a tag built from content, so a second request for the same content
     * reuses the existing instance instead of adding another. For example, content "privacy" maps
     * to the tag AgreementContentDialog-privacy.
     */
    fun showContentDialog(content: String) {
        val tag = "AgreementContentDialog-$content"
        val d = supportFragmentManager.findFragmentByTag(tag).let {
            if (it is AgreementDialogFragment) it else AgreementDialogFragment().also {
                LogUploader.logError("AndroidAutoSize", "NO CACHE")
            }
        }

        // agreementType is written on reused dialogs as well; show is skipped when the fragment is
        // already added, so a repeat call only updates the type.
        d.agreementType = content
        if (!d.isAdded) {
            d.show(supportFragmentManager, tag)
        }
    }

    companion object {
        const val INITIAL_INDEX = 0
    }

    override fun onBackPressed() {
        if (canExit) {
            super.onBackPressed()
        }
    }

    /**
     * Runs on every resume, not only the first, so returning from another screen puts focus back
     * on the agree button.
     */
    override fun onResume() {
        super.onResume()
        (binding as AgreementBinding).agreeView.requestFocus()
    }
}
