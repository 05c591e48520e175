/*
 * Packs several home-screen actions into one zero-argument function chosen by type. Type 0 reloads
 * the screen after dismissing the dialog held in dataHolder, and type 1 shows a one-time offline
 * tip placed over the first page's display view. Type 2 returns the RefreshServiceData
 * preferences, and any other type returns a HomeFocusRunnable of kind 1. Types 0 and 1 return
 * Unit, so only the other types yield a usable value.
 */
package app.home

import ansh0.ehgo4.ex1k8.data.GlobalRepository
import ansh0.ehgo4.ex1k8.data.kv.TvHomeConfig
import ansh0.ehgo4.ex1k8.ui.home.HomeActivity
import app.logs.LogUploader
import com.efs.sdk.base.core.util.NetworkUtil

class HomeActionSupplier(
    private val type: Int,
    private val activity: HomeActivity
) : () -> Any {
    override fun invoke(): Any {
        val jadxUnit = Unit
        val activity = this.activity
        when (type) {
            0 -> {
                // While the activity is not resumed the reload is skipped outright, not deferred.
                if (activity.resumed) {
                    val dialog = activity.dataHolder
                    dialog?.dismissAllowingStateLoss()
                    GlobalRepository.fetchServerData()
                    activity.recreate()
                    activity.binding.root.postDelayed(HomeFocusRunnable(0, activity), 500L)
                }
                return jadxUnit
            }
            1 -> {
                val tvHomeConfig = TvHomeConfig
                // The tip needs both the guide flag unset and no connection, yet the flag is set
                // afterwards in every case, so this check can pass only once until the flag is
                // cleared.
                if (!tvHomeConfig.netUserGuide && !NetworkUtil.isConnected(activity)) {
                    val binding = activity.binding
                    val pagerAdapter = binding.pager.adapter
                    if (pagerAdapter is HomePagerAdapter) {
                        val fragment = pagerAdapter.getFragmentPosition(0)
                        if (fragment is BaseHomeFragment<*>) {
                            val view = fragment.getDisplayView()
                            if (view != null) {
                                // Screen position plus view size form the rect given to the
                                // dialog; a 400x300 view at (100, 200) yields NetTipRect(100, 200,
                                // 400, 300).
                                val loc = intArrayOf(0, 0)
                                view.getLocationOnScreen(loc)
                                val rect = NetTipRect(loc[0], loc[1], view.width, view.height)
                                val fm = activity.supportFragmentManager
                                // Reusing a dialog already registered under the tag, and calling
                                // show() only when it is not added, keeps a second tip from
                                // stacking.
                                val customDialog = fm.findFragmentByTag("NetTipDialogFragment") as? NetTipDialogFragment

                                val newDialog = customDialog ?: run {
                                    LogUploader.logInfo("AndroidAutoSize", "NO CACHE")
                                    NetTipDialogFragment()
                                }
                                newDialog.rect = rect
                                if (!newDialog.isAdded) {
                                    newDialog.show(fm, "NetTipDialogFragment")
                                }
                            }
                        }
                    }
                }
                tvHomeConfig.setNetUserGuideGuide(true)
                return jadxUnit
            }
            2 -> {
                // Mode 0 is Context.MODE_PRIVATE.
                return activity.getSharedPreferences("RefreshServiceData", 0)
            }
            else -> {
                return HomeFocusRunnable(1, activity)
            }
        }
    }
}
