/*
 * Checkout state, with only PENDING and COMPLETED values defined.
 */
package com.selravik.kompis.base.scanGo

enum class CheckoutStatus {
    PENDING,
    COMPLETED
}
