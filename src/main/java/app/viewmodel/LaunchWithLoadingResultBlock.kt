/*
 * Runs the given block and stores its Boolean result in booleanRef; if the block throws, it logs
 * the error and stores it in throwableRef. After a throw, booleanRef keeps its earlier value.
 */
package app.viewmodel

import android.util.Log
import kotlin.jvm.internal.Ref.BooleanRef
import kotlin.jvm.internal.Ref.ObjectRef
import kotlinx.coroutines.CoroutineScope

internal class LaunchWithLoadingResultBlock(
    private val booleanRef: BooleanRef,
    private val unit: suspend (CoroutineScope) -> Boolean,
    private val throwableRef: ObjectRef<Throwable?>
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        try {
            // 执行回调并捕获异常
            booleanRef.element = unit(scope)
        } catch (ex: Throwable) {
            Log.w("BaseViewModel", "launchWithLoadingVoid: e=${ex.message}", ex)
            throwableRef.element = ex
        }
    }

}
