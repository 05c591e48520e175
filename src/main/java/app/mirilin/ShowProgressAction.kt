/*
 * Makes the progress view visible; the cast throws if getBinding returns something other than a
 * MiriLinBinding.
 */
package app.mirilin

import android.view.View
import ansh0.ehgo4.ex1k8.clear.MiriLinRoot
import app.databinding.MiriLinBinding
import kotlinx.coroutines.CoroutineScope

class ShowProgressAction(private val root: MiriLinRoot) {
    suspend fun CoroutineScope.invoke() {
        (root.getBinding() as MiriLinBinding).progress.visibility = View.VISIBLE
    }
}
