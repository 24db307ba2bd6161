/*
 * Serializable holder for variant thumbnails and a variant count that defaults to zero.
 */
package com.selravik.kompis.base.products.model

import com.selravik.kompis.base.model.PlpVariantThumbnail
import java.io.Serializable

data class GprDescription(val variants: List<PlpVariantThumbnail>,val numberOfVariants : Int = 0) : Serializable
