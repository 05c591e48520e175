/*
 * Builds the refusal dialog in code: a centered vertical column with the tip and two buttons. Back
 * dismisses with state loss allowed, so it still works after state is saved. Exit finishes this
 * activity and those below it with the same affinity.
 */
package app.agreement

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import ansh0.ehgo4.ex1k8.R

/** Shown on "Disagree": the app can't be used without the agreement; Back returns, Exit leaves. */
class AgreementNotDialog : DialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        val root = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL; gravity = Gravity.CENTER }
        root.addView(TextView(context).apply { setText(R.string.not_agree_tip) })
        val back = Button(context).apply { setText(R.string.not_agree_back); setOnClickListener { dismissAllowingStateLoss() } }
        root.addView(back)
        root.addView(Button(context).apply { setText(R.string.not_agree_exit); setOnClickListener { requireActivity().finishAffinity() } })
        // Back takes focus first, so the first choice offered returns instead of exiting.
        back.requestFocus()
        return root
    }
}
