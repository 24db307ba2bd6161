/*
 * Gson model for one catalog node, filled from the JSON keys named in @SerializedName or built
 * through the constructor. The type checks compare the CatalogElementType string
 * case-insensitively against fixed constants and return false when the type is null.
 */
package com.selravik.kompis.base.browse.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CatalogElement implements Serializable{

    /**
     * A fixed ID keeps Java serialization from deriving one from the class shape; changing it
     * makes instances serialized earlier unreadable.
     */
    private static final long serialVersionUID = 8547982419580561811L;

    public static final String TOP_CATEGORY_ELEMENT_TYPE="TOP CATEGORY";
    public static final String TOP_CATEGORY_ELEMENT_TYPE_ARABIC="الفئة العليا";
    /**
     * These constants are package-private, so only classes in this package can use them directly.
     */
    static final String CATEGORY_SYSTEM_CHAPTER="CATEGORY SYSTEM CHAPTER";
    static final String CHAPTER="CHAPTER";
    static final String SUB_CATEGORY_CONTAINER_ELEMENT_TYPE="SUBCATEGORY CONTAINER";
    static final String SUB_CATEGORY_ELEMENT_TYPE="SUB CATEGORY";

    @SerializedName("CatalogElementType")
    @Expose
    private String mType=null;
    @SerializedName("CatalogElementName")
    @Expose
    private String mName=null;
    @SerializedName("CatalogElementUrl")
    @Expose
    private String mUri=null;
    @SerializedName("CatalogElementId")
    @Expose
    private String mId=null;


    @SerializedName("CatalogElementSubCategoryTree")
    @Expose
    private CatalogElementSubCategoryTree mCatalogElementSubCategoryTree=null;

    /**
     * This constructor leaves both subtree fields null, so their getters return null for instances
     * built this way.
     */
    public CatalogElement(String id, String type, String name, String uri) {
        this.mId = id;
        this.mType = type;
        this.mName = name;
        this.mUri = uri;
    }

    public CatalogElementSubTree getCatalogElementSubTree() {
        return mCatalogElementSubTree;
    }

    @SerializedName("CatalogElementSubTree")
    @Expose
    private CatalogElementSubTree mCatalogElementSubTree = null;

    public String getId() {
        return mId;
    }

    public String getType() {
        return mType;
    }

    public String getName() {
        return mName;
    }

    public String getUri() {
        return mUri;
    }


    public CatalogElementSubCategoryTree getCatalogElementSubCategoryTree() {return mCatalogElementSubCategoryTree;}

    /**
     * The match is on the whole string, ignoring case: "Chapter" gives true, but "CATEGORY SYSTEM
     * CHAPTER" gives false here and is caught only by isElementTypeSystemChapter.
     */
    public boolean isElementTypeChapter() {
        return mType!=null && mType.equalsIgnoreCase(CHAPTER);
    }

    public boolean isElementTypeSystemChapter() {
        return mType!=null && mType.equalsIgnoreCase(CATEGORY_SYSTEM_CHAPTER);
    }

    /**
     * These checks are static and take a type string, so callers can test a type without having an
     * element.
     */
    public static boolean isElementTypeSubCategory(String type) {
        return type!=null && type.equalsIgnoreCase(SUB_CATEGORY_ELEMENT_TYPE);
    }

    public static boolean isElementTypeSubCategoryContainer(String type) {
        return type!=null && type.equalsIgnoreCase(SUB_CATEGORY_CONTAINER_ELEMENT_TYPE);
    }
}
