/*
 * One walkthrough slide: title and description text plus a drawable resource id.
 */
package com.selravik.kompis.scanGo.component

data class SelfServeItem(
    val title: String,
    val description: String,
    val imageRes: Int
)
