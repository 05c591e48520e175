package app.item

import ansh0.ehgo4.ex1k8.data.GlobalRepository
import com.bumptech.glide.d

class SetItemDataLambda(private val owner: ItemViewModel) {

    suspend fun run() {
        d.d(GlobalRepository.setItemData, PathSegment(owner))
    }
}
