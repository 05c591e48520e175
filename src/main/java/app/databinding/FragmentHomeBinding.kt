/*
 * Inflates the screensaver upload layout and finds the QR code views, the picture grid and its
 * empty and offline alternatives once, then passes them to the binding as constructor values.
 */
package app.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import ansh0.ehgo4.ex1k8.R

/**
 * View binding of dialog_screensaver_upload (HomeGridFragment, the screensaver upload dialog): the
 * QR code of the upload address, and the grid of uploaded pictures or its empty and offline views.
 */
class FragmentHomeBinding(
    private val rootView: View,
    val rootLayout: View,
    val qrCodeBackground: View,
    val qrCodeImage: ImageView,
    val contentLayout: View,
    val listLayout: View,
    val recyclerView: RecyclerView,
    val emptyLayout: View,
    val networkErrorLayout: View
) : ViewBinding {

    /**
     * rootView is whatever inflate returned, which is the parent rather than the layout when
     * attachToParent is true.
     */
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentHomeBinding {
            // Each lookup feeds a non-null Kotlin parameter, so a layout missing any of these ids
            // fails here with a NullPointerException instead of yielding a null view later.
            val root = inflater.inflate(R.layout.dialog_screensaver_upload, parent, attachToParent)
            return FragmentHomeBinding(
                root,
                root.findViewById(R.id.root_layout),
                root.findViewById(R.id.qr_code_background),
                root.findViewById(R.id.qr_code_image),
                root.findViewById(R.id.content_layout),
                root.findViewById(R.id.list_layout),
                root.findViewById(R.id.recycler_view),
                root.findViewById(R.id.empty_layout),
                root.findViewById(R.id.network_error_layout)
            )
        }
    }
}
