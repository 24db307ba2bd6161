/*
 * Three status values (success, error and loading) with no attached data.
 */
package com.selravik.kompis.util

enum class APIStatus {
    SUCCESS,ERROR,LOADING
}
