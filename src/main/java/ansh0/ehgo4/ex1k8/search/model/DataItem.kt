package ansh0.ehgo4.ex1k8.search.model

// 数据项类
data class DataItem(
    val name: String? = null
)
