/*
 * Runs one of three callbacks chosen by kind: 0 opens a received file from its row, 1 deletes a
 * row's record, and any other value handles a key event on a dialog. The fragment registers kinds
 * 0 and 1 with itself as the target, for the open and delete buttons. For other kinds, the target
 * is a reference cell holding a countdown timer. Arguments arrive untyped and are cast for each
 * kind, so wrong types throw ClassCastException for kind 0 and the key-event kind. Kind 1 does its
 * record cast inside its try block.
 */
package ansh0.ehgo4.ex1k8.filemanager.ui.home.remotepush

import android.app.Dialog
import android.os.CountDownTimer
import android.util.Log
import android.view.KeyEvent
import android.view.View
import androidx.lifecycle.lifecycleScope
import ansh0.ehgo4.ex1k8.MainApplication
import ansh0.ehgo4.ex1k8.R
import ansh0.ehgo4.ex1k8.filemanager.ui.home.fragment.IntentLauncher
import app.wifi.settings.UiActionLambda
import app.fileinfo.scan.CategoryResolver
import app.fileinfo.scan.ScanCategories
import gridadapter.ItemHolder
import app.startup.AppInstallUtils
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch
import java.io.File
import kotlin.jvm.internal.Ref
import app.util.ToastUtils

class RemotePushHandler(private val kind: Int, private val target: Any?) :
    Function2<Any?, Any?, Any?> {
    /**
     * The result is Unit for kinds 0 and 1; for any other kind it is a Boolean telling whether the
     * key event was consumed.
     */
    override fun invoke(firstArg: Any?, secondArg: Any?): Any? = when (kind) {
        0 -> {
            firstArg as ItemHolder
            secondArg as View
            val ctx = secondArg.context
            val entity = firstArg.rawValue as RemotePushFileRecord
            val fragment = target as RemotePushFragment
            // A record can outlive its file, so existence is checked before any type lookup; a
            // missing file only produces a toast.
            if (!File(entity.path).exists()) {
                ToastUtils.showToast(
                    ctx, fragment.getString(R.string.foreign_file_resource_does_not_exist), 0
                )
            } else {
                val categoryEnum = CategoryResolver.resolve(entity.path)
                // Cases are tried in order: apk, picture, video, then the document set; any other
                // type falls through to the not-supported toast.
                when (categoryEnum.type) {
                    "apk" -> {
                        AppInstallUtils.installApk(
                            MainApplication.instance!!, entity.path
                        )
                    }

                    "picture" -> {
                        // A failure to start the viewer is only logged, so a click on a picture
                        // never throws out of this handler.
                        try {
                            ToastUtils.startActivitySafely(
                                ctx, IntentLauncher(ctx, entity, 1)
                            )
                        } catch (e: Throwable) {
                            Log.w("ContextExt", "startActivityByType", e)
                        }
                    }

                    "video" -> {
                        // Paths containing the app's own package name, matched case-sensitively,
                        // get the not-supported message instead of being passed on.
                        if (entity.path.contains(
                                MainApplication.instance!!.packageName, false
                            )
                        ) {
                            ToastUtils.showToastRes(
                                MainApplication.instance!!, R.string.not_supported_video, 0
                            )
                        } else if (!ToastUtils.startActivitySafely(
                                MainApplication.instance!!, UiActionLambda(12, entity)
                            )) {
                            // Shown only when startActivitySafely reports failure by returning
                            // false.
                            ToastUtils.showToast(
                                MainApplication.instance!!,
                                "暂不支持打开，请前往应用中心下载播放器",
                                0
                            )
                        }
                    }

                    in ScanCategories.documentTypes -> {
                        if (entity.path.contains(
                                MainApplication.instance!!.packageName, false
                            )
                        ) {
                            ToastUtils.showToastRes(
                                MainApplication.instance!!, R.string.not_supported_video, 0
                            )
                        } else {
                            val first = MainApplication.instance!!
                            // Documents open only when that package is installed; otherwise a
                            // toast asks the user to download a document app.
                            if (AppInstallUtils.isInstalled(
                                    first, "cn.wps.moffice_i18n_TV"
                                )
                            ) {
                                org.bouncycastle.i18n.a_2.i(first, File(entity.path))
                            } else {
                                ToastUtils.showToast(
                                    first, "暂不支持打开文档，请前往应用中心下载WPS", 0
                                )
                            }
                        }
                    }

                    else -> ToastUtils.showToastRes(
                        MainApplication.instance!!, R.string.not_supported_video, 0
                    )
                }
            }
            Unit
        }

        1 -> {
            firstArg as ItemHolder
            secondArg as View
            val fragment = target as RemotePushFragment
            // The delete is cancelled if the fragment is destroyed. The cast is inside the try, so
            // a bad row also ends in the failure toast.
            fragment.lifecycleScope.launch {
                try {
                    val entity = firstArg.rawValue as RemotePushFileRecord
                    fragment.viewModel
                    // The record to remove is identified by its path and receive time together.
                    RemotePushManager.replaceFile(entity.path, entity.rcvTime)
                } catch (c: CancellationException) {
                    throw c
                } catch (t: Throwable) {
                    t.printStackTrace()
                    ToastUtils.showToast(
                        secondArg.context, fragment.getString(R.string.remote_push_record_del_fail), 0
                    )
                }
            }
            Unit
        }

        else -> {
            val dialog = firstArg as Dialog
            val event = secondArg as KeyEvent
            // Only the release of BACK is handled: it dismisses the dialog, cancels the timer if
            // one is set, and returns true; any other key or action returns false, leaving the
            // event unconsumed.
            event.keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP && run {
                dialog.dismiss()
                (target as Ref.ObjectRef<CountDownTimer?>).element?.cancel()
                true
            }
        }
    }
}
