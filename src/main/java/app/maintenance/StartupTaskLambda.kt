/*
 * Dispatches on the case id to one of these tasks: screensaver file scanning, wallpaper list
 * loading, network-state refresh, home grid config parsing, a memory warning toast, push listener
 * refresh, or disabling startup. Case 3 is the only one that returns true. Every other case
 * returns Unit, and ids 0, 2 and unknown ids do nothing.
 */
package app.maintenance

import ansh0.ehgo4.ex1k8.MainApplication
import ansh0.ehgo4.ex1k8.data.kv.TvHomeConfig
import ansh0.ehgo4.ex1k8.filemanager.ui.home.remotepush.RemotePushManager
import app.core.AppHelper
import app.home.promote.HomeFragment as PromoteHomeFragment
import app.home3.HomeFragment as Home3Fragment
import app.screensaver.ScreensaverManager
import app.skin.WallpaperFiles
import app.sort.SortComparator
import app.util.ToastUtils
import app.wallpaper.WallpaperItem
import java.util.ArrayList
import java.util.Arrays

/** Runs one of several small background tasks, selected by [caseId]. */
class StartupTaskLambda(val caseId: Int) {
    suspend fun invoke(): Any {
        when (caseId) {
            0, 2 -> Unit
            1 -> ScreensaverManager.scanSaverFiles()
            3 -> {
                val dir = WallpaperFiles.getWallpaperDir()
                // A missing path, or a path that is not a directory, clears the wallpaper state to
                // null.
                if (dir.exists() && dir.isDirectory) {
                    // listFiles can return null, and both checks below handle that.
                    val files = dir.listFiles()
                    // The files are sorted before wrapping, so the published list keeps the
                    // comparator's order.
                    if (files != null) Arrays.sort(files, SortComparator(1))
                    if (files != null && files.isNotEmpty()) {
                        val wallpapers = ArrayList<WallpaperItem>()
                        for (file in files) {
                            wallpapers.add(WallpaperItem(file))
                        }
                        // The list is published here. An empty directory publishes null instead of
                        // an empty list.
                        WallpaperFiles.wallpaperState.value = wallpapers
                    } else {
                        WallpaperFiles.wallpaperState.value = null
                    }
                } else {
                    WallpaperFiles.wallpaperState.value = null
                }
                return true
            }
            // Cases 4 to 8, 10 and 12 all just refresh the network state.
            4, 5, 6, 7, 8 -> {
                val app = MainApplication.instance
                AppHelper.refreshNetworkState()
            }
            9 -> {
                val grid = TvHomeConfig.homeGridConfig
                // An empty config leaves gridConfigs unchanged. Entries are added with put, so
                // existing keys are overwritten and none are removed.
                if (grid.length > 0) {
                    // Any Throwable during parsing stops it silently, and the entries already
                    // stored are kept.
                    try {
                        // Comma-separated "key:value" pairs; malformed entries are skipped
                        val items = grid.split(",")
                        for (item in items) {
                            // For example, "a:1,b,c:2:3" stores only a→1, because "b" splits into
                            // one part and "c:2:3" into three.
                            val item2 = item.split(":")
                            if (!item2.isEmpty()) {
                                if (item2.size != 2) continue
                                Home3Fragment.gridConfigs.put(item2.get(0), item2.get(1))
                            }
                        }
                    } catch (_: Throwable) {
                    }
                }
            }
            10 -> {
                val app = MainApplication.instance
                AppHelper.refreshNetworkState()
            }
            // Parses the same way as case 9, but stores the entries in PromoteHomeFragment's
            // gridConfig.
            11 -> {
                val grid = TvHomeConfig.homeGridConfig
                if (grid.length > 0) {
                    try {
                        // Comma-separated "key:value" pairs; malformed entries are skipped
                        val items = grid.split(",")
                        for (item in items) {
                            val item2 = item.split(":")
                            if (!item2.isEmpty()) {
                                if (item2.size != 2) continue
                                PromoteHomeFragment.gridConfig.put(item2.get(0), item2.get(1))
                            }
                        }
                    } catch (_: Throwable) {
                    }
                }
            }
            12 -> {
                val app = MainApplication.instance
                AppHelper.refreshNetworkState()
            }
            // Shows a fixed memory warning toast, using AppHelper's instance as the context.
            13 -> {
                val app = MainApplication.instance
                ToastUtils.showToast(AppHelper.getInstance(), "内存占用过高，请先清楚无用文件!", 0)
            }
            14 -> {
                for (listener in RemotePushManager.listeners) {
                    listener.refresh()
                }
            }
            15 -> AppStartup.setEnabled(false)
        }
        return Unit
    }
}
