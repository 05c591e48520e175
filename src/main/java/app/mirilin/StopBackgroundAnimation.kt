/*
 * Shows the finished state: the status gets the size formatted by AdHelper, the loading icon's
 * animation stops, and the finish drawable replaces the icon's background.
 */
package app.mirilin

import android.graphics.drawable.AnimationDrawable
import ansh0.ehgo4.ex1k8.R
import ansh0.ehgo4.ex1k8.clear.MiriLinRoot
import app.databinding.MiriLinBinding
import ads.AdHelper
import kotlinx.coroutines.CoroutineScope

class StopBackgroundAnimation(private val root: MiriLinRoot, private val resultSize: Long) {
    suspend fun CoroutineScope.invoke() {
        (root.getBinding() as MiriLinBinding).setStatus(AdHelper.formatSize(resultSize, root.application))
        (root.getBinding() as MiriLinBinding).loadingIcon.background.let {
            // Only an AnimationDrawable can be stopped; any other background is just replaced
            // below.
            if (it is AnimationDrawable) {
                it.stop()
            }
        }

        (root.getBinding() as MiriLinBinding).loadingIcon.setBackgroundResource(R.drawable.ic_clear_finish_big)
    }
}
