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

    // The loading-fail layer's values as StateLayoutBinding reads them: the error text is the fail
    // tip, and the root click cover stands for the no-network state.
    @JvmField val showLoading: Boolean = isLoading
    @JvmField val showFail: Boolean = error
    @JvmField val failTip: String? = isEmptyData
    @JvmField val loadingTip: String? = null
    @JvmField val noNetwork: Boolean = isShowRootClickCover
}
