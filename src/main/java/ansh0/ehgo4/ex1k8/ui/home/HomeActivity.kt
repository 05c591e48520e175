/*
 * Runs the TV home screen: a vertical ViewPager2 of pages under a blur layer, plus the startup
 * chores around it. onCreate starts the shared HomeWatcher job and a ten-second delayed check,
 * tries to turn Wi-Fi on and reconnect, and starts RefreshService; onDestroy resets that same
 * watcher state so a later onCreate can start it again. init wires the pager, its listeners, a set
 * of lifecycle-bound coroutines and an idle handler. The static homeReady flag is raised by the
 * first onHomeReady, and boot-in launching and the update check both wait for it, along with the
 * agreement and the user-guide checks. Focus and input on the pager are steered from back presses,
 * page switches and onHomeReady.
 */
package ansh0.ehgo4.ex1k8.ui.home

import android.content.Context
import android.content.Intent
import android.net.wifi.WifiManager
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.KeyEvent
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.viewpager2.widget.ViewPager2
import ansh0.ehgo4.ex1k8.BuildConfig
import ansh0.ehgo4.ex1k8.MainApplication
import ansh0.ehgo4.ex1k8.R
import ansh0.ehgo4.ex1k8.data.GlobalRepository
import ansh0.ehgo4.ex1k8.data.kv.TvHomeConfig
import ansh0.ehgo4.ex1k8.service.RefreshService
import ansh0.ehgo4.ex1k8.ui.home.agreement.AgreementActivity
import ansh0.ehgo4.ex1k8.ui.home.appmanager.AppManagerFragment
import com.tv.base.ui.BaseApplication
import com.tv.base.ui.BaseDBActivity
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.DialogFragment
import app.databinding.HomeBinding3
import app.databinding.AppManagerBaseBinding
import app.home.BaseHomeFragment
import app.home.FocusHighlightListener
import app.home.HomeActionSupplier
import app.home.HomeEventHandler
import app.home.HomeFocusRunnable
import app.home.HomeDelayedRunnable
import app.home.HomeInvoker
import app.home.HomeScrollListener
import app.home.HomeStartupRunnable
import app.home.IOutCallback
import app.home.NetTipDialogFragment
import app.home.PermissionCheck
import app.home.UserGuideDialog
import app.home.setting.ThemeDialogFragment
import app.home.toast.UpdateChecker
import app.home.HomeInfoLoader
import app.home.HomeViewModelObserverCoroutine
import app.home.ResumeCoroutine
import app.home.DeviceInfoLoader
import app.home.StartupLoader
import app.home.RestartInfoCollector
import app.home.HomeStartupCoroutine
import app.home.SetItemCollectCoroutine
import app.home.AllAppCollector
import app.home.HomeUpdateCheckCoroutine
import app.core.AppHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.home.HomeIdleHandler
import app.home.HomePageChangeCallback
import app.home.HomePagerAdapter
import app.home.HomeViewModel
import app.startup.AppInstallUtils
import app.logs.LogUploader
import monitor.HomeCleaner
import monitor.HomeWatcher
import monitor.SystemHelper
import monitor.WatcherTask
import notices.NoticeManager
import pager.PagerController
import app.maintenance.MainHandler
import util.ActivityRegistry
import app.permission.PermissionHelper
import app.ui.callbacks.fadeIn
import app.ui.callbacks.fadeOut
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Each method that touches the layout uses binding!!, so it must not run before
 * createViewDataBinding has supplied the binding.
 */
class HomeActivity : BaseDBActivity<HomeViewModel, HomeBinding3>(), IOutCallback {

    companion object {
        @JvmStatic
        var homeReady = false

        @JvmStatic
        fun refreshPages(activity: HomeActivity) {
            activity.updateSubBackground()
            val pageCount = HomeViewModel.currentThemeType()
            // Publish the page count to the shared observable state (property id 49)
            val globalState = AppHelper.appState
            globalState.mode = pageCount
            globalState.notifyPropertyChanged(49)
            if (activity.pagerHolder == null) {
                val viewPager = activity.binding!!.pager
                activity.pagerHolder = PagerController(viewPager, activity, pageCount)
            }
            val controller = activity.pagerHolder
            if (controller != null) {
                val pagerAdapter = controller.adapter as HomePagerAdapter
                pagerAdapter.tabType = pageCount
                (controller.viewPager as ViewPager2).adapter = pagerAdapter
                pagerAdapter.notifyDataSetChanged()
            }
        }
    }

    var firstLaunch = true
    var pendingSwitch = false
    val updateChecker = lazy { UpdateChecker() }
    var pagerHolder: PagerController? = null
    /**
     * This is read once, when the instance is built, which is before onCreate can mark the
     * agreement completed. A build without privacy that has never completed the agreement
     * therefore still sees true here, and that blocks the notice in onHomeReady.
     */
    val agreementRequired: Boolean = !TvHomeConfig.isCompletedAgreement
    var guidePending = false
    /**
     * compareAndSet in onHomeReady guarantees NoticeManager.showNotice runs at most once per
     * instance.
     */
    val noticeShown = AtomicBoolean(false)
    val modelChanging = AtomicBoolean(false)
    var dialog: ThemeDialogFragment? = null
    var pagerController = false
    var scrollState = 0
    var resumed = false
    var dataHolder: DialogFragment? = null
    var permissionRequested = false
    var adapterHolder: ((Int, Float, Float, Boolean) -> Unit)? = null
    var userInputAllowed = true
    /**
     * Any nonzero count makes dispatchKeyEvent consume every key.
     */
    var keyLockCount = 0
    var pageSwitchAllowed = true
    val pagerHelper = lazy(HomeActionSupplier(2, this))

    /**
     * registerForActivityResult must be called before the activity reaches STARTED, so the
     * launcher is built as a field. Its result goes to HomeEventHandler.
     */
    val permissionLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        HomeEventHandler(0, this)
    )

    /**
     * updateSubBackground sets this only when subBgType is 1. blurred records whether the normal
     * view is currently faded out, so each of the show and hide calls acts only once per state
     * change.
     */
    var blurEnabled = true
    var blurred = false
    /**
     * The same lazily built instance is reused, so removeCallbacks in handleBootIn can cancel an
     * earlier posted copy.
     */
    val bootRunnable = lazy(HomeActionSupplier(3, this))

    override fun createViewDataBinding(): HomeBinding3 {
        System.currentTimeMillis()
        return HomeBinding3(layoutInflater.inflate(R.layout.activity_home, null, false))
    }

    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        if (event.action == KeyEvent.ACTION_UP) {
            event.keyCode
        }
        // Returning true marks the event as handled. While a lock is held, no key reaches views,
        // onKeyDown or onKeyUp.
        if (keyLockCount != 0) return true
        return super.dispatchKeyEvent(event)
    }

    override fun init() {
        binding!!.blurView.apply {
            showBlueView()
            blueRadius = BaseApplication.testBlur
        }
        val viewPager = binding!!.pager
        // Looks up the child with id 1, falling back to the pager's first child. Making it
        // unfocusable keeps D-pad focus on page content instead of the pager's inner view.
        val recycler = viewPager.findViewById<View>(1)
        (recycler ?: viewPager.getChildAt(0))?.isFocusable = false
        // 1 is ViewPager2.ORIENTATION_VERTICAL, so pages scroll up and down.
        viewPager.orientation = 1
        // Keeps up to three pages on each side of the current one alive, so moving between nearby
        // pages does not rebuild them.
        viewPager.offscreenPageLimit = 3
        viewPager.registerOnPageChangeCallback(HomePageChangeCallback(this))
        binding!!.container.setOnHandleEventListener(HomeScrollListener(this, binding!!))
        // Each launchWhen* block suspends while the lifecycle is below its state. Blocks started
        // this way run no earlier than STARTED, RESUMED or CREATED respectively.
        lifecycleScope.launchWhenStarted(
            HomeInfoLoader(this)
        )
        lifecycleScope.launchWhenResumed {
            HomeViewModelObserverCoroutine(this@HomeActivity).run()
        }
        lifecycleScope.launchWhenStarted(
            ResumeCoroutine(this)
        )
        lifecycleScope.launchWhenResumed(
            DeviceInfoLoader(this)
        )
        lifecycleScope.launchWhenCreated(
            StartupLoader(this)
        )
        lifecycleScope.launchWhenCreated {
            RestartInfoCollector(this@HomeActivity).run()
        }
        // No lifecycle gate applies here, so this starts at once in lifecycleScope.
        lifecycleScope.launch(block = HomeStartupCoroutine(this))
        lifecycleScope.launch {
            // The inner launch runs SetItemCollectCoroutine at the same time as AllAppCollector,
            // instead of one after the other.
            launch { SetItemCollectCoroutine(this@HomeActivity).run() }
            AllAppCollector(viewModel as HomeViewModel).run()
        }
        GlobalRepository.setCleanCacheListener { HomeInvoker(0, this).invoke(it) }
        // Runs whenever the main message queue goes idle. Whether it stays registered afterwards
        // depends on what HomeIdleHandler returns.
        Looper.myQueue().addIdleHandler(HomeIdleHandler(this))
    }

    fun setFocusAnchorListener(anchorView: View) {
        anchorView.onFocusChangeListener = FocusHighlightListener(0)
    }

    /**
     * super is never called, so back never finishes the home activity. It only closes the net tip
     * dialog, moves focus back, or resets page 0.
     */
    override fun onBackPressed() {
        if (dismissNetTipDialog()) return
        val currentItem = binding!!.pager.currentItem
        // On any page other than 0, swiping is re-enabled. If position 1 holds AppManagerFragment,
        // focus goes to its footer after the next layout pass, and then the PermissionCheck
        // callback runs.
        if (currentItem != 0) {
            setPagerInputEnabled(true)
            val adapter = binding!!.pager.adapter
            val fragment = (adapter as? HomePagerAdapter)?.getFragmentPosition(1)
            if (fragment is AppManagerFragment) {
                val anchor = (fragment.binding as AppManagerBaseBinding).footerView
                val callback = PermissionCheck(3, this)
                anchor.post {
                    anchor.requestFocus()
                    callback.invoke()
                }
            }
        } else if (binding!!.pager.currentItem == 0) {
            val adapter = binding!!.pager.adapter
            val fragment = (adapter as? HomePagerAdapter)?.getFragmentPosition(0)
            if (fragment is BaseHomeFragment<*>) {
                fragment.onReset()
            }
        }
    }

    fun dismissNetTipDialog(): Boolean {
        val fragment = supportFragmentManager.findFragmentByTag("NetTipDialogFragment") as? NetTipDialogFragment
        if (fragment != null && fragment.isAdded) {
            // dismissAllowingStateLoss still works after the state has been saved. The true return
            // tells onBackPressed the key was used up.
            fragment.dismissAllowingStateLoss()
            return true
        }
        return false
    }

    /**
     * Does nothing while pageSwitchAllowed is false. Otherwise it enables swiping before the
     * switch runs; runOnUiThread runs it at once if called on the UI thread.
     */
    fun switchPage(position: Int) {
        if (!pageSwitchAllowed) return
        setPagerInputEnabled(true)
        runOnUiThread(HomeDelayedRunnable(position, this))
    }

    fun setPagerInputEnabled(enabled: Boolean) {
        if (enabled != binding!!.pager.isUserInputEnabled) {
            if (enabled) {
                // userInputAllowed is set true here, but no method in this class sets it false.
                userInputAllowed = true
            }
            binding!!.pager.isUserInputEnabled = enabled
        }
    }

    fun showBlurAnimation() {
        if (!blurEnabled) return
        val blurView = binding!!.blurView
        if (!blurView.haveBlur || blurred) return
        // Fading the normal view out over 200 ms reveals the blurred layer. The blurred flag stops
        // a second fade while it is already hidden.
        blurView.normalView.fadeOut(200L)
        blurred = true
    }

    fun updateSubBackground() {
        // Any error is swallowed. The startup runnable is posted even when no home info is
        // available yet.
        try {
            val homeInfo = HomeViewModel.homeInfoState.value
            if (homeInfo != null) {
                blurEnabled = homeInfo.subBgType == 1
                binding!!.blurView.data = homeInfo
            }
            binding!!.blurView.post(HomeStartupRunnable(1, this))
        } catch (e: Throwable) {
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // In builds without privacy, the agreement counts as done, so onResume's permission
        // request and launchStartupTask are not held back by it.
        if (!BuildConfig.PRIVACY_ENABLE) {
            TvHomeConfig.isCompletedAgreement = true
        }
        com.bumptech.glide.e_2.a(this, HomeActionSupplier(0, this))
        ActivityRegistry.activityClasses.add(AgreementActivity::class.java)
        // The started flag stops a recreated activity from starting a second watcher.
        // removeCallbacks before postDelayed leaves exactly one pending check, and the null check
        // keeps a single job.
        if (!HomeWatcher.started) {
            HomeWatcher.started = true
            val checkRunnable = HomeWatcher.checkRunnable
            MainHandler.handler.removeCallbacks(checkRunnable)
            MainHandler.postDelayed(checkRunnable, 10000L)
            if (HomeWatcher.job == null) {
                HomeWatcher.job = AppHelper.appScope.launch(block = WatcherTask(1, null))
            }
        }
        // Make sure Wi-Fi is switched on and connected
        if (BuildConfig.WIFI_ENABLE) {
            var error: Throwable?
            try {
                val wifiManager = applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
                if (!wifiManager.isWifiEnabled) {
                    Log.e("Wifi", "wifi 未打开，尝试打开", null)
                    if (wifiManager.setWifiEnabled(true) && wifiManager.isWifiEnabled) {
                        Log.i("Wifi", "wifi 未打开，执行打开成功", null)
                    }
                }
                val wifiInfo = wifiManager.connectionInfo
                val bssid = wifiInfo?.bssid
                // A null or blank BSSID is taken to mean no connection, which triggers reconnect.
                if (bssid == null || bssid.isBlank()) {
                    val reconnect = wifiManager.reconnect()
                    Log.i("Wifi", "reconnect wifi, state = :$reconnect", null)
                } else {
                    Log.i("Wifi", "wifi 已打开，不用重连", null)
                }
                error = null
            } catch (e: Throwable) {
                error = e
                e.printStackTrace()
            }
            // The error is captured in the try and logged once here, after the stack trace.
            if (error != null) {
                Log.i("Wifi", "操作异常 $error", null)
            }
        }
        // A failure to start the service is only logged and does not stop the activity from
        // creating.
        try {
            startService(Intent(this, RefreshService::class.java))
        } catch (e: Exception) {
            Log.e("HomeActivity", "Start RefreshService Failed: $e", null)
        }
    }

    /**
     * Undoes the onCreate watcher setup: it removes the pending check, drops listeners, resets
     * state and the started flag, and cancels the job so the next onCreate starts fresh.
     */
    override fun onDestroy() {
        super.onDestroy()
        HomeCleaner.getInstance().clean()
        val checkRunnable = HomeWatcher.checkRunnable
        MainHandler.handler.removeCallbacks(checkRunnable)
        HomeWatcher.listeners.clear()
        HomeWatcher.state = -1
        HomeWatcher.started = false
        val job = HomeWatcher.job
        job?.cancel(null)
        HomeWatcher.job = null
        // SystemHelper.release is called only on API 30 and above.
        if (Build.VERSION.SDK_INT >= 30) {
            SystemHelper.release(this)
        }
    }

    override fun onHomePressed() {
        if (lifecycle.currentState == Lifecycle.State.RESUMED) {
            getHomeFragment()
        }
    }

    fun showVersionInfo(type: String, version: String) {
        // Joins the two parts with a space; type "beta" and version "1.2" give "beta 1.2".
        findViewById<android.widget.TextView>(R.id.tv_version).text = "$type $version"
    }

    fun hideBlurAnimation() {
        val blurView = binding!!.blurView
        if (blurView.haveBlur && blurred) {
            blurView.normalView.fadeIn(200L)
            blurred = false
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        getHomeFragment()
        return super.onKeyDown(keyCode, event)
    }

    override fun onKeyUp(keyCode: Int, event: KeyEvent): Boolean {
        getHomeFragment()
        return super.onKeyUp(keyCode, event)
    }

    fun requestPermissionDelayed() {
        // This reduces to: permission not granted, or not yet recorded as requested.
        val needRequest = !PermissionHelper.isGranted() ||
            (PermissionHelper.isGranted() && !TvHomeConfig.hasRequestedPermission())
        if (needRequest) {
            // The three-second post goes to a new main-looper Handler and is not cancelled on
            // pause or destroy.
            Handler(mainLooper).postDelayed(HomeStartupRunnable(0, this), 3000L)
        }
    }

    override fun onPause() {
        super.onPause()
        resumed = false
    }

    override fun onResume() {
        super.onResume()
        resumed = true
        // Shows a guide that was deferred because this activity was not current when showUserGuide
        // ran.
        if (guidePending) {
            showUserGuide(AppHelper.appState.mode)
            guidePending = false
        }
        // permissionRequested limits this to one request per activity instance, once the agreement
        // is done.
        if (TvHomeConfig.isCompletedAgreement && !permissionRequested) {
            requestPermissionDelayed()
            permissionRequested = true
        }
    }

    fun showUserGuide(globalKey: Int) {
        // Returns at once if the guide for this mode key has already been completed.
        if (TvHomeConfig.getCompletedUserGuide(globalKey)) return
        if (MainApplication.currentActivity == this) {
            val fm = supportFragmentManager
            var tab = fm.findFragmentByTag("UserGuideFragment")
            // An existing dialog under the tag is reused; otherwise a new one is created. show is
            // skipped if the dialog is already added.
            if (tab !is UserGuideDialog) {
                LogUploader.logInfo("AndroidAutoSize", "NO CACHE")
                tab = UserGuideDialog()
            }
            (tab as UserGuideDialog).setDismissCallBack(HomeActionSupplier(1, this))
            if (!tab.isAdded) {
                tab.show(fm, "UserGuideFragment")
            }
        } else {
            // onResume retries the guide once this activity is resumed.
            guidePending = true
        }
    }

    fun handleBootIn() {
        val bootApk = TvHomeConfig.bootIn
        if (bootApk.isEmpty()) return
        // Needs a non-empty package name that is installed, homeReady, and the bootInEnabled flag.
        // Removing the runnable before posting keeps only one boot launch pending, delayed 4000 ms
        // or 0 ms depending on BOOT_IN_DELAY.
        if (AppInstallUtils.isInstalled(this, bootApk) && homeReady && (MainApplication.bootInEnabled.value as Boolean)) {
            val runnable = bootRunnable.value as Runnable
            MainHandler.handler.removeCallbacks(runnable)
            MainHandler.postDelayed(bootRunnable.value as Runnable, if (BuildConfig.BOOT_IN_DELAY) 4000L else 0L)
        }
    }

    fun launchStartupTask() {
        if (!homeReady) return
        if (!TvHomeConfig.isCompletedAgreement) return
        val globalKey = AppHelper.appState.mode
        if (!TvHomeConfig.getCompletedUserGuide(globalKey)) return
        (viewModel as HomeViewModel).viewModelScope.launch(Dispatchers.Default) { HomeUpdateCheckCoroutine(this@HomeActivity).run() }
    }

    override fun onHomeReady() {
        // Only the first call, shared across instances through homeReady, runs boot-in, the
        // startup task and the notice. Every call then does the steps below it.
        if (!homeReady) {
            homeReady = true
            handleBootIn()
            launchStartupTask()
            if (!agreementRequired && noticeShown.compareAndSet(false, true)) {
                NoticeManager.showNotice()
            }
        }
        // 0 is View.VISIBLE.
        binding!!.pager.visibility = 0
        // The first page-select parks focus on a page anchor while page 0 is still hidden; hand it
        // on to the current page's content once the page shows.
        binding!!.pager.post(HomeFocusRunnable(0, this))
        showUserGuide(AppHelper.appState.mode)
        // Any theme dialog still open is closed once the home is ready.
        dialog?.dismissAllowingStateLoss()
    }

    fun getHomeFragment(): BaseHomeFragment<*>? {
        val adapter = binding!!.pager.adapter
        // Returns null when the adapter is not a HomePagerAdapter or position 0 is not a
        // BaseHomeFragment.
        return (adapter as? HomePagerAdapter)?.getFragmentPosition(0) as? BaseHomeFragment<*>
    }
}
