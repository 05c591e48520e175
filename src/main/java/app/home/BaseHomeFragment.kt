/*
 * Base fragment for home pages that ties each page to the activity-wide HomeViewModel, to
 * GlobalRepository's app events and to a timed tip animation. onCreateView fetches the shared view
 * model, registers the fragment as an app callback and, while started, feeds each homeInfoState
 * value to HomeInfoVisibility; onDestroyView undoes the registration and cancels that collection.
 * Install and update events call onAppChanged and drop promoteInfo once its promoted package is
 * installed, while uninstall calls onAppChanged and then onAppRemoved. playAnimation starts a
 * view's AnimationDrawable at most once per fragment and posts hideRunnable after 9 seconds; the
 * companion helpers stop or hide such a view.
 */
package app.home

import android.graphics.drawable.AnimationDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import ansh0.ehgo4.ex1k8.MainApplication
import ansh0.ehgo4.ex1k8.R
import ansh0.ehgo4.ex1k8.data.GlobalRepository
import ansh0.ehgo4.ex1k8.data.GlobalRepository.IAppCallback
import ansh0.ehgo4.ex1k8.ui.home.HomeActivity
import ansh0.ehgo4.ex1k8.ui.home.PromoteInfo
import app.core.AppHelper
import app.startup.AppInstallUtils
import app.ui.animation.SwitchRunnable
import app.ui.callbacks.hide
import app.viewmodel.BaseViewModel
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.tv.base.ui.BaseDBFragment
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import java.util.concurrent.atomic.AtomicBoolean

abstract class BaseHomeFragment<DB : ViewDataBinding?> : BaseDBFragment<BaseViewModel, DB>(),
    IAppCallback {

    /**
     * Computed on first access and then cached; it is null when no activity was attached at that
     * moment.
     */
    val homeActivity = lazy { activity as HomeActivity? }
    /**
     * Assigned in onCreateView; reading it before then throws.
     */
    lateinit var globalViewModel: HomeViewModel

    /**
     * View whose animation playAnimation started and on which hideRunnable was posted.
     */
    var animatedView: View? = null

    /**
     * Last view passed to playAnimation; HomeInfoVisibility shows or hides it on each home info
     * update.
     */
    var focusedView: View? = null
    var rootView: View? = null
    @JvmField var promoteInfo: PromoteInfo? = null
    var isActive = true
    val busy = AtomicBoolean(false)
    /**
     * Becomes true after playAnimation's first start branch, even when no AnimationDrawable was
     * found, and from then on blocks further starts.
     */
    var animationStarted = false
    private var homeInfoJob: Job? = null

    val hideRunnable = SwitchRunnable(1, this)

    abstract fun onAppRemoved(str: String)


    abstract fun onAppChanged(str: String)


    abstract fun getDisplayView(): View?

    abstract fun onReset()

    abstract fun onShowPromote()

    abstract fun onHidePromote()

    /**
     * Non-null only when the attached activity implements IOutCallback and is not finishing.
     */
    fun getOutCallback(): IOutCallback? = if (activity is IOutCallback && activity != null && !requireActivity()
            .isFinishing
    ) requireActivity() as IOutCallback else null

    fun getAppViewModel() = globalViewModel

    fun dismissHome() {
        if (activity is HomeActivity) {
            (activity as HomeActivity?)!!.dismissNetTipDialog()
        }
    }


    /**
     * Unregistering and cancelling before super means no app event or home info update reaches the
     * fragment after its view is torn down.
     */
    override fun onDestroyView() {
        GlobalRepository.removeAppCallback(this)
        homeInfoJob?.cancel()
        homeInfoJob = null
        super.onDestroyView()
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Scoped to the activity, so every home page sees the same HomeViewModel instance.
        globalViewModel = ViewModelProvider(requireActivity()).get(HomeViewModel::class.java)
        GlobalRepository.registerAppCallback(this)
        // Collection pauses below STARTED. It is cancelled in onDestroyView and started again here.
        homeInfoJob?.cancel()
        homeInfoJob = lifecycleScope.launchWhenStarted {
            HomeViewModel.homeInfoState.collectLatest {
                HomeInfoVisibility(this@BaseHomeFragment)(it)
            }
        }
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun installedApp(pkgName: String) {
        onAppChanged(pkgName)
        // Package name of the promoted app, read from its jump data
        val jumpValue: JsonElement? = promoteInfo?.jumpValue
        var packageName = ""
        // A jumpValue that is not an object, lacks packageName, or holds a value that can't be
        // read as a string leaves packageName empty, since exceptions from asString are swallowed.
        // Example: {packageName: x} yields x, and promoteInfo is cleared once x is installed.
        if (jumpValue != null) {
            try {
                if (jumpValue.isJsonObject) {
                    val asString = (jumpValue as JsonObject).get("packageName")?.asString
                    if (asString != null) {
                        packageName = asString
                    }
                }
            } catch (e: Throwable) {
            }
        }
        if (AppInstallUtils.isInstalled(
                AppHelper.instance,
                packageName
            )
        ) {
            promoteInfo = null
        }
    }

    /**
     * Same promoteInfo check as installedApp.
     */
    override fun updateApp(pkgName: String) {
        onAppChanged(pkgName)
        // Package name of the promoted app, read from its jump data
        val jumpValue: JsonElement? = promoteInfo?.jumpValue
        var packageName = ""
        if (jumpValue != null) {
            try {
                if (jumpValue.isJsonObject) {
                    val asString = (jumpValue as JsonObject).get("packageName")?.asString
                    if (asString != null) {
                        packageName = asString
                    }
                }
            } catch (e: Throwable) {
            }
        }
        if (AppInstallUtils.isInstalled(
                AppHelper.instance,
                packageName
            )
        ) {
            promoteInfo = null
        }
    }

    /**
     * promoteInfo is left as it is here.
     */
    override fun uninstallApp(pkgName: String) {
        onAppChanged(pkgName)
        onAppRemoved(pkgName)
    }

    fun selectAppTab() {
        // Switches to page 1 only when the activity's layout holds the view_pager.
        if (activity != null && requireActivity().findViewById<ViewPager2>(R.id.view_pager) != null) {
            val homeActivity = homeActivity.value

            homeActivity?.switchPage(1)
        }
    }

    fun playAnimation(view: View) {
        focusedView = view
        var activity2: HomeActivity? = null
        val activity = requireActivity()
        if (activity is HomeActivity) {
            activity2 = activity
        }
        // The start branch needs either a host that is not a HomeActivity or one that allows page
        // switching, plus a home info state that is null or says to show the screen; otherwise the
        // view is hidden.
        if (activity2 == null || activity2.pageSwitchAllowed) {
            val state = HomeViewModel.homeInfoState.value
            if (state == null || state.isShowScreen()) {
                if (!animationStarted) {
                    animatedView = view
                    var animDrawable: AnimationDrawable?
                    animDrawable = if (view.background is AnimationDrawable) view.background as AnimationDrawable else null
                    if (animDrawable != null) {
                        view.visibility = View.VISIBLE
                        animDrawable.start()
                        animatedView?.run {
                            // After 9000 ms hideRunnable runs on the view's message queue.
                            this.postDelayed(hideRunnable, 9000L)
                        }
                    }
                    animationStarted = true
                }
                return
            }
        }
        view.hide()
    }

    companion object {
        @JvmStatic
        fun stopAnimation(view: View) {
            val background = view.background
            var animDrawable: AnimationDrawable?
            animDrawable = if (background is AnimationDrawable) background else null
            // A background that is not an AnimationDrawable makes this a no-op.
            if (animDrawable != null) {
                animDrawable.stop()
            }
        }

        /** Stops the tip's animation and hides it. */
        @JvmStatic
        fun hideView(view: View) {
            stopAnimation(view)
            view.hide()
        }
    }
}
