/*
 * Turns a failure of the response flow into a page-state event, then calls unit with null and logs
 * the error. Events are sent only when showLoadingDialog is true: a ResponseThrowable with code
 * -100 goes to emptyEvent, anything else to errorEvent.
 */
package app.viewmodel

import android.util.Log
import com.tv.base.data.ResponseThrowable
import kotlinx.coroutines.flow.FlowCollector

internal class LaunchWithLoadingFlowCatch(
    private val showLoadingDialog: Boolean,
    private val viewModel: BaseViewModel,
    private val unit: suspend (Any?) -> Unit
) : suspend (FlowCollector<*>, Throwable) -> Unit {

    override suspend fun invoke(collector: FlowCollector<*>, error: Throwable) {
        if (showLoadingDialog) {
            if (error is ResponseThrowable && error.code == -100) {
                viewModel.pageState
                    .emptyEvent
                    .send("")
            } else {
                viewModel.pageState
                    .errorEvent
                    .send("页面加载失败")
            }
        }

        // unit gets null on every failure, whether or not an event was sent.
        unit(null)

        Log.w("BaseViewModel", "launchWithLoadingGetResponseFlow: ${error.message}", error)
    }
}
