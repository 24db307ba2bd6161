package com.selravik.kompis.base.data.model

/**
 * Outcome of a repository call.
 */
enum class Status {
    SUCCESS,
    ERROR
}
