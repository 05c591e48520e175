package ansh0.ehgo4.ex1k8.clear

import ads.AdHelper
import android.app.ActivityManager
import android.app.Dialog
import android.content.Context
import android.graphics.drawable.AnimationDrawable
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import ansh0.ehgo4.ex1k8.R
import app.databinding.MiriLinBinding
import app.item.DeferredProvider
import app.mirilin.CleanWithTimeout
import com.tv.base.ui.BaseActivity
import kotlinx.coroutines.launch

/** The speed-up dialog's owner (app.mirilin's root). */
typealias MiriLinRoot = MemoryClearActivity

/**
 * Memory speed-up: shows the clean dialog with its animation, kills background processes, shows
 * the freed size with the tick and closes a second later.
 */
class MemoryClearActivity : BaseActivity(), AdHelper.Callback {

    private lateinit var dialogBinding: MiriLinBinding
    lateinit var dialog: Dialog

    fun getBinding() = dialogBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_memory_clear)
        dialogBinding = DataBindingUtil.inflate(layoutInflater, R.layout.dialog_memory_clean, null, false)
        dialog = Dialog(this)
        dialog.setContentView(dialogBinding.root)
        // Closing the dialog closes the screen
        dialog.setOnDismissListener { (DeferredProvider(15, this).invoke() as Runnable).run() }
        dialog.show()
        (dialogBinding.loadingIcon.background as? AnimationDrawable)?.start()
        lifecycleScope.launch { CleanWithTimeout(this@MemoryClearActivity).run { invoke() } }
    }

    override fun onAdClosed(context: Context) {}

    companion object {
        /** Kills the background processes of other apps; returns the memory that became free, in bytes. */
        @JvmStatic
        fun clearMemory(context: Context): Long {
            val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            val before = ActivityManager.MemoryInfo().also { activityManager.getMemoryInfo(it) }.availMem
            activityManager.runningAppProcesses?.forEach { process ->
                process.pkgList?.filter { it != context.packageName }?.forEach { activityManager.killBackgroundProcesses(it) }
            }
            val after = ActivityManager.MemoryInfo().also { activityManager.getMemoryInfo(it) }.availMem
            return maxOf(0L, after - before)
        }
    }
}
