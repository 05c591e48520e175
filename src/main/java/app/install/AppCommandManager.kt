package app.install

import android.util.Log
import ansh0.ehgo4.ex1k8.MainApplication
import ansh0.ehgo4.ex1k8.data.GlobalRepository
import ansh0.ehgo4.ex1k8.data.model.AppBean
import ansh0.ehgo4.ex1k8.data.model.UploadAppInfo
import ansh0.ehgo4.ex1k8.data.network.AppNetwork
import app.home.focus.StartupTasks
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object AppCommandManager {

	private const val TAG = "AppCommandMan"

	@JvmField
	val scope = CoroutineScope(Dispatchers.IO + SupervisorJob() + CoroutineName(TAG))

	@JvmField
	var paused = false

	@JvmField
	var active = false

	/** StartupTasks' name for active. */
	var uploading: Boolean
		get() = active
		set(value) { active = value }

	@JvmStatic
	fun start() {
		scope.launch {
			uploadApps(null)
		}
	}

	/**
	 * Uploads the non-system apps (the given list, or all known apps when null),
	 * then continues on the main thread.
	 */
	suspend fun uploadApps(list: List<AppBean>?) {
		// Returns silently when offline or paused; nothing is queued to retry later.
		if (!MainApplication.networkState.value || paused) return
		try {
			val apps = list ?: GlobalRepository.allAppFlow.value
			// A null or empty app list skips both the upload and StartupTasks.
			if (apps.isNullOrEmpty()) return
			val uploadList = ArrayList<UploadAppInfo>()
			for (bean in apps) {
				if (!bean.isSystemApp) {
					uploadList.add(UploadAppInfo(bean.pkgName, bean.label, bean.verCode, bean.verName))
				}
			}
			AppNetwork.uploadApps(uploadList)
			// StartupTasks runs on the main thread only after the upload call returns without
			// throwing.
			withContext(Dispatchers.Main) {
				StartupTasks(3).invoke(this)
			}
		} catch (e: Throwable) {
			Log.e("AppCommandMan", e.message ?: "", e)
		}
	}

}
