package viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/** Runs block off the main thread in the view model's scope; a failure goes to onError. */
fun ViewModel.launchTask(block: suspend () -> Unit, onError: ((Throwable) -> Unit)? = null) =
    viewModelScope.launch(Dispatchers.IO) {
        try {
            block()
        } catch (e: Throwable) {
            onError?.invoke(e)
        }
    }
