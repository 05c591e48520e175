package app.home2

import app.home.HomeViewModel
import kotlinx.coroutines.CoroutineScope

/** While started, each home info applies the logo and the promote row (ApplyHomeInfoCoroutine). */
class HomeStateCollector(private val fragment: HomeFragment) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        HomeViewModel.homeInfoState.collect { ApplyHomeInfoCoroutine(fragment).invoke(it) }
    }
}
