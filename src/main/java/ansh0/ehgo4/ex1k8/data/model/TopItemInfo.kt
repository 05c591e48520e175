/*
 * Adds file and version details to a menu entry; because it calls SetItemInfo() with no arguments,
 * the inherited fields keep their defaults.
 */
package ansh0.ehgo4.ex1k8.data.model

class TopItemInfo(
    val fileMd5: String? = null,
    val fileSize: Long = -1,
    val fileUrl: String? = null,
    val fileName: String? = null,
    val packageName: String? = null,
    val versionCode: Int = -1,
    val versionName: String? = null,
) : SetItemInfo()
