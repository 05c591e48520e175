/*
 * Upload list snapshot; RemotePushManager replaces it by copy on each change.
 */
package ansh0.ehgo4.ex1k8.filemanager.ui.home.remotepush

data class UploadRecordUiState(
    val loading: Boolean = false,
    val items: List<RemotePushFileRecord> = emptyList(),
    val error: Throwable? = null
)
