/*
 * A Throwable that carries an integer code beside its message.
 */
package com.tv.base.data

class ResponseThrowable(val code: Int, msg: String?) : Throwable(msg)
