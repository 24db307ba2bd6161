/*
 * Serializable Gson model for one entry of a product combination, mapping the JSON keys Name, Id,
 * Quantity and Type to string fields with getters and setters.
 */
package com.selravik.kompis.base.products.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

@SuppressWarnings("unused")
public class CombinationInfo implements Serializable {

    @SerializedName("Name")
    private String Name;

    @SerializedName("Id")
    private String Id;

    @SerializedName("Quantity")
    private String Quantity;

    /**
     * Filled from the JSON key Type; Gson matches on the annotation, so the field name does not
     * affect parsing.
     */
    @SerializedName("Type")
    private String validProductNameProductType;

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public String getQuantity() {
        return Quantity;
    }

    /**
     * Prefixes the quantity for display, e.g. "2" becomes " x 2"; a null quantity gives " x null".
     */
    public String getQuantityWithMultiply(){
        return " x "+Quantity;
    }

    public void setQuantity(String quantity) {
        Quantity = quantity;
    }

    public String getValidProductNameProductType() {
        return validProductNameProductType;
    }

    public void setValidProductNameProductType(String validProductNameProductType) {
        this.validProductNameProductType = validProductNameProductType;
    }
}
