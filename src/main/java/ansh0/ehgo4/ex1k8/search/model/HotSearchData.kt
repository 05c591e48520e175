package ansh0.ehgo4.ex1k8.search.model

// 热搜数据类
data class HotSearchData(
    val left: List<DataItem>,
    val right: List<DataItem>
)
