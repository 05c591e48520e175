package com.tv.base.data

/**
 * Envelope of every API reply except `time` and the agreement texts. [code] is the one success
 * field: [SUCCESS_CODE] means success; a response built without one counts as failed.
 */
open class BaseResponse<T>(
    var code: Int = -1,
    var msg: String? = null,
    var data: T? = null,
    var version: String? = null
) {
    val isSuccess: Boolean
        get() = code == SUCCESS_CODE

    @JvmName("checkSuccess")
    fun isSuccess(): Boolean = isSuccess

    companion object {
        const val SUCCESS_CODE = 200
    }
}
