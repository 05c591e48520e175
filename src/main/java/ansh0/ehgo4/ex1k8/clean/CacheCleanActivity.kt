package ansh0.ehgo4.ex1k8.clean

import ads.AdHelper
import android.content.Context
import android.os.Bundle
import android.os.Looper
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import ansh0.ehgo4.ex1k8.R
import ansh0.ehgo4.ex1k8.clean.deep.DeepCleanManagerHelper.EmDeepClean
import app.cache.clean.CacheItem
import app.cache.clean.CleanMessageHandler
import app.cache.clean.DeepCleanRunnable
import app.cache.clean.ScannerProvider
import app.cache.clean.StartCleanLambda
import app.cache.clean.UiUpdateTask
import app.databinding.CacheCleanBinding
import app.request.DeepCleanRequest
import app.wifi.settings.MultiClickListener
import com.tv.base.ui.BaseActivity
import java.io.File
import kotlinx.coroutines.launch
import scanner.CacheScanner

/**
 * Deep clean: scans app caches, residual cache files, APKs and junk on storage, lists their sizes,
 * and deletes them stage by stage when the action button is pressed.
 */
class CacheCleanActivity : BaseActivity(), AdHelper.Callback {

    private lateinit var dataBinding: CacheCleanBinding
    val binding: CacheCleanBinding
        @JvmName("bindingValue") get() = dataBinding

    fun getBinding() = dataBinding

    private val scanner by lazy { ScannerProvider(this, 0).invoke() as CacheScanner }
    val cleanManager: CacheScanner
        @JvmName("cleanManagerValue") get() = scanner

    fun getCleanManager() = scanner

    private val finisher by lazy { ScannerProvider(this, 1).invoke() as Runnable }

    @JvmField
    val handler = CleanMessageHandler(this, Looper.getMainLooper())

    val msgDone = 1
    val msgRetry = 2
    val msgTimeout = 3
    val msgCancel = 4
    val msgFailed = 5
    val msgCheckProgress = 6

    // Sizes in bytes: app caches found, the scanned total, the total when cleaning started, and
    // what the deletions freed
    var totalSize = 0L
    var lastUpdateTime = 0L
    var bytesCleaned = 0L
    var cleanedSize = 0L

    // Progress shares: the app scan fills up to 25, the file scan up to 75
    @JvmField
    var scanCount = 0
    var totalCount = 0

    @JvmField
    var cleanItems: ArrayList<CacheItem>? = null
    @JvmField
    var cacheFiles: ArrayList<CacheItem>? = null
    @JvmField
    var selectedFiles: ArrayList<CacheItem>? = null
    var skippedFiles: ArrayList<CacheItem>? = null

    // The junk list: the scan adds to it under this name, the clean reads skippedFiles
    val cacheItems: ArrayList<CacheItem>?
        get() = skippedFiles

    var cleanRunning = false
    var deepScanRunning = false
    var scanDone = false
    var cleanFinished = false
    var resultReady = false
    var backPressed = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        dataBinding = DataBindingUtil.inflate(layoutInflater, R.layout.activity_cache_clean, null, false)
        setContentView(dataBinding.root)
        dataBinding.actionButton.setOnClickListener(MultiClickListener(10, this))
        lifecycleScope.launch { StartCleanLambda(this@CacheCleanActivity).invoke() }
    }

    // At 100 the scan is over: the result becomes ready and the handler shows it
    fun checkProgress() {
        if (dataBinding.progressBar.progress >= 100 && !resultReady) {
            resultReady = true
            handler.sendEmptyMessage(msgCheckProgress)
        }
    }

    fun showCleanedSize(size: Long) {
        val parts = CacheScanner.formatSize(size).split("-")
        dataBinding.sizeText.text = parts[0]
        dataBinding.sizeUnitText.text = parts.getOrElse(1) { "" }
    }

    fun hideView(view: View) {
        view.visibility = View.GONE
    }

    override fun onBackPressed() {
        backPressed = true
        handler.removeCallbacksAndMessages(null)
        finisher.run()
    }

    // The interstitial before the clean shows nothing to wait for
    override fun onAdClosed(context: Context) {}

    override fun onDestroy() {
        scanner.stopped = true
        super.onDestroy()
    }

    companion object {
        const val INITIAL_STATE = 0

        /**
         * Deletes the stage's files off the main thread, with the row loading meanwhile, then
         * shows the freed size and finishes the row, which posts the next stage.
         */
        @JvmStatic
        fun startCleaning(activity: CacheCleanActivity, list: List<CacheItem>, mode: EmDeepClean) {
            val request = DeepCleanRequest(activity, mode)
            activity.handler.post(DeepCleanRunnable(request, 1))
            val items = ArrayList(list)
            Thread {
                for (item in items) {
                    if (File(item.path).deleteRecursively()) activity.cleanedSize += item.size
                }
                activity.handler.post(UiUpdateTask(request))
                activity.handler.post(DeepCleanRunnable(request, 0))
            }.start()
        }
    }
}
