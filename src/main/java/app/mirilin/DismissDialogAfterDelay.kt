package app.mirilin

import com.bumptech.glide.f_2
import ansh0.ehgo4.ex1k8.clear.MiriLinRoot
import kotlinx.coroutines.CoroutineScope

class DismissDialogAfterDelay(private val root: MiriLinRoot) {
    suspend fun CoroutineScope.invoke() {
        f_2.e(1000L)
        // Touches the dialog, so CleanWithTimeout calls this on Dispatchers.Main.
        root.dialog.dismiss()
    }
}
