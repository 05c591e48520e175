/*
 * Shows the remote-push screen, switching between an address panel and a fallback frame according
 * to the server UI state. When the state is content, a coroutine tied to the view lifecycle builds
 * a bitmap from the server address and shows it with the address text each time the view resumes.
 * onCreateView builds the binding once and reuses it when the view is recreated. It also wires the
 * item grid to open and delete handlers and starts two launchers bound to this fragment. onResume
 * starts a session job on RemotePushManager when the last upload state needs reloading and no job
 * is running.
 */
package ansh0.ehgo4.ex1k8.filemanager.ui.home.remotepush

import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import ansh0.ehgo4.ex1k8.R
import com.selvelix.app.filemanager.ui.home.HomeViewModel
import ansh0.ehgo4.ex1k8.filemanager.ui.home.fragment.HomeTabFragment
import actions.BindActionLambda
import app.loading.NetworkCheckTask
import app.databinding.WeatherBaseBinding
import com.bumptech.glide.g_2
import gridadapter.ItemBinder
import listener.ChildClickListener
import views.setGridAdapter
import java.text.SimpleDateFormat
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class RemotePushFragment : HomeTabFragment() {
    lateinit var binding: WeatherBaseBinding
    val viewModel by activityViewModels<HomeViewModel>()
    /**
     * Holds the running render coroutine so each new state can cancel the previous one; null until
     * the first content state.
     */
    private var qrJob: Job? = null

    internal fun applyState(x: RemotePushServerUiState) = with(binding) {
        this.viewModel = x
        // Cancelled for every state, not only content ones, so a stale address cannot be drawn
        // after the screen switches to the fallback frame.
        qrJob?.cancel()
        if (x.uiState.isContent()) {
            binding.frameLayout.visibility = View.GONE
            binding.rootLayout.visibility = View.VISIBLE
            qrJob = viewLifecycleOwner.lifecycleScope.launch {
                // The block restarts on every resume and is cancelled when the view drops below
                // RESUMED, so the bitmap is rebuilt after each return to the screen.
                repeatOnLifecycle(Lifecycle.State.RESUMED) {
                    val address = "${x.ip}:${x.port}"
                    // QR code of the server address, rendered off the main thread
                    val bitmap = withContext(Dispatchers.Default) {
                        g_2.G(
                            binding.root.resources.getDimensionPixelSize(R.dimen.dp_180),
                            "http://${address}"
                        )
                    }
                    // The previous bitmap is captured before the image is replaced and recycled
                    // only after the new one is set, so the view never draws a recycled bitmap;
                    // the isRecycled check prevents recycling it twice.
                    val oldDrawable = binding.imageView.drawable
                    binding.imageView.setBackgroundResource(R.drawable.bg_wifi_pwd_qcode)
                    binding.imageView.setImageBitmap(bitmap)
                    if (oldDrawable != null && oldDrawable is BitmapDrawable && !oldDrawable.bitmap.isRecycled) {
                        oldDrawable.bitmap.recycle()
                    }
                    binding.titleView.visibility = View.VISIBLE
                    binding.titleView.text = address
                }
            }
        } else {
            binding.titleView.visibility = View.INVISIBLE
            binding.rootLayout.visibility = View.GONE
            binding.frameLayout.visibility = View.VISIBLE
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?,
    ): View {
        // The binding outlives the view, so on recreation the existing root is returned as is;
        // this is why onDestroyView detaches the root from its old parent.
        if (this::binding.isInitialized) return binding.root
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_home_remote_push, container, false)
        (binding.extraView.contentView.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin = 0
        val gridView = binding.gridView
        val itemBinder = ItemBinder(R.layout.item_remote_push_rcv)
        // The label and formatter are created once here and shared by every row the binder binds.
        val label = getString(R.string.receive_time)
        val format = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
        itemBinder.onBind = BindActionLambda(7, label, format)
        // Child click handlers for the item buttons
        itemBinder.childClickListeners.put(R.id.btn_open, ChildClickListener(RemotePushHandler(0, this)))
        itemBinder.childClickListeners.put(R.id.btn_delete, ChildClickListener(RemotePushHandler(1, this)))
        gridView.setGridAdapter(itemBinder)
        with(lifecycleScope) {
            // Both launchers run in the fragment's lifecycleScope rather than the view's, and the
            // early return above means they start only on the first inflation, never again on view
            // recreation.
            launch { UiStateLifecycleLauncher(this@RemotePushFragment).launch() }
            launch { CombineLifecycleLauncher(this@RemotePushFragment).launch() }
        }
        return binding.root
    }

    override fun onDestroyView() {
        // Detaching the retained root lets the next onCreateView hand the same view to a new
        // container without an already-has-parent error.
        val parent = binding.root.parent as ViewGroup?
        if (parent != null) parent.removeView(binding.root)
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        lifecycleScope.launch {
            NetworkCheckTask(NetworkCheckTask.SESSION_OPEN).run()
        }
        val uploadState = RemotePushManager.uploadStateFlow.value
        // A reload is needed only if the last upload state is loading, has an error, or has no
        // items; the isActive check prevents a second session while one is running, and a null job
        // counts as inactive.
        if (uploadState.loading || uploadState.error != null || uploadState.items.isEmpty()) {
            val isActive = RemotePushManager.sessionJob?.isActive ?: false
            if (!isActive) {
                RemotePushManager.sessionJob = RemotePushManager.scope.launch {
                    LoadStateLambda(this)
                }
            }
        }
    }
}
