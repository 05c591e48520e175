package app.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref.BooleanRef
import kotlin.jvm.internal.Ref.ObjectRef
import java.lang.reflect.ParameterizedType

/**
 * View model of the base pages. The page shows [loadingChange] as its loading view and
 * [pageState] events as its empty/fail views.
 */
open class BaseViewModel : ViewModel() {

    val loadingChange = UiLoadingChange()

    val pageState = PageState()

    class UiLoadingChange {
        val showDialog = LoadingEvent()
        val dismissDialog = LoadingEvent()
    }

    class LoadingEvent : MutableLiveData<String>() {
        fun post(value: String) = postValue(value)
    }

    class PageState {
        val emptyEvent = Channel<String>(Channel.UNLIMITED)
        val errorEvent = Channel<String>(Channel.UNLIMITED)
    }

    /**
     * launchWithLoadingVoid: [block] reports whether it found data; false sends the empty event, a
     * failure the error event.
     */
    fun launch(
        showLoadingDialog: Boolean = true,
        showErrorToast: Boolean = false,
        block: suspend CoroutineScope.() -> Boolean
    ): Job = viewModelScope.launch {
        if (showLoadingDialog) {
            loadingChange.showDialog.post("")
        }
        val completed = BooleanRef()
        flow {
            val result = BooleanRef()
            val failure = ObjectRef<Throwable?>()
            coroutineScope { LaunchWithLoadingResultBlock(result, { block(it) }, failure)(this) }
            failure.element?.let { throw it }
            emit(result.element)
        }.catch(LaunchWithLoadingVoidCatch(completed, showLoadingDialog, showErrorToast, this@BaseViewModel))
            .collect(LaunchWithLoadingVoidCollector(showLoadingDialog, showErrorToast, completed, this@BaseViewModel))
        if (showLoadingDialog) {
            loadingChange.dismissDialog.post("")
        }
    }

    /**
     * Runs [block] on the IO dispatcher; a failure goes to [onError] and, with [showError], to the
     * error event.
     */
    fun launchTask(
        showLoading: Boolean = false,
        showError: Boolean = false,
        block: suspend CoroutineScope.() -> Unit,
        onError: (suspend (Throwable) -> Unit)? = null
    ): Job = viewModelScope.launch(Dispatchers.IO) {
        if (showLoading) {
            loadingChange.showDialog.post("")
        }
        try {
            block()
        } catch (e: Exception) {
            if (showError) {
                pageState.errorEvent.send("页面加载失败")
            }
            onError?.invoke(e)
        }
        if (showLoading) {
            loadingChange.dismissDialog.post("")
        }
    }

    companion object {
        @JvmStatic
        fun launchRequest(
            vm: BaseViewModel,
            blocking: Boolean = false,
            onSuccess: suspend CoroutineScope.() -> Unit,
            onFailure: (suspend (Throwable) -> Unit)? = null
        ): Job = vm.launchTask(blocking, false, onSuccess, onFailure)

        /** [vm]'s launchTask called in its static form; mask names the defaulted arguments (none are left to default here). */
        @JvmStatic
        fun launchTask(
            vm: BaseViewModel,
            showLoading: Boolean,
            showError: Boolean,
            block: suspend CoroutineScope.() -> Unit,
            onError: (suspend (Throwable) -> Unit)?,
            mask: Int
        ): Job = vm.launchTask(showLoading, showError, block, onError)

        /**
         * The view model of a page: the first type argument of its generic base that is a
         * ViewModel, else a plain BaseViewModel.
         */
        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun <VM> create(owner: ViewModelStoreOwner): VM {
            var cls: Class<*>? = owner.javaClass
            while (cls != null) {
                val type = cls.genericSuperclass
                if (type is ParameterizedType) {
                    val arg = type.actualTypeArguments[0]
                    if (arg is Class<*> && ViewModel::class.java.isAssignableFrom(arg)) {
                        return ViewModelProvider(owner).get(arg as Class<ViewModel>) as VM
                    }
                }
                cls = cls.superclass
            }
            return ViewModelProvider(owner).get(BaseViewModel::class.java) as VM
        }
    }
}
