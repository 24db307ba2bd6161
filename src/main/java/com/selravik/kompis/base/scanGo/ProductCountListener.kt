/*
 * Callback contract invoked with no arguments to report cart count changes.
 */
package com.selravik.kompis.base.scanGo

interface ProductCountListener {
    fun cartCountListener()

}
