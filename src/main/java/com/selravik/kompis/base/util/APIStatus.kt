/*
 * Lists the three states an API result can report: success, error or loading.
 */
package com.selravik.kompis.base.util

enum class APIStatus {
    SUCCESS,
    ERROR,
    LOADING
}
