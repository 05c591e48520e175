/*
 * Holds server ip, port, layout state and an optional disk-limit exception.
 */
package ansh0.ehgo4.ex1k8.filemanager.ui.home.remotepush

import com.tv.base.data.StateLayoutUiState

data class RemotePushServerUiState(
    val ip: String?,
    val port: Int,
    val uiState: StateLayoutUiState,
    val diskLimitException: DiskLimitException? = null
)
