package app.ui.callbacks

/**
 * A server response as the collectors of GlobalRepository receive it.
 */
typealias Holder<T> = com.tv.base.data.BaseResponse<T>
