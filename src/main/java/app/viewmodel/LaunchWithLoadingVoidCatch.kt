/*
 * Handles a failure of the Boolean flow: it marks completed, sends the load-failure text to
 * errorEvent when the loading dialog or the error toast is enabled, and logs the exception.
 */
package app.viewmodel

import android.util.Log
import kotlin.jvm.internal.Ref.BooleanRef
import kotlinx.coroutines.flow.FlowCollector

internal class LaunchWithLoadingVoidCatch(
    private val completed: BooleanRef,
    private val showLoadingDialog: Boolean,
    private val showErrorToast: Boolean,
    private val viewModel: BaseViewModel
) : suspend (FlowCollector<Boolean>, Throwable) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Boolean>, exception: Throwable) {

        // When LaunchWithLoadingVoidCollector is given the same ref, it sees this flag and sends
        // no empty event.
        completed.element = true

        // 条件检查：是否需要显示加载对话框 OR 错误 Toast
        if (showLoadingDialog || showErrorToast) {

            viewModel.pageState
                .errorEvent
                .send("页面加载失败")

        }

        Log.w(
            "BaseViewModel",
            "launchWithLoadingVoid: catch ${exception.message}",
            exception
        )
    }
}
