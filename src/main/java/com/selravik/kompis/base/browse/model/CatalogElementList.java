package com.selravik.kompis.base.browse.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * One category of the catalog tree (topCategories), with its subcategories. The browse screen
 * also builds room entries of this type by hand, marked by browseBy.
 */
public class CatalogElementList implements Serializable {

    @Expose
    @SerializedName("id")
    private String id;

    @Expose
    @SerializedName("name")
    private String name;

    /**
     * The category's image, shown in the category lists.
     */
    @Expose
    @SerializedName("imageUrl")
    private String url;

    /**
     * Starts empty and mutable: the browse screens test it without a null check and remove
     * entries without an id in place.
     */
    @Expose
    @SerializedName("subCategories")
    private List<CatalogElementList> subCategories = new ArrayList<>();

    /**
     * "" for catalog categories; the room entries set "rooms".
     */
    private String browseBy = "";

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public List<CatalogElementList> getSubCategories() {
        return subCategories;
    }

    public void setSubCategories(List<CatalogElementList> subCategories) {
        this.subCategories = subCategories;
    }

    public String getBrowseBy() {
        return browseBy;
    }

    public void setBrowseBy(String browseBy) {
        this.browseBy = browseBy;
    }
}
