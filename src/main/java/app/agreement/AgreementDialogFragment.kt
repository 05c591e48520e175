/*
 * Shows an agreement in a dialog, picking a title, a bundled asset name and a network fetch from
 * agreementType. init does the loading on the IO dispatcher: a non-blank download is written to a
 * cache file, and a blank result falls back to that cache and then to the bundled asset. The title
 * and text are then posted to the views on the main thread. agreementType has to be set before
 * init runs.
 */
package app.agreement

import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import ansh0.ehgo4.ex1k8.R
import ansh0.ehgo4.ex1k8.data.network.AppNetwork
import app.cache.CacheManager
import com.tv.base.ui.BaseDialogVBFragment
import databinding.HomeContentFragment
import java.io.File
import kotlin.reflect.KSuspendFunction0
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.ResponseBody
import app.util.DeviceUtils
import app.util.IoUtils

class AgreementDialogFragment : BaseDialogVBFragment<HomeContentFragment>() {

    init {
        setStyle(STYLE_NORMAL, R.style.DialogTransStyle)
    }

    /**
     * Holds the text finally chosen, which may still be blank when all three sources fail.
     */
    var content: String? = null
    var title: String? = null
    /**
     * Any non-empty value other than "1" or "2" leaves function and title null and asset as
     * user_agreement.txt. For "3", only the cached or bundled user agreement text shows, with no
     * title.
     */
    var agreementType: String = ""

    override fun createViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): HomeContentFragment {
        val inflate = HomeContentFragment.inflate(inflater, container, false)
        return inflate
    }

    override fun init() {
        // An empty type has nothing to load, so the dialog closes at once without starting the
        // coroutine.
        if (agreementType.isEmpty()) {
            dismissAllowingStateLoss()
            return
        }
        binding.loadingView.showLoading()
        var asset = "user_agreement.txt"

        var function: KSuspendFunction0<ResponseBody?>? = null

        when (agreementType) {
            "1" -> {
                title = getString(R.string.mine_agreement) + "用户协议"
                asset = "user_agreement.txt"
                function = AppNetwork::getUserAgreement
            }

            "2" -> {
                title = getString(R.string.mine_agreement) + "隐私协议"
                asset = "privacy_agreement.txt"
                function = AppNetwork::getPrivacyAgreement
            }
        }

        lifecycleScope.launch(Dispatchers.IO) {
            // try to refresh the local copy from the network first
            var text: String? = ""
            try {
                // A null function or null body leaves text null. If the call throws, text keeps
                // its initial "".
                text = function?.invoke()?.string()
                if (!text.isNullOrBlank()) {
                    // Only non-blank downloads overwrite the cache, so an empty response never
                    // wipes a good stored copy.
                    DeviceUtils.writeText(cacheFile(asset), text)
                }
            } catch (t: Throwable) {
                t.printStackTrace()
            }

            // then read whatever the cache now holds
            try {
                val file = cacheFile(asset)
                var cached = ""
                try {
                    if (file.exists()) {
                        cached = file.readText()
                    }
                } catch (t: Throwable) {
                    Log.e("FileUtils", "readText", t)
                }
                // The cached copy is used only when the download gave nothing. A missing or
                // unreadable file leaves it empty.
                if (text.isNullOrBlank()) {
                    text = cached
                }
            } catch (t: Throwable) {
                t.printStackTrace()
            }

            // fall back to the bundled copy
            try {
                // The bundled asset is the last source. If reading it throws, text stays blank.
                if (text.isNullOrBlank()) {
                    text = IoUtils.readAsset(asset)
                }
            } catch (t: Throwable) {
                t.printStackTrace()
            }

            content = text

            // The views are touched only on the main thread, after the IO work completes.
            withContext(Dispatchers.Main) {
                binding.loadingView.hideLoading()
                binding.agreementTitle.text = title
                binding.agreementContent.text = content
            }
        }
    }

    @Suppress("NOTHING_TO_INLINE")
    private inline fun cacheFile(name: String?): File {
        // A blank name or a null cache configuration gives File(""). Its exists() is false, so the
        // cache read is skipped, and the write to it runs inside a try block.
        val path = if (!name.isNullOrBlank()) {
            CacheManager.mNetworkCacheConfigure?.getCacheFile(DeviceUtils.md5(name)) ?: ""
        } else {
            ""
        }
        return File(path)
    }
}
