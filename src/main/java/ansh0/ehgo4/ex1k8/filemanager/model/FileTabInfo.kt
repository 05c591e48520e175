package ansh0.ehgo4.ex1k8.filemanager.model

import java.io.Serializable

/**
 * 带分类功能的格子布局配置信息
 */
data class FileTabInfo(var titleName: String?, var noHint: String?, var noIcon: Int, var classify: String?) : Serializable
