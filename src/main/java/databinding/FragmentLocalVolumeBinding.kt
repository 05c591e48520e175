package databinding

import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import ansh0.ehgo4.ex1k8.R

/**
 * View binding of fragment_home_local_volume: the grid of volumes (rv_local_volume).
 */
class FragmentLocalVolumeBinding(private val rootView: View, val recyclerView: RecyclerView) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): FragmentLocalVolumeBinding {
            val root = inflater.inflate(R.layout.fragment_home_local_volume, null, false)
            return FragmentLocalVolumeBinding(root, root.findViewById(R.id.rv_local_volume))
        }
    }
}
