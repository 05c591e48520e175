package callback

import ads.AdHelper
import android.content.Context
import ansh0.ehgo4.ex1k8.clear.MemoryClearActivity
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

/** Kind 2: after the interstitial, the memory clean runs and its freed bytes resume [continuation]. */
class AdCallback(val continuation: Continuation<Any>, val kind: Int) : AdHelper.Callback {
    override fun onAdClosed(context: Context) {
        continuation.resume(MemoryClearActivity.clearMemory(context))
    }
}
