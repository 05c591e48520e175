package app.skin

import app.home.HomeViewModel
import kotlinx.coroutines.CoroutineScope

/** Started with the preview dialog: keeps the mock-up's logo on the current home info. */
class AllAppUpdater(private val dialog: PhotoPreviewDialog) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        HomeViewModel.homeInfoState.collect(BindHomeLogo(dialog)::bind)
    }
}
