package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import ansh0.ehgo4.ex1k8.R
import com.tv.base.widget.LoadingView

/**
 * View binding of dialog_agreement_content: the agreement's title and text, with a loading view
 * shown while the text is fetched.
 */
class HomeContentFragment(
    private val rootView: View,
    @JvmField val loadingView: LoadingView,
    @JvmField val agreementTitle: TextView,
    @JvmField val agreementContent: TextView
) : ViewBinding {

    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): HomeContentFragment {
            val root = inflater.inflate(R.layout.dialog_agreement_content, parent, attachToParent)
            return HomeContentFragment(
                root,
                root.findViewById(R.id.agreement_loading),
                root.findViewById(R.id.agreement_title),
                root.findViewById(R.id.agreement_content)
            )
        }
    }
}
