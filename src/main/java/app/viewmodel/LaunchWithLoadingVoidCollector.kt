/*
 * Logs each Boolean result. When a dialog or toast is enabled, it sends an empty event for a false
 * result unless completed is set. Example: showErrorToast true, isSuccess false and completed
 * false sends the event, while isSuccess true sends nothing.
 */
package app.viewmodel

import android.util.Log
import kotlin.jvm.internal.Ref.BooleanRef
import kotlinx.coroutines.flow.FlowCollector

internal class LaunchWithLoadingVoidCollector(
    private val showLoadingDialog: Boolean,
    private val showErrorToast: Boolean,
    private val completed: BooleanRef,
    private val viewModel: BaseViewModel
) : FlowCollector<Boolean> {

    override suspend fun emit(isSuccess: Boolean) {

        Log.i("BaseViewModel", "launchWithLoadingVoid: collect $isSuccess", null)

        // 如果 (需要显示加载对话框 OR 需要显示错误Toast) && 未成功 && 未完成
        if ((showLoadingDialog || showErrorToast) && !isSuccess && !completed.element) {

            viewModel.pageState
                .emptyEvent
                .send("")
        }
    }

}
