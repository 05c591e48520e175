/*
 * Shows a grid of apps in a RecyclerView inside a blurred frame, sized by isLarge and run in one
 * of two modes chosen by isGroupMode. createViewBinding looks up the four required children. init
 * then sizes the list, picks one of two lazily built adapters and observes either appsLiveData or
 * groupedAppsLiveData. submitAppList feeds the repository's app list and the home screen's curated
 * sub-list to loadApps. While the view exists, a repository callback dismisses the dialog on
 * updateApp, and onResume gives focus back to the last focused item or to the list.
 */
package app.appmanager.helpers

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ansh0.ehgo4.ex1k8.MainApplication
import ansh0.ehgo4.ex1k8.R
import ansh0.ehgo4.ex1k8.data.GlobalRepository
import ansh0.ehgo4.ex1k8.data.model.AppBean
import app.core.AppHelper
import app.databinding.AppGroupDialogBinding
import app.item.ActionRunner
import app.util.ResourceUtils
import app.ui.callbacks.AppDiffCallback
import app.ui.callbacks.BaseAppAdapter
import app.ui.callbacks.addSpacingDecoration
import app.ui.callbacks.setMargins
import app.home.HomeDelayedRunnable
import app.home.HomeTaskRunner
import app.home.HomeViewModel
import app.wifi.settings.MultiClickListener
import app.ui.callbacks.FocusChangeHandler
import com.tv.base.ui.BaseDialogVBFragment
import com.tv.base.widget.EventConstraintLayout
import eightbitlab.com.blurview.BlurView
import androidx.lifecycle.ViewModelProvider
import android.view.View
import androidx.viewbinding.ViewBindings

/**
 * action is not stored; it only reaches the HomeTaskRunner built the first time selectionHandler
 * is read.
 */
class AppGroupDialogFragment(
    val viewModel: AppManagerViewModel,
    val isLarge: Boolean,
    val item: AppBean,
    val isGroupMode: Boolean,
    action: () -> Unit,
) : BaseDialogVBFragment<AppGroupDialogBinding>() {

    var isLoaded = false
    var isSelected = false
    /** FocusChangeHandler 4's name for isSelected: the app list holds focus. */
    var focused: Boolean
        get() = isSelected
        set(value) { isSelected = value }
    /**
     * When true, onResume neither restores the last focused item nor requests focus on the list.
     */
    var skipFocusRestore = false
    var eventHandler: AppMoveDialogFragment? = null

    init {
        // Style 0 is DialogFragment.STYLE_NORMAL; the second argument is the theme resource.
        setStyle(0, 2131951784)
    }

    /**
     * Mode 0 matches beans by equality and mode 1 by childId alone, so two beans with the same
     * childId but other differing fields pass the second test and fail the first.
     */
    val differ = AppDiffCallback(AppItemComparator(0), AppItemComparator(1), null)
    /**
     * Holds -1 until FocusChangeListener records the layout position of a focused item; onResume
     * reads it to restore focus.
     */
    var focusedPosition = -1
    /**
     * lazy takes each GroupDialogAction as its initializer, so no adapter is built until value is
     * read, and init reads only the one that matches isLarge.
     */
    val gridAdapter = lazy(GroupDialogAction(this@AppGroupDialogFragment, 3))
    val listAdapter = lazy(GroupDialogAction(this@AppGroupDialogFragment, 4))
    @JvmField
    val selectionHandler = lazy(
        HomeTaskRunner(
            4,
            this@AppGroupDialogFragment,
            action
        )
    )
    val headerHandler = lazy(GroupDialogAction(this@AppGroupDialogFragment, 0))
    private val appCallback = AppCallbackAdapter(this)

    /**
     * Resolved when the fragment is constructed, before any view exists, so its label and
     * drawables come from the AppHelper context.
     */
    val placeholderBean = AppBean(
        ResourceUtils.getStringResource(
            R.string.action_add_app,
            "getString(...)"
        ),
        ContextCompat.getDrawable(
            AppHelper.getInstance(),
            2131230989
        ),
        ContextCompat.getDrawable(
            AppHelper.getInstance(),
            2131230993
        )
    ).apply {
        groupId = 1001L
        isPlaceHolder = true
    }

    override fun createViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): AppGroupDialogBinding {
        // Inflated without attaching to the container; the root itself is cast to BlurView below,
        // so the layout's root must be one.
        val view = inflater.inflate(2131623985, container, false)
        // Each required child is looked up in turn; the id last tried names the missing view
        var missingId = 2131427447
        val anchorView = ViewBindings.findChildViewById<View>(view, 2131427447)
        if (anchorView != null) {
            val blurView = view as BlurView
            missingId = 2131427514
            val contentLayout = ViewBindings.findChildViewById<View>(view, 2131427514) as EventConstraintLayout?
            if (contentLayout != null) {
                missingId = 2131428044
                val recyclerView = ViewBindings.findChildViewById<View>(view, 2131428044) as RecyclerView?
                if (recyclerView != null) {
                    missingId = 2131428257
                    val titleText = ViewBindings.findChildViewById<View>(view, 2131428257) as TextView?
                    if (titleText != null) {
                        return AppGroupDialogBinding(blurView, anchorView, contentLayout, recyclerView, titleText)
                    }
                }
            }
        }
        // Example: if the title lookup returns null, missingId still holds the title's id, so the
        // message names that view's resource.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    fun submitAppList() {
        val allApps = GlobalRepository.allAppFlow.value
        // HomeViewModel is taken from the activity's scope; subCuratedList is null while
        // homeInfoReadonly has no value, and that null is still passed on.
        val groupedApps = ViewModelProvider(requireActivity()).get(HomeViewModel::class.java).homeInfoReadonly.value?.subCuratedList
        viewModel.loadApps(allApps, groupedApps)
    }

    override fun init() {
        val viewBinding = binding as AppGroupDialogBinding
        viewBinding.blurView.setOnClickListener(MultiClickListener(7, this))

        (viewBinding.contentLayout as EventConstraintLayout).setOnHandleEventListener(AppListAdapterBinder(2, this))
        val appList = viewBinding.recyclerView as RecyclerView
        appList.setOnFocusChangeListener(FocusChangeHandler(4, this))
        // Group mode titles the dialog with the add-app string; otherwise it shows the item's
        // group name.
        viewBinding.titleText.text = if (isGroupMode) {
            MainApplication.getInstance().run {
                ResourceUtils.getStringResource(
                    R.string.action_add_app,
                    "getString(...)"
                )
            }
        } else {
            item.groupName
        }
        // Large dialogs use four columns and smaller ones five; the spacing decoration gets the
        // same span count.
        val gridSpanCount = if (isLarge) 4 else 5
        val itemSpacing = ResourceUtils.applyDimension(
            AppHelper.getInstance(),
            1,
            if (isLarge) 48f else 61f,
            0.5f
        ).toInt()
        val listSpacing = ResourceUtils.applyDimension(
            AppHelper.getInstance(),
            1,
            if (isLarge) 48f else 64f,
            0.5f
        ).toInt()
        appList.itemAnimator = null
        appList.layoutManager = GridLayoutManager(requireContext(), gridSpanCount)
        appList.addSpacingDecoration(itemSpacing, listSpacing, gridSpanCount)
        // Padding is the same left and right, but top and bottom differ: 66 above and 54 below
        // when large, 90 and 80 otherwise, before conversion and toInt.
        appList.setPadding(
            ResourceUtils.applyDimension(
                AppHelper.getInstance(),
                1,
                if (isLarge) 72f else 83f,
                0.5f
            ).toInt(),
            ResourceUtils.applyDimension(
                AppHelper.getInstance(),
                1,
                if (isLarge) 66f else 90f,
                0.5f
            ).toInt(),
            ResourceUtils.applyDimension(
                AppHelper.getInstance(),
                1,
                if (isLarge) 72f else 83f,
                0.5f
            ).toInt(),
            ResourceUtils.applyDimension(
                AppHelper.getInstance(),
                1,
                if (isLarge) 54f else 80f,
                0.5f
            ).toInt()
        )
        (viewBinding.contentLayout as EventConstraintLayout).let { layout ->
            layout.setMargins(
                ResourceUtils.applyDimension(
                    AppHelper.getInstance(),
                    1,
                    if (isLarge) 320f else 270f,
                    0.5f
                ).toInt(),
                ResourceUtils.applyDimension(
                    AppHelper.getInstance(),
                    1,
                    if (isLarge) 56f else 127f,
                    0.5f
                ).toInt(),
                ResourceUtils.applyDimension(
                    AppHelper.getInstance(),
                    1,
                    if (isLarge) 320f else 270f,
                    0.5f
                ).toInt(),
                ResourceUtils.applyDimension(
                    AppHelper.getInstance(),
                    1,
                    if (isLarge) 56f else 127f,
                    0.5f
                ).toInt()
            )
            // The background follows isGroupMode, not isLarge, so a large dialog outside group
            // mode still gets the small background.
            layout.background = if (isGroupMode) {
                MainApplication.getInstance().run { ContextCompat.getDrawable(AppHelper.getInstance(), R.drawable.group_rename_dialog_large_bg) }
            } else {
                MainApplication.getInstance().run { ContextCompat.getDrawable(AppHelper.getInstance(), R.drawable.group_rename_small_bg) }
            }
        }
        // Large dialogs use the mode-4 adapter and the others the mode-3 one; the other lazy is
        // never initialized.
        appList.adapter = if (isLarge) listAdapter.value as BaseAppAdapter else gridAdapter.value as BaseAppAdapter
        appList.post(ActionRunner(15, viewBinding))
        if (isGroupMode) {
            // Both observers are tied to the fragment's own lifecycle and differ only in the
            // LiveData they watch and the AppListUpdater mode.
            viewModel.appsLiveData.observe(
                this,
                LiveDataObserver(
                    AppListUpdater(0, this),
                    0
                )
            )
        } else {
            viewModel.groupedAppsLiveData.observe(
                this,
                LiveDataObserver(
                    AppListUpdater(1, this),
                    0
                )
            )
        }
        // This callback dismisses the dialog whenever any app is updated, until its view goes.
        GlobalRepository.registerAppCallback(appCallback)
    }

    /**
     * This pairs with the registration at the end of init, so each view creation registers the
     * callback once and removes it once.
     */
    override fun onDestroyView() {
        GlobalRepository.removeAppCallback(appCallback)
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // Example: focusedPosition 3 with skipFocusRestore false posts a runnable for position 3
        // after 50 ms and returns; with -1 the list itself requests focus instead.
        if (!skipFocusRestore && focusedPosition != -1) {
            if (focusedPosition != -1) {
                (binding as AppGroupDialogBinding).recyclerView.postDelayed(HomeDelayedRunnable(focusedPosition, 1, this), 50L)
            }
            return
        }

        if (!skipFocusRestore) {
            (binding as AppGroupDialogBinding).recyclerView.requestFocus()
        }
    }

}
