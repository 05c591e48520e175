/*
 * Serves three callback roles from one object, and what target must be depends on the role. As an
 * activity-result callback it opens the model-change dialog on success. As a line sink it gathers
 * HTTP log lines into a StringBuffer and logs one entry per exchange. As a direction-key listener
 * its behaviour is chosen by type. onActivityResult and logNetworkLine ignore type.
 */
package app.home

import android.util.Log
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.viewpager2.widget.ViewPager2
import ansh0.ehgo4.ex1k8.ui.home.HomeActivity
import ansh0.ehgo4.ex1k8.ui.home.appmanager.AppManagerFragment
import ansh0.ehgo4.ex1k8.widget.quickmenu.HomeQuickMenu
import app.home.focus.HomePromoteFragment2
import app.home.setting.ModelChangeDialog
import app.logs.LogUploader
import com.tv.libflow.widget.OnBackKeyListener

class HomeEventHandler(
    private val type: Int,
    val target: Any
) : ActivityResultCallback<ActivityResult>, OnBackKeyListener {
    override fun onActivityResult(result: ActivityResult) {
        val activityResult = result
        // -1 is Activity.RESULT_OK; cancelled or other results do nothing.
        if (activityResult.resultCode == -1) {
            val fm = (target as androidx.fragment.app.FragmentActivity).supportFragmentManager
            val dialog = fm.findFragmentByTag("DialogModelChange") as? ModelChangeDialog
                ?: run {
                    LogUploader.logInfo("AndroidAutoSize", "NO CACHE")
                    ModelChangeDialog()
                }
            if (!dialog.isAdded) {
                dialog.show(fm, "DialogModelChange")
            }
        }
    }

    /**
     * 处理网络日志行。
     */
    fun logNetworkLine(line: String?) {
        try {
            val sb = (target as StringBuffer)
            // A request start line clears the buffer, so each logged block begins at its request;
            // a null line throws inside the try and is only logged as an error.
            if (line!!.startsWith("--> GET") || line.startsWith("--> POST")) {
                sb.setLength(0)
            }
            sb.append(line).append("\n")
            // Output happens only at the end marker; the lines "--> GET /a", "Host: x" and "<--
            // END HTTP" log as one three-line entry.
            if (line.startsWith("<-- END HTTP")) {
                Log.i("Network-Service", sb.toString())
            }
        } catch (t: Throwable) {
            Log.e("Network-Service", "HttpLoggingInterceptor eeror", t)
        }
    }

    override fun onDirectionKey(keyCode: Int, view: View): Boolean {
        return when (type) {
            1 -> {
                val adapter = target as AppManagerFragment
                // For type 1, key 1 moves focus into the app grid, 0 and 2 shake the view, 3
                // focuses the app list, and any other key is swallowed by returning true.
                when (keyCode) {
                    1 -> {
                        adapter.focusAppGrid()
                        true
                    }
                    0, 2 -> {
                        okio.u_2.shakeSideways(view)
                        true
                    }
                    3 -> {
                        val binding = adapter.binding
                        binding.appList.requestFocus()
                        true
                    }
                    else -> {
                        true
                    }
                }
            }
            2 -> {
                when (keyCode) {
                    // Key 1 returns false, leaving the event to other handlers.
                    1 -> false
                    3 -> {
                        val frag = target as HomePromoteFragment2
                        val pagDownTip = frag.binding.pagDownTip
                        BaseHomeFragment.hideView(pagDownTip)
                        val fragActivity = frag.activity
                        // The page switch happens only while the activity is attached and still
                        // holds the pager with that id; otherwise only the tip is hidden.
                        if (fragActivity != null && fragActivity.findViewById<ViewPager2>(2131428342) != null) {
                            val act = frag.activityLazy
                            act?.switchPage(1)
                        }
                        true
                    }
                    else -> {
                        okio.u_2.shakeSideways(view)
                        true
                    }
                }
            }
            else -> {
                // Types other than 1 and 2 defer to the quick menu, which also decides the return
                // value.
                HomeQuickMenu.handleOverstep(target as HomeQuickMenu, view, keyCode)
            }
        }
    }
}
