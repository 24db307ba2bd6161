/*
 * Describes one slider group read by Gson: its id, name, type, location, data source, min and max
 * counts, active flag and a list of ImageModel entries. productList and retailItemComList are
 * marked @Transient, so Gson neither reads nor writes them, and they keep their empty defaults
 * after parsing.
 */
package com.selravik.kompis.base.slider.model

import com.google.gson.annotations.SerializedName
import com.selravik.kompis.base.AppConfigManager
import com.selravik.kompis.base.browse.model.Product
import com.selravik.kompis.base.products.model.RetailItemCommunication

class SliderModel() {


    @SerializedName("id")
    var id : Int? = null

    @SerializedName("group_name")
    var groupName : String? = null

    @SerializedName("title_en")
    var titleEn : String? = null

    @SerializedName("title_lc")
    var titleLc : String? = null

    @SerializedName("type")
    var type : String? = null

    @SerializedName("location")
    var location : String? = null

    @SerializedName("data_source")
    var dataSource : String? = null

    @SerializedName("maxCount")
    var maxCount : Int? = null

    @SerializedName("minCount")
    var minCount : Int? = null

    @SerializedName("isActive")
    var isActive : Int? = null

    @SerializedName("image")
    var image =  ArrayList<ImageModel>()

    @Transient
    var productList : List<Product> = ArrayList()

    @Transient
    var retailItemComList : List<RetailItemCommunication>? = ArrayList()


    /**
     * Returns a title field, not text, chosen the same way as in ImageModel: titleEn only for the
     * code "en" in any case, titleLc otherwise. The result is null if that key was missing from
     * the JSON.
     */
    fun getLocalizedSliderText(): String? {
        val desc: String?
        if (AppConfigManager.getInstance().languageCode.equals("en", true))
            desc = titleEn
        else
            desc = titleLc
        return desc
    }


}
