package com.selravik.kompis.base.data.model

/**
 * A repository answer: its status, the content on success, and the reason on error.
 */
data class Result<out T>(val status: Status, val content: T?, val message: String?) {

    companion object {
        fun <T> success(content: T?): Result<T> = Result(Status.SUCCESS, content, null)

        fun <T> error(message: String?): Result<T> = Result(Status.ERROR, null, message)
    }
}
