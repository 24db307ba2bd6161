/*
 * Chooses the tag shown on a product from its price display info, returning the label text and
 * color, or null.
 */
package com.selravik.kompis.productlist

import android.content.Context
import android.graphics.Color
import com.selravik.kompis.base.R
import com.selravik.kompis.base.products.model.RetailItemCommunication
import com.selravik.kompis.base.util.AppRemoteConfig
import com.selravik.kompis.base.util.PriceUtil

class ProductTagLabel {

    fun productTagLabelInfo(context: Context, retailItemCommunication: RetailItemCommunication) : ProductTagCustom? {
        // Both PriceUtil calls run before displayPriceInfo is read below, so the flags checked
        // here see whatever those calls set on retailItemCommunication.
        PriceUtil.updateDisplayPriceInfo(retailItemCommunication)
        PriceUtil.checkProductTag(context,retailItemCommunication)
        val displayPriceInfo = retailItemCommunication.displayPriceInfo
        // The checks go in a fixed priority: family price, then the NLP label and colour from
        // remote config, then the new tag. The first match returns.
        displayPriceInfo?.let { info ->
            if (info.isDisplayFamilyPrice()) {
                val name = context.getString(R.string.ikea_family_price)
                val color = Color.parseColor("#007CC1")
                return ProductTagCustom(name,color)
            }
            if (info.isDisplayNLPLogo()) {
                val nlpLabel = AppRemoteConfig.getInstance().nlpLabel
                val nlpColour = AppRemoteConfig.getInstance().nlpColour
                return ProductTagCustom(nlpLabel, nlpColour)
            }
            if (info.isDisplayNewLogo()) {
                val name = context.getString(R.string.new_text)
                val color = Color.parseColor("#CA5008")
                return ProductTagCustom(name, color)
            }
        }
        // Returns null when the display info is missing or none of the three flags is set.
        return null
    }
}
