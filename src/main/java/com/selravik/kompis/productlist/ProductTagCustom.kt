/*
 * Pairs a product tag's label with its text color int.
 */
package com.selravik.kompis.productlist

data class ProductTagCustom(val text: String, val textColor:Int) {
}
