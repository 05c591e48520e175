package app.home

import ansh0.ehgo4.ex1k8.data.GlobalRepository
import ansh0.ehgo4.ex1k8.ui.home.HomeActivity
import com.bumptech.glide.d

class SetItemCollectCoroutine(
    private val activity: HomeActivity
) {
    suspend fun run() {
        val setItemData = GlobalRepository.setItemData
        // Each state from setItemData is handed to a new NetSpeedSaveCoroutine.
        d.d(setItemData) { state ->
            NetSpeedSaveCoroutine(activity).run(state)
        }
    }
}
