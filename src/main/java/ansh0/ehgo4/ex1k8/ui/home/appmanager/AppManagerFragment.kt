/*
 * Shows the app manager page of the home screen: a grid of installed apps plus promotion items
 * held by promoteAdapter, kept in step with installs, updates and removals through
 * GlobalRepository.IAppCallback. init wires the two event layouts and the grid, starts the app
 * fetch on the view model, observes appsLiveData and registers the repository callback; onDestroy
 * removes that callback. bindAppList receives a list of items, picks the adapter, column count and
 * margins by screen mode, sizes the RecyclerView to hold every row and submits the list.
 * promoteInfo, updateInfo and pendingPackage hold the state that the install, update and uninstall
 * callbacks compare with the reported package name.
 */
package ansh0.ehgo4.ex1k8.ui.home.appmanager

import app.util.ResourceUtils
import app.ui.callbacks.hide
import app.home.ItemEventHandler
import app.home.HomeDataHandler
import app.home.HomeEventHandler
import app.home.HomeViewModel
import app.home.ItemDiffCallback
import app.appmanager.helpers.LiveDataObserver
import androidx.lifecycle.ViewModelProvider
import app.appmanager.helpers.ActionFunction
import app.appmanager.helpers.AppGridSpacingDecoration
import app.appmanager.helpers.AppListAdapter
import app.appmanager.helpers.AppManagerAdapter
import app.appmanager.helpers.AppManagerFocusListener
import app.appmanager.helpers.AppManagerLayoutListener
import app.appmanager.helpers.AppManagerListener
import app.appmanager.helpers.AppManagerViewModel
import app.appmanager.helpers.AppViewHolder2
import app.appmanager.helpers.AppListAdapter2
import app.appmanager.helpers.DeferredRunnable
import app.appmanager.helpers.FetchAppsCoroutine
import app.appmanager.helpers.FocusRunnable
import app.appmanager.helpers.FragmentStateAction
import app.appmanager.helpers.MultiCaseFunction
import app.appmanager.helpers.SubPromoteViewHolder
import app.appmanager.helpers.ResumedLaunch
import app.appmanager.helpers.resumedLifecycleCollector
import app.appmanager.helpers.StartedLaunch
import app.appmanager.helpers.startedLifecycleCollector
import app.appmanager.helpers.SubAppAdapter
import app.appmanager.helpers.SubAppLaunch
import app.core.AppHelper
import app.launch.intent.AppJumpHandler
import app.databinding.AppManagerBaseBinding
import app.appmanager.helpers.Action
import app.util.ToastUtils
import ansh0.ehgo4.ex1k8.data.GlobalRepository
import ansh0.ehgo4.ex1k8.data.model.AppBean
import ansh0.ehgo4.ex1k8.data.model.UpdateInfo
import ansh0.ehgo4.ex1k8.ui.home.HomeActivity
import ansh0.ehgo4.ex1k8.ui.home.HomeInfo
import ansh0.ehgo4.ex1k8.ui.home.SubCuratedInfo
import ansh0.ehgo4.ex1k8.ui.home.SubPromoteInfo
import com.google.gson.JsonObject
import com.tv.base.ui.BaseDBFragment
import androidx.fragment.app.DialogFragment
import com.tv.base.widget.EventConstraintLayout
import android.content.Context
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.leanback.widget.BaseGridView
import androidx.leanback.widget.ItemBridgeAdapter
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.viewpager2.widget.ViewPager2
import kotlinx.coroutines.launch
import kotlin.math.roundToInt

class AppManagerFragment : BaseDBFragment<AppManagerViewModel, AppManagerBaseBinding>(), GlobalRepository.IAppCallback {

    /**
     * When uninstallApp reports this same package, a toast is shown and the field is cleared.
     */
    @JvmField
    var pendingPackage: String? = null

    /**
     * Kept across recreation: onSaveInstanceState writes it under "fromHome", and onCreateView
     * reads it back when a saved state exists.
     */
    @JvmField
    var fromHome = false

    @JvmField
    var pendingTag: String? = null

    @JvmField
    var homeViewModel: HomeViewModel? = null

    /**
     * Current promotion entry. A "packageName" inside its jumpValue JSON is matched by the
     * install, update and uninstall callbacks, and clearStalePromote drops the entry once that
     * package is installed or updated.
     */
    @JvmField
    var promoteInfo: SubPromoteInfo? = null

    /**
     * Cleared by clearStalePromote when its package is installed or updated; uninstallApp passes
     * it to AppJumpHandler.handleUpdate when the removed package matches.
     */
    @JvmField
    var updateInfo: UpdateInfo? = null

    /**
     * When true, bindAppList posts a DeferredRunnable with the new list 500 ms after submitting
     * it.
     */
    @JvmField
    var scrollPending = false

    @JvmField
    var dialog: DialogFragment? = null

    /** The open operation dialog, under the name the dialog-action handler uses. */
    var dialogFragment: DialogFragment?
        get() = dialog
        set(value) { dialog = value }

    @JvmField
    var promoteAdapter: SubAppAdapter? = null

    /**
     * These three fields start with the small-screen values, and bindAppList overwrites all of
     * them by screen mode before it computes the list height.
     */
    @JvmField
    var verticalSpacing = gridSpacingLarge

    @JvmField
    var horizontalSpacing = gridSpacingSmall

    @JvmField
    var itemPadding = AppHelper.getInstance().resources.getDimension(2131165278).roundToInt()

    /**
     * Evaluated once when the fragment is constructed, so every later bindAppList call on this
     * instance uses the same layout branch.
     */
    @JvmField
    val isLargeScreen = AppHelper.getAppState().mode == 6

    /**
     * Resolved lazily on first access; callers cast the value to HomeActivity? and skip their work
     * when it is null.
     */
    @JvmField
    val homeActivity: Lazy<Any?> = lazy(FragmentStateAction(this, 0))

    @JvmField
    val itemDiffCallback = ItemDiffCallback(1)

    @JvmField
    val appItemCallback = AppManagerListener(this)

    @JvmField
    val secondaryItemCallback = AppManagerListener(this)

    override fun createViewBinding(inflater: LayoutInflater, parent: ViewGroup?): AppManagerBaseBinding =
        androidx.databinding.DataBindingUtil.inflate(inflater, ansh0.ehgo4.ex1k8.R.layout.fragment_app_manager, parent, false)

    /**
     * Pairs with showLoading further down; both act only on loadingView.
     */
    override fun dismissLoading() {
        (binding as AppManagerBaseBinding).loadingView.hideLoading()
    }

    override fun init() {
        val viewBinding = binding as AppManagerBaseBinding
        val rootLayout: EventConstraintLayout = viewBinding.rootLayout
        // The root and content layouts get opposite vertical and horizontal flags, and the content
        // layout also has its down flag cleared separately.
        rootLayout.setHandledVertical(false)
        rootLayout.setHandledHorizontal(true)
        val contentLayout: EventConstraintLayout = viewBinding.contentLayout
        contentLayout.setHandledVertical(true)
        contentLayout.setHandledHorizontal(false)
        contentLayout.setHandledDown(false)
        contentLayout.setOnHandleEventListener(ItemEventHandler(1, this))

        // The cast accepts null, so the adapterHolder hook is set only when a host activity was
        // found. The lambda forwards its four arguments unchanged to an ItemEventHandler built on
        // this binding.
        val activity = homeActivity.value as HomeActivity?
        if (activity != null) {
            val scrollHandler = ItemEventHandler(2, viewBinding)
            activity.adapterHolder = { state, first, second, flag -> scrollHandler(state, first, second, flag) }
        }

        (binding as AppManagerBaseBinding).gridView.setOverstepBorderListener(HomeEventHandler(1, this))
        val gridView: BaseGridView = (binding as AppManagerBaseBinding).gridView
        val context: Context = requireContext()
        // Converts 48 dp to pixels: unit 1 is TypedValue.COMPLEX_UNIT_DIP, so the result is 48 ×
        // density, and adding 0.5 before toInt rounds it. At density 1.33, 63.84 + 0.5 gives 64.
        gridView.setHorizontalSpacing(
            (TypedValue.applyDimension(1, 48.0f, context.resources.displayMetrics) + 0.5f).toInt()
        )

        lifecycleScope.launch { SubAppLaunch(this@AppManagerFragment).invoke() }
        (binding as AppManagerBaseBinding).appList.addOnLayoutChangeListener(AppManagerLayoutListener(0, this))

        (binding as AppManagerBaseBinding).loadingView.showLoading()
        (binding as AppManagerBaseBinding).setLoading(false)

        (binding as AppManagerBaseBinding).scrollView.isFocusable = false
        (binding as AppManagerBaseBinding).scrollView.isFocusableInTouchMode = false

        // Read once here. subBgType 2 hands the fragment to HomeDataHandler, and any other value
        // hides vBgSub; when no HomeInfo exists yet, neither happens.
        val homeInfo = HomeViewModel.homeInfoState.value as HomeInfo?
        if (homeInfo != null) {
            if (homeInfo.subBgType == 2) {
                HomeDataHandler(2, homeInfo)(this)
            } else {
                (binding as AppManagerBaseBinding).vBgSub.hide()
            }
        }

        // Adding the decoration only when none is present keeps a repeated init on the same
        // RecyclerView from stacking spacing.
        if ((binding as AppManagerBaseBinding).appList.itemDecorationCount <= 0) {
            (binding as AppManagerBaseBinding).appList.addItemDecoration(AppGridSpacingDecoration(this))
        }

        // Observed with viewLifecycleOwner, so the observer is removed when the view is destroyed,
        // and a recreated view registers a new one.
        val appsLiveData = (viewModel as AppManagerViewModel).appsLiveData
        val observerAction = HomeDataHandler(3, this)
        appsLiveData.observe(viewLifecycleOwner, LiveDataObserver(observerAction, 1))

        // 初始加载时，如果数据为空则显示 loading
        val appManagerViewModel = viewModel as AppManagerViewModel
        // Only an absent or empty list posts the show-dialog signal, so a view recreated while
        // apps are cached skips it; the fetch below is launched in both cases.
        val initialLoad = appManagerViewModel.appsLiveData.value as Collection<*>?
        if (initialLoad.isNullOrEmpty()) {
            appManagerViewModel.loadingChange.showDialog.post("")
        }

        // Runs in viewModelScope rather than lifecycleScope, so the fetch belongs to the view
        // model and is not cancelled when the view goes away.
        appManagerViewModel.viewModelScope.launch { FetchAppsCoroutine(appManagerViewModel).run() }

        // All four coroutines run in the fragment's lifecycleScope and are cancelled together when
        // the fragment is destroyed.
        lifecycleScope.launch { StartedLaunch(this@AppManagerFragment).invoke() }
        lifecycleScope.launch { startedLifecycleCollector(this@AppManagerFragment) }
        lifecycleScope.launch { ResumedLaunch(this@AppManagerFragment).invoke() }
        lifecycleScope.launch { resumedLifecycleCollector(this@AppManagerFragment) }

        // 注册 GlobalRepository 回调，监听安装/更新/卸载
        GlobalRepository.registerAppCallback(this)

        com.bumptech.glide.e_2.a(requireContext(), FragmentStateAction(this, 1))

        (binding as AppManagerBaseBinding).footerView.setOnFocusChangeListener(AppManagerFocusListener())
    }

    /**
     * Runs the interface's default first, then redraws matching promotion rows and drops
     * promoteInfo and updateInfo for the package.
     */
    override fun installedApp(pkgName: String) {
        super.installedApp(pkgName)
        refreshPromoteItem(pkgName)
        clearStalePromote(pkgName)
    }

    /**
     * The argument lets a caller force the post while this fragment is not resumed; posting to
     * scrollView queues the runnable behind pending layout work.
     */
    fun scrollToTopIfVisible(isResumed: Boolean) {
        if (this.isResumed || isResumed) {
            (binding as AppManagerBaseBinding).scrollView.post(FocusRunnable(1, this))
        }
    }

    /**
     * Feeds the repository's current app snapshot, together with the curated list from the shared
     * HomeViewModel, to loadApps. subCuratedList is null while homeViewModel or its home info is
     * unset.
     */
    fun refreshAppList() {
        val appManagerViewModel = viewModel as AppManagerViewModel
        val list = GlobalRepository.allAppFlow.value
        val subCuratedList = homeViewModel?.homeInfoReadonly?.value?.subCuratedList
        appManagerViewModel.loadApps(list, subCuratedList)
    }

    /**
     * Large screens use 6 columns, AppManagerAdapter, 96 dp side margins and a 24 dp bottom
     * margin; other screens use 7 columns, AppListAdapter, 80 dp and 48 dp. An existing adapter of
     * the matching class is reused, and then the layout manager and margins are left as they were,
     * so that setup runs only when a new adapter is created.
     */
    fun bindAppList(list: List<*>) {
        val adapter: AppListAdapter2
        if (isLargeScreen) {
            verticalSpacing = gridRowSpacingLarge
            horizontalSpacing = gridRowSpacingSmall
            // Writes the companion's columnCount, which every instance shares and which the row
            // count below reads.
            columnCount = 6
            itemPadding = AppHelper.getInstance().resources.getDimension(2131165279).roundToInt()
            val oldAdapter = (binding as AppManagerBaseBinding).appList.adapter
            if (oldAdapter != null && oldAdapter is AppManagerAdapter) {
                adapter = oldAdapter
            } else {
                (binding as AppManagerBaseBinding).appList.layoutManager =
                    GridLayoutManager(AppHelper.getInstance(), columnCount)
                adapter = AppManagerAdapter(AppHelper.getInstance(), appItemCallback)
                adapter.pageListener = MultiCaseFunction(0, binding as AppManagerBaseBinding, this)
                (binding as AppManagerBaseBinding).appList.adapter = adapter
                val params1 = (binding as AppManagerBaseBinding).rootLayout.layoutParams as? ViewGroup.MarginLayoutParams
                params1?.bottomMargin = ResourceUtils.dpToPxDefault(1, 24.0f, 0.5f).toInt()
                // 大屏左右边距
                val params2 = (binding as AppManagerBaseBinding).appList.layoutParams as? ViewGroup.MarginLayoutParams
                if (params2 != null) {
                    params2.leftMargin = ResourceUtils.dpToPxDefault(1, 96.0f, 0.5f).toInt()
                    params2.rightMargin = params2.leftMargin
                }
            }
        } else {
            verticalSpacing = gridSpacingLarge
            horizontalSpacing = gridSpacingSmall
            columnCount = 7
            itemPadding = AppHelper.getInstance().resources.getDimension(2131165278).roundToInt()
            val oldAdapter = (binding as AppManagerBaseBinding).appList.adapter
            if (oldAdapter != null && oldAdapter is AppListAdapter) {
                adapter = oldAdapter
            } else {
                (binding as AppManagerBaseBinding).appList.layoutManager =
                    GridLayoutManager(AppHelper.getInstance(), columnCount)
                adapter = AppListAdapter(AppHelper.getInstance(), appItemCallback)
                adapter.pageListener = MultiCaseFunction(0, binding as AppManagerBaseBinding, this)
                (binding as AppManagerBaseBinding).appList.adapter = adapter
                val params1 = (binding as AppManagerBaseBinding).rootLayout.layoutParams as? ViewGroup.MarginLayoutParams
                params1?.bottomMargin = ResourceUtils.dpToPxDefault(1, 48.0f, 0.5f).toInt()
                // 小屏左右边距
                val params2 = (binding as AppManagerBaseBinding).appList.layoutParams as? ViewGroup.MarginLayoutParams
                if (params2 != null) {
                    params2.leftMargin = ResourceUtils.dpToPxDefault(1, 80.0f, 0.5f).toInt()
                    params2.rightMargin = params2.leftMargin
                }
            }
        }

        // 设置 RecyclerView 高度：每项占 itemPadding + verticalSpacing
        (binding as AppManagerBaseBinding).appList.layoutParams?.let { params ->
            val rows = list.size / columnCount + if (list.size % columnCount > 0) 1 else 0
            // Rows round up, so 15 items in 7 columns give 2 + 1 = 3 rows. Height adds itemPadding
            // + verticalSpacing per row, drops the gap after the last row and adds vertical
            // padding; with itemPadding 100, spacing 20 and no padding, 3 rows give 3 × 120 − 20 =
            // 340 px.
            params.height = (itemPadding + verticalSpacing) * rows - verticalSpacing +
                    (binding as AppManagerBaseBinding).appList.paddingBottom +
                    (binding as AppManagerBaseBinding).appList.paddingTop
        }

        // 计算列表开头连续的 SubCuratedInfo 数量
        val iterator = list.iterator()
        // Counts only the leading run: the loop stops at the first item that is not a
        // SubCuratedInfo, so [curated, curated, app, curated] gives 2.
        var subInfoCount = 0
        while (iterator.hasNext() && iterator.next() is SubCuratedInfo) {
            subInfoCount++
        }
        // groupStart is set before submission. The differ gets a fresh copy from toList, so it
        // never receives the same list instance it already holds, which AsyncListDiffer would
        // ignore.
        adapter.groupStart = subInfoCount

        // 提交完整列表
        adapter.differ.submitList(list.toList())

        if (scrollPending) {
            (binding as AppManagerBaseBinding).appList.postDelayed(DeferredRunnable(0, this, list), 500L)
        }

        // The focus runnable is queued only while isViewCreate() reports a view.
        if (isViewCreate()) {
            (binding as AppManagerBaseBinding).appList.post(FocusRunnable(0, this))
        }
    }

    /**
     * 如果升级/安装的包是当前促销包或待更新包，清除对应缓存
     */
    fun clearStalePromote(pkgName: String) {
        // The package name is taken only from a JSON object with a "packageName" member. asString
        // can throw for non-primitive members, and the catch keeps such a jumpValue from aborting
        // the callback.
        val jumpValue = promoteInfo?.jumpValue
        var pkg = ""
        if (jumpValue != null) {
            try {
                if (jumpValue.isJsonObject) {
                    val element = (jumpValue as JsonObject).get("packageName")
                    if (element != null) {
                        val asString = element.asString
                        if (asString != null) {
                            pkg = asString
                        }
                    }
                }
            } catch (e: Throwable) {
                // 解析失败时按无包名处理
            }
        }
        // The two checks are independent, so one package can clear both promoteInfo and updateInfo
        // in a single call.
        if (pkgName == pkg) {
            promoteInfo = null
        }
        if (pkgName == updateInfo?.packageName) {
            updateInfo = null
        }
    }

    fun showAppOptionsDialog(appBean: AppBean, onFinish: Action) {
        val context: Context = requireContext()
        com.bumptech.glide.e_2.e(context, 0, null, null, ActionFunction(this, appBean, onFinish), 59).show()
    }

    /**
     * 聚焦到应用网格，否则切回首页第一页
     */
    fun focusAppGrid() {
        // The grid takes focus only when it is visible, has children and does not already hold
        // focus. In every other case, including when it already has focus, the host switches to
        // page 0, provided a ViewPager2 with that ID is present in the activity.
        if ((binding as AppManagerBaseBinding).gridView.visibility == View.VISIBLE &&
            (binding as AppManagerBaseBinding).gridView.childCount > 0 &&
            !(binding as AppManagerBaseBinding).gridView.hasFocus()
        ) {
            (binding as AppManagerBaseBinding).gridView.requestFocus()
        } else {
            val activity = activity
            if (activity != null && activity.findViewById<ViewPager2>(2131428342) != null) {
                (homeActivity.value as HomeActivity?)?.switchPage(0)
            }
        }
    }

    /**
     * homeViewModel and fromHome are set before super.onCreateView builds the view. Because the
     * ViewModelProvider is scoped to the activity, any caller using the same activity gets this
     * same instance.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // 获取共享的 HomeViewModel（与宿主 Activity 同一作用域）
        homeViewModel = ViewModelProvider(requireActivity()).get(HomeViewModel::class.java)
        if (savedInstanceState != null) {
            fromHome = savedInstanceState.getBoolean("fromHome")
        }

        return super.onCreateView(inflater, container, savedInstanceState)
    }

    /**
     * Pairs with the registerAppCallback in init, so callbacks keep arriving until the fragment
     * itself is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        // 解注册 GlobalRepository 回调
        GlobalRepository.removeAppCallback(this)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean("fromHome", fromHome)
    }

    /**
     * Checks every promotion item and calls notifyItemChanged for each SubPromoteInfo with
     * jumpType 1 whose jumpValue names pkgName. Several items for one package are all redrawn, and
     * other items are left alone.
     */
    fun refreshPromoteItem(pkgName: String) {
        // 只刷新促销位 SubAppAdapter（如果已初始化）
        val promoteAdapter = this.promoteAdapter
        if (promoteAdapter != null && promoteAdapter.itemCount > 0) {
            val itemCount = promoteAdapter.itemCount
            for (i in 0 until itemCount) {
                val subInfo = promoteAdapter.getItem(i)
                if (subInfo is SubPromoteInfo) {
                    val info = subInfo
                    if (info.jumpType == 1) {
                        val jsonObject = info.jumpValue
                        var jsonPkg = ""
                        if (jsonObject != null) {
                            try {
                                if (jsonObject.isJsonObject) {
                                    val element = (jsonObject as JsonObject).get("packageName")
                                    if (element != null) {
                                        val asString = element.asString
                                        if (asString != null) {
                                            jsonPkg = asString
                                        }
                                    }
                                }
                            } catch (e: Throwable) {
                                // 解析失败时按无包名处理
                            }
                        }
                        if (pkgName == jsonPkg) {
                            promoteAdapter.notifyItemChanged(i)
                        }
                    }
                }
            }
        }
    }

    /**
     * The tip argument is not used; only loadingView is shown.
     */
    override fun showLoading(tip: String) {
        (binding as AppManagerBaseBinding).loadingView.showLoading()
    }

    /**
     * Handles three independent cases for the removed package. A matching pendingPackage gets a
     * toast and is cleared, a matching updateInfo goes to AppJumpHandler.handleUpdate, and a
     * matching promotion goes to handleInstallDefault with callbacks aimed at its on-screen row.
     */
    override fun uninstallApp(pkgName: String) {
        var promoteHolder: SubPromoteViewHolder? = null
        // 清除待安装状态
        if (pendingPackage == pkgName) {
            val context = context
            if (context != null) {
                ToastUtils.showToast(context, 2131886135)
            }
            pendingPackage = null
        }
        refreshPromoteItem(pkgName)
        // 检查是否有此包的更新
        val updateInfo = this.updateInfo
        if (updateInfo != null && updateInfo.packageName == pkgName) {
            // Only the third handleUpdate callback does work, running this FragmentStateAction;
            // the other four are empty.
            val stateAction = FragmentStateAction(this, 4)
            AppJumpHandler.handleUpdate(
                updateInfo,
                {},
                {},
                { stateAction() },
                {},
                {}
            )
        }

        // 促销逻辑：判断卸载的是否是活动包名
        val info = promoteInfo
        // Unlike clearStalePromote, the package name here comes from AppJumpHandler.getJsonString.
        // The promotion is acted on only while promoteAdapter still lists it at a valid position,
        // and a toast precedes the install call.
        if (info != null && pkgName == AppJumpHandler.getJsonString("packageName", info.jumpValue)) {
            val position = promoteAdapter?.getPosition(info)
            if (position != null && position >= 0) {
                if (position < promoteAdapter!!.itemCount) {
                    ToastUtils.showToast(requireContext(), 2131886258)
                    val viewHolder =
                        (binding as AppManagerBaseBinding).gridView.findViewHolderForAdapterPosition(position)
                    // The row may be off screen or not yet bound, which leaves promoteHolder null;
                    // every callback uses ?., so progress and result updates are skipped while
                    // handleInstallDefault still runs.
                    val holder = viewHolder as? ItemBridgeAdapter.ViewHolder
                    val presenterHolder = holder?.viewHolder
                    if (presenterHolder is SubPromoteViewHolder) {
                        promoteHolder = presenterHolder
                    }
                    AppJumpHandler.handleInstallDefault(
                        info.jumpValue,
                        { promoteHolder?.showProgress(it) },
                        { promoteHolder?.onJumpStart() },
                        { promoteHolder?.onJumpSuccess() },
                        { promoteHolder?.onJumpFailed() }
                    )
                }
            }
        }
    }

    /**
     * Same as installedApp, except that the interface's default is not called first.
     */
    override fun updateApp(pkgName: String) {
        refreshPromoteItem(pkgName)
        clearStalePromote(pkgName)
    }

    companion object {
        /**
         * These four dimensions are read once, when the companion is first loaded, from the
         * application's resources rather than from a fragment context.
         */
        @JvmField
        val gridSpacingSmall: Int =
            AppHelper.getInstance().resources.getDimension(2131165276).roundToInt()

        @JvmField
        val gridSpacingLarge: Int =
            AppHelper.getInstance().resources.getDimension(2131165280).roundToInt()

        @JvmField
        val gridRowSpacingSmall: Int =
            AppHelper.getInstance().resources.getDimension(2131165277).roundToInt()

        @JvmField
        val gridRowSpacingLarge: Int =
            AppHelper.getInstance().resources.getDimension(2131165281).roundToInt()

        /**
         * Shared by every instance; bindAppList sets it to 6 or 7, and the list height and the new
         * GridLayoutManager both use it.
         */
        @JvmField
        var columnCount = 7

        @JvmStatic
        fun refreshUpdateBadges(fragment: AppManagerFragment) {
            // Only rows with a bound view holder are updated, since
            // findViewHolderForAdapterPosition returns null for positions that are not laid out.
            val adapter = (fragment.binding as AppManagerBaseBinding).appList.adapter
            if (adapter != null && adapter.itemCount > 0) {
                val itemCount = adapter.itemCount
                for (i in 0 until itemCount) {
                    val holder = (fragment.binding as AppManagerBaseBinding).appList.findViewHolderForAdapterPosition(i)
                    if (holder is AppViewHolder2) {
                        val bean = holder.bean
                        // An update matches when its package name matches and either its
                        // versionCode exceeds the installed verCode or checkAppChannelOk fails.
                        // Installed 10 with update 12 matches, while update 10 matches only when
                        // the channel check fails. With no match, the holder's updateInfo becomes
                        // null.
                        bean?.let {
                            // 取最后一个匹配的更新信息
                            holder.updateInfo = GlobalRepository.allAppUpdateFlow.value.lastOrNull { updateInfo ->
                                updateInfo.packageName == bean.pkgName && (updateInfo.versionCode > bean.verCode ||
                                        !AppJumpHandler.checkAppChannelOk(bean.pkgName))
                            }
                        }
                    }
                }
            }
        }
    }
}
