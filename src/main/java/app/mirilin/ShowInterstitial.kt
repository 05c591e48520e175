package app.mirilin

import callback.AdCallback
import ansh0.ehgo4.ex1k8.clear.MiriLinRoot
import ads.AdHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * The result type is Any; CleanFlow casts it to Number and fails on any other type.
 */
class ShowInterstitial(private val root: MiriLinRoot) {
    // Suspends until the callback resumes the continuation with the result.
    suspend fun CoroutineScope.invoke(): Any = suspendCancellableCoroutine { continuation ->
        AdHelper.show(root.application, this, false, (AdCallback(continuation, 2)))
    }
}
