/*
 * Gson model for one product in browse results, with a plain getter and setter for each field and
 * no validation. Each field is marked @Expose, so it is kept when Gson is built to skip unexposed
 * fields. A key missing from the JSON leaves its field at the initial value, and the nested retail
 * item and GPR objects arrive as their own models.
 */
package com.selravik.kompis.base.browse.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.selravik.kompis.base.products.model.GprDeatils;
import com.selravik.kompis.base.products.model.RetailItemCommunication;

public class Product {

    /**
     * The initializer runs because Gson can use the implicit no-argument constructor, but an
     * explicit JSON null still overwrites it with null.
     */
    @Expose
    @SerializedName("contextualImageUrl")
    private String contextualImageUrl = "";
    @Expose
    @SerializedName("colorId")
    private String colorId;
    @Expose
    @SerializedName("colorName")
    private String colorName;
    @Expose
    @SerializedName("id")
    private String id;
    @Expose
    @SerializedName("itemMeasureReferenceText")
    private String itemMeasureReferenceText;
    @Expose
    @SerializedName("itemNo")
    private String itemNo;
    @Expose
    @SerializedName("itemType")
    private String itemType;
    @Expose
    @SerializedName("mainImageUrl")
    private String mainImageUrl;
    @Expose
    @SerializedName("name")
    private String name;
    /**
     * A Boolean wrapper lets an absent key stay null, so unboxing getOnlineSellable() into a
     * boolean without a null check throws a NullPointerException.
     */
    @Expose
    @SerializedName("onlineSellable")
    private Boolean onlineSellable;
    @Expose
    @SerializedName("pipUrl")
    private String pipUrl;
    @Expose
    @SerializedName("typeName")
    private String typeName;
    /**
     * The old price is kept as the raw string from the response, so parsing or formatting it is
     * left to the caller.
     */
    @Expose
    @SerializedName("oldPrice")
    private String oldPrice;
    /**
     * This nested object is null whenever the response omits "retailItemComm".
     */
    @SerializedName("retailItemComm")
    @Expose
    private RetailItemCommunication retailItemComm;
    @SerializedName("gprDescription")
    @Expose
    private GprDeatils gprDescription;

    public String getContextualImageUrl() {
        return contextualImageUrl;
    }

    public void setContextualImageUrl(String contextualImageUrl) {
        this.contextualImageUrl = contextualImageUrl;
    }


    public String getColorId() {
        return colorId;
    }

    public void setColorId(String colorId) {
        this.colorId = colorId;
    }


    public String getColorName() {
        return colorName;
    }

    public void setColorName(String colorName) {
        this.colorName = colorName;
    }


    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }


    public String getItemMeasureReferenceText() {
        return itemMeasureReferenceText;
    }

    public void setItemMeasureReferenceText(String itemMeasureReferenceText) {
        this.itemMeasureReferenceText = itemMeasureReferenceText;
    }


    public String getItemNo() {
        return itemNo;
    }

    public void setItemNo(String itemNo) {
        this.itemNo = itemNo;
    }


    public String getItemType() {
        return itemType;
    }

    public void setItemType(String itemType) {
        this.itemType = itemType;
    }


    public String getMainImageUrl() {
        return mainImageUrl;
    }

    public void setMainImageUrl(String mainImageUrl) {
        this.mainImageUrl = mainImageUrl;
    }


    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }


    public Boolean getOnlineSellable() {
        return onlineSellable;
    }

    public void setOnlineSellable(Boolean onlineSellable) {
        this.onlineSellable = onlineSellable;
    }


    public String getPipUrl() {
        return pipUrl;
    }

    public void setPipUrl(String pipUrl) {
        this.pipUrl = pipUrl;
    }


    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }


    public String getOldPrice() {
        return oldPrice;
    }

    public void setOldPrice(String oldPrice) {
        this.oldPrice = oldPrice;
    }

    public RetailItemCommunication getRetailItemComm() {
        return retailItemComm;
    }

    public void setRetailItemComm(RetailItemCommunication retailItemComm) {
        this.retailItemComm = retailItemComm;
    }

    public GprDeatils getGprDescription() {
        return gprDescription;
    }

    /**
     * The setter stores the given object as is, with no null check.
     */
    public void setGprDescription(final GprDeatils gprDescription) {
        this.gprDescription = gprDescription;
    }
}
