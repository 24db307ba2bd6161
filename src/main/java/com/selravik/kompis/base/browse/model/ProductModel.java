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

    @Expose
    @SerializedName("totalProductCount")
    private int totalProductCount;

    @Expose
    @SerializedName("moreToken")
    private String moreToken = "";

    private String categoryId = "";
    private String searchLabel = "";
    private String groupName = "";
    private CatalogService.CATALOG_TYPE plpType;
    private boolean isFromSearch;

    public List<Product> getProducts() {
        return products;
    }

    public ArrayList<Filter> getFilters() {
        return filters;
    }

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
}
