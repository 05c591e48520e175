/*
 * Handles a click on a list row in one of two modes fixed at construction: when itemPosition is 0
 * the host is the skin activity and a preview dialog opens on the clicked row. Otherwise the
 * clicked item is read as a FileInfo and routed by its category type to a branch per kind (apk,
 * video, folder, picture, document), with a toast when no branch applies. A null category falls
 * through to that final fallback toast.
 */
package app.skin

import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.leanback.widget.Presenter
import ansh0.ehgo4.ex1k8.set.fragment.skin.SwitchSkinActivity
import app.util2.OnItemClickListener
import app.core.AppHelper
import app.fileinfo.FileInfo
import app.fileinfo.scan.ScanCategories
import app.filelist.FileListFragment
import app.filelist.OpenFileListIntent
import app.filelist.OpenPictureIntent
import app.startup.AppInstallUtils
import app.util.ToastUtils
import app.wifi.settings.UiActionLambda
import java.io.File

/**
 * 列表项点击处理：itemPosition 为 0 时预览皮肤，否则按文件类型打开文件
 */
class FileItemClickListener(
    private val fileListFragment: Any,
    private val items: List<*>,
    private val itemPosition: Int
) : OnItemClickListener {

    /**
     * itemPosition is the mode chosen by the creator, not the clicked row; the row index arrives
     * as position, and only the preview branch reads it.
     */
    override fun onItemClick(container: View, itemViewHolder: Presenter.ViewHolder?, item: Any?, position: Int) {
        when (itemPosition) {
            0 -> {
                // This branch expects items to be an ArrayList and the host to be a
                // SwitchSkinActivity, since both are cast directly.
                val list = items as ArrayList<*>
                val activity = fileListFragment as SwitchSkinActivity
                val dialog = PreviewSkinDialog()
                dialog.items = list
                dialog.mode = 1
                // The dialog starts at the clicked index, e.g. clicking the third row passes 2;
                // all fields are set before show is called.
                dialog.position = position
                dialog.show(activity.supportFragmentManager, "PreviewSkinDialog")
            }

            else -> {
                // 强制转换为FileInfo
                val fileInfo = item as FileInfo

                // 根据文件分类处理点击事件
                when (fileInfo.category?.type) {
                    // 安装应用
                    "apk" -> {
                        AppInstallUtils.openApk(AppHelper.instance, fileInfo.path)
                    }

                    // 播放视频
                    "video" -> {
                        // Only tryAction's false result is acted on here: it shows a toast telling
                        // the user to get a player from the app centre.
                        if (!ToastUtils.tryAction(AppHelper.instance, UiActionLambda(15, item))) {
                            ToastUtils.showToast(
                                AppHelper.instance,
                                "暂不支持打开，请前往应用中心下载播放器",
                                Toast.LENGTH_SHORT
                            )
                        }
                    }

                    // 文件夹
                    "FOLDER" -> {
                        // Folder and picture branches need a FileListFragment host and do nothing
                        // when the fragment has no context; any throwable from opening the screen
                        // is logged, not rethrown.
                        val fragment = fileListFragment as FileListFragment
                        val context = fragment.context
                        if (context != null) {
                            try {
                                ToastUtils.tryAction(context, OpenFileListIntent(context, fragment, item))
                            } catch (e: Throwable) {
                                Log.w("ContextExt", "startActivityByType", e)
                            }
                        }
                    }

                    // 图片预览
                    "picture" -> {
                        val fragment = fileListFragment as FileListFragment
                        val context = fragment.context
                        if (context != null) {
                            try {
                                // The whole items list goes to OpenPictureIntent along with the
                                // clicked item, so items must hold only FileInfo entries.
                                ToastUtils.tryAction(context, OpenPictureIntent(context, fragment, items as List<FileInfo>, item))
                            } catch (e: Throwable) {
                                Log.w("ContextExt", "startActivityByType", e)
                            }
                        }
                    }

                    // 文档预览
                    in ScanCategories.documentTypes -> {
                        val context = AppHelper.instance
                        val packageName = "cn.wps.moffice_i18n_TV"
                        // Documents open only when one specific office app package is installed;
                        // otherwise a toast asks the user to fetch it.
                        if (AppInstallUtils.isInstalled(context, packageName)) {
                            org.bouncycastle.i18n.a_2.i(context, File(fileInfo.path))
                        } else {
                            ToastUtils.showToast(
                                AppHelper.instance,
                                "暂不支持打开文档，请前往应用中心下载WPS",
                                Toast.LENGTH_SHORT
                            )
                        }
                    }

                    // 未知
                    else -> ToastUtils.showToastRes(AppHelper.instance, 2131886358, Toast.LENGTH_SHORT)
                }
            }
        }
    }
}
