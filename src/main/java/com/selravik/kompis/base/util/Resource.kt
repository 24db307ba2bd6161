/*
 * Wraps a request result as a status with optional data and message; each factory fixes the
 * status, and only error carries a message.
 */
package com.selravik.kompis.base.util

data class Resource<out T>(val status: APIStatus, val data: T?, val message: String?) {

    companion object {
        fun <T> success(data: T?): Resource<T> {
            return Resource(APIStatus.SUCCESS, data, null)
        }

        fun <T> error(msg: String, data: T?): Resource<T> {
            return Resource(APIStatus.ERROR, data, msg)
        }

        fun <T> loading(data: T?): Resource<T> {
            return Resource(APIStatus.LOADING, data, null)
        }
    }
}
