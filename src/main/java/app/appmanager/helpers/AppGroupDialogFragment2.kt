package app.appmanager.helpers

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ansh0.ehgo4.ex1k8.MainApplication
import ansh0.ehgo4.ex1k8.R
import app.databinding.DialogAppGroupBinding
import app.ui.actions.SelectableAdapterHolder
import app.ui.actions.ItemDiffCallback
import androidx.viewbinding.ViewBindings
import app.home.setting.ItemClickHandler
import app.wifi.settings.MultiClickListener
import app.ui.callbacks.FocusChangeHandler
import app.ui.callbacks.addSpacingDecoration
import app.item.ActionRunner
import app.util.ResourceUtils
import com.tv.base.ui.BaseDialogVBFragment
import eightbitlab.com.blurview.BlurView
import kotlinx.coroutines.launch

/**
 * A dialog fragment that displays a list of app groups.
 * This class handles the initialization of the RecyclerView and event handling for clicks.
 */
internal class AppGroupDialogFragment2 : BaseDialogVBFragment<DialogAppGroupBinding?>() {
    // Must be set before the dialog is shown; the dialog dismisses itself otherwise
    @JvmField
    var presenter: AppManagerViewModel? = null

    // Layout configurations for the grid
    private val spacingPx: Int
    /**
     * Built from the same arguments as spacingPx, so edge and inner gaps are always equal.
     */
    private val edgePx: Int
    private val adapter: SelectableAdapterHolder
    val list: SelectableAdapterHolder get() = adapter
    private val navigator: ItemDiffCallback

    init {
        val app = MainApplication.getInstance()

        // Calculate dimensions based on DP constants using ResourceUtils
        this.spacingPx = ResourceUtils.dpToPxDefault(
            1,
            48.0f,
            0.5f
        ).toInt()
        this.edgePx = ResourceUtils.dpToPxDefault(
            1,
            48.0f,
            0.5f
        ).toInt()

        this.adapter = SelectableAdapterHolder(8)
        this.navigator = ItemDiffCallback(5)
        setStyle(STYLE_NORMAL, R.style.MyBackgroundDialogTheme)
    }

    override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup?): DialogAppGroupBinding? {
        // Inflate the layout XML for this fragment
        val view: View = inflater.inflate(R.layout.dialog_app_group, container, false)
        // Tracks the view looked up last, so the exception names whichever one was missing.
        var id: Int = R.id.a_wpwth
        // Bind the XML view to the DialogAppGroupBinding class
        val rvAppGroup = ViewBindings.findChildViewById<View>(view, R.id.a_wpwth) as RecyclerView?
        if (rvAppGroup != null) {
            id = R.id.a_wtvsl
            val llRadioGroup = ViewBindings.findChildViewById<View>(view, R.id.a_wtvsl)
            if (llRadioGroup != null) {
                // The layout root must be a BlurView; any other root type throws
                // ClassCastException here.
                return DialogAppGroupBinding(llRadioGroup, rvAppGroup, view as BlurView)
            }
        }

        // Reached when either child is absent, and throws instead of returning null.
        val resourceName = view.getResources().getResourceName(id)
        throw NullPointerException("Missing required view with ID: ".plus(resourceName))
    }

    override fun init() {
        binding!!.llRadioGroup.setOnClickListener(MultiClickListener(8,this))

        // Check if presenter exists, otherwise dismiss (cannot display without data context)
        if (presenter == null) {
            // Dismissal is only scheduled, so the list below is still wired up; nothing in init
            // may rely on presenter being non-null.
            this.dismissAllowingStateLoss()
        }

        val rv = binding!!.rvAppGroup

        // Disable item animations
        rv.itemAnimator = null

        // Grid with 4 columns
        val layoutManager = GridLayoutManager(requireContext(), 4)
        rv.layoutManager = layoutManager

        // Apply spacing decoration to items
        rv.addSpacingDecoration(spacingPx, edgePx, 4)

        // Collect app group data
        this.lifecycleScope.launch {
            // Runs in the fragment's lifecycleScope, so collection stops when the fragment is
            // destroyed, not when it stops.
            AppGroupSubscriber(this@AppGroupDialogFragment2).invoke()
        }

        // Setup Adapter listeners and RecyclerView
        rv.setAdapter(adapter)
        adapter.setOnItemClickListener(ItemClickHandler(6,this))

        binding!!.blurView.setOnFocusChangeListener(FocusChangeHandler(5,this))

        // Deferred action once the list has been attached
        rv.post(ActionRunner(16, this))
    }

    override fun onResume() {
        super.onResume()
        // Restore the last selected item when returning to this dialog
        adapter.selectLast()
        // Moves focus to the list only if the radio group doesn't already hold it, so focus there
        // survives a resume.
        if (!binding!!.llRadioGroup.hasFocus()) {
            binding!!.rvAppGroup.requestFocus()
        }
    }
}
