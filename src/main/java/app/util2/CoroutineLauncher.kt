package app.util2

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

/** launch for Java callers: block is a suspend lambda on the scope; a null start is the default. */
object CoroutineLauncher {
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun launch(scope: CoroutineScope, context: CoroutineContext, start: CoroutineStart?, block: Any, flags: Int): Job =
        scope.launch(context, start ?: CoroutineStart.DEFAULT, block as suspend CoroutineScope.() -> Unit)
}

/** Dispatchers of the app's background work. */
object AppDispatchers {
    @JvmField
    val background: CoroutineDispatcher = Dispatchers.IO
}
