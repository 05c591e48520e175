/*
 * Keeps a picture address and loads it with Glide into the dialog's image view. The load happens
 * when the view is created, or at once if setImage is called after that.
 */
package app.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.DialogFragment
import ansh0.ehgo4.ex1k8.R
import com.bumptech.glide.Glide

/** Shows one picture (a jump of type 2): the image at the address given to [setImage]. */
class PictureDialog : DialogFragment() {
    private var imageUrl: String? = null

    fun setImage(url: String) {
        imageUrl = url
        // Before the view exists, this only stores the address, and onViewCreated loads it later.
        view?.let { load(it) }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.dialog_picture, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        load(view)
    }

    private fun load(view: View) {
        Glide.with(view).load(imageUrl).into(view.findViewById<ImageView>(R.id.iv_pic))
    }
}
