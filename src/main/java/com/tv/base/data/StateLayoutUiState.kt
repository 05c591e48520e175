package com.tv.base.data

/**
 * State of a page with loading, error and empty layers: content shows when it is neither loading
 * nor in error. isEmptyData carries the text of the empty/error layer.
 */
data class StateLayoutUiState(
    val isLoading: Boolean,
    val error: Boolean,
    val isEmptyData: String? = null,
    val isShowRootClickCover: Boolean = false
) {
    fun isContent(): Boolean = !isLoading && !error
}
