/*
 * Builds the ten number-key items from the saved comma-separated config and publishes them with
 * the expanded flag flipped. It then calls recheckNumAppIn.
 */
package ansh0.ehgo4.ex1k8.data

import ansh0.ehgo4.ex1k8.data.kv.TvHomeConfig
import config.KeyEventItem
import ui.KeyEventState

suspend fun fetchKeyEventInfo() {
    val strTmp = TvHomeConfig.keyEventConfig
    val resultStrInfo = if (strTmp.isNotEmpty()) {
        strTmp.split(",")
    } else {
        //10个空值
        Array(10) { "" }.toList()
    }

    val tempList = mutableListOf<KeyEventItem>()
    for (i in 1..10) {
        // Keys run 1 to 9 and then 0, so the tenth entry, i = 10, gets number 0.
        val num = i % 10
        val value = resultStrInfo[i - 1]
        val item = KeyEventItem(num)
        item.value = value
        item.notifyPropertyChanged(55)
        tempList.add(item)
    }
    GlobalRepository._keyEventFlow.value = KeyEventState(
        tempList,
        !GlobalRepository._keyEventFlow.value.expanded
    )

    GlobalRepository.recheckNumAppIn()
}
