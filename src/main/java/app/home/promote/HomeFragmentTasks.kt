package app.home.promote

import androidx.lifecycle.LifecycleCoroutineScope
import app.home.HomeViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest

/** Waits for the grids to lay out, then plays the entry (WaitForLayoutCoroutine). continuation is unused. */
class HomeLoadTask(private val fragment: HomeFragment, private val continuation: Any?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = WaitForLayoutCoroutine(fragment).run()
}

/** Binds each home info to the grids (BindHomeInfoCoroutine). continuation is unused. */
class HomeLifecycleTask(private val fragment: HomeFragment, private val continuation: Any?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) =
        HomeViewModel.homeInfoState.collectLatest { BindHomeInfoCoroutine(fragment).run(it) }
}

/** The fragment's lazy values: 0 the HomeActivity host (or null), 1 the grids' key listener, 2 their click handler. */
@Suppress("UNCHECKED_CAST")
fun <T> HomeLazyValue(fragment: HomeFragment, kind: Int): () -> T = { ProviderFunction(fragment, kind).invoke() as T }

/** Runs block while the fragment is at least resumed. */
@Suppress("DEPRECATION")
internal fun LifecycleCoroutineScope.d(block: suspend CoroutineScope.() -> Unit): Job = launchWhenResumed(block)
