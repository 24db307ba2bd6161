/*
 * Gson fills the annotated fields from a product list response, and the fields below them are
 * screen state that stays at its start value until a setter runs. The two lists start empty and
 * moreToken starts non-null, so a response missing those keys still leaves usable values.
 * category, sort, plpType, filterValue and sortId stay null until the response or a setter gives
 * them a value. The getters hand out the stored objects themselves, so changes made to a returned
 * list show up in the model. Category holds the name and image of the listed category.
 */
package com.selravik.kompis.base.browse.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.selravik.kompis.base.browse.service.CatalogService;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of a product list with its filters and sort. The list screen adds its own paging and
 * search state before handing the model to the filter screen.
 */
public class ProductModel {

    @Expose
    @SerializedName("products")
    private List<Product> products = new ArrayList<>();

    @Expose
    @SerializedName("filters")
    private ArrayList<Filter> filters = new ArrayList<>();

    @Expose
    @SerializedName("sort")
    private Sort sort;

    /**
     * Stays 0 when the response carries no count.
     */
    @Expose
    @SerializedName("totalProductCount")
    private int totalProductCount;

    @Expose
    @SerializedName("category")
    private Category category;

    /**
     * Starts non-null, so callers can read it before any response; a response without the key
     * leaves it as it is, and setMoreToken replaces it.
     */
    @Expose
    @SerializedName("moreToken")
    private String moreToken = "";

    /**
     * These three start non-null, unlike filterValue and sortId, which stay null until their
     * setters run.
     */
    private String categoryId = "";
    private String searchLabel = "";
    private String groupName = "";
    private CatalogService.CATALOG_TYPE plpType;
    private boolean isFromSearch;
    private boolean isFilterApplied;
    private String filterValue;
    private String sortId;

    public List<Product> getProducts() {
        return products;
    }

    /**
     * Returns the live list. Filter equality compares only the expanded flag, so contains, indexOf
     * or remove on this list match by that flag and not by key or title.
     */
    public ArrayList<Filter> getFilters() {
        return filters;
    }

    /**
     * Replaces the list instance, so a list taken earlier from getFilters no longer belongs to the
     * model.
     */
    public void setFilters(ArrayList<Filter> filters) {
        this.filters = filters;
    }

    public Sort getSort() {
        return sort;
    }

    public void setSort(Sort sort) {
        this.sort = sort;
    }

    public int getTotalProductCount() {
        return totalProductCount;
    }

    public void setTotalProductCount(int totalProductCount) {
        this.totalProductCount = totalProductCount;
    }

    /**
     * Null when the response has no "category" key, so callers check it before reading the name or
     * image.
     */
    public Category getCategory() {
        return category;
    }

    public String getMoreToken() {
        return moreToken;
    }

    public void setMoreToken(String moreToken) {
        this.moreToken = moreToken;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public String getSearchLabel() {
        return searchLabel;
    }

    public void setSearchLabel(String searchLabel) {
        this.searchLabel = searchLabel;
    }

    public String getGroupName() {
        return groupName;
    }

    public CatalogService.CATALOG_TYPE getPlpType() {
        return plpType;
    }

    public void setPlpType(CatalogService.CATALOG_TYPE plpType) {
        this.plpType = plpType;
    }

    public boolean isFromSearch() {
        return isFromSearch;
    }

    public void setFromSearch(boolean fromSearch) {
        isFromSearch = fromSearch;
    }

    public boolean isFilterApplied() {
        return isFilterApplied;
    }

    public void setFilterApplied(boolean filterApplied) {
        isFilterApplied = filterApplied;
    }

    public String getFilterValue() {
        return filterValue;
    }

    public void setFilterValue(String filterValue) {
        this.filterValue = filterValue;
    }

    public String getSortId() {
        return sortId;
    }

    public void setSortId(String sortId) {
        this.sortId = sortId;
    }

    /**
     * The category a category listing is for; its name and image head the list.
     */
    public static class Category {

        @Expose
        @SerializedName("name")
        private String name;

        @Expose
        @SerializedName("imageUrl")
        private String imageUrl;

        public String getName() {
            return name;
        }

        public String getImageUrl() {
            return imageUrl;
        }
    }
}
