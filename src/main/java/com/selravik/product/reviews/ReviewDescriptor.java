package com.selravik.product.reviews;

import com.selravik.product.ratings.model.ProductWithType;

/**
 * A request for a product's reviews: the product, how many, the sort order and the star and
 * language filters. A value left null is not sent.
 */
public class ReviewDescriptor {

    private final ProductWithType mProductWithType;
    private Integer mLimit;
    private String mSort;
    private String mRating;
    private String mContentLocale;

    public ReviewDescriptor(ProductWithType productWithType) {
        mProductWithType = productWithType;
    }

    public ProductWithType getProductWithType() {
        return mProductWithType;
    }

    public Integer getLimit() {
        return mLimit;
    }

    public void setLimit(int limit) {
        mLimit = limit;
    }

    public String getSort() {
        return mSort;
    }

    public void setSort(String sort) {
        mSort = sort;
    }

    public String getRating() {
        return mRating;
    }

    public void setRating(String rating) {
        mRating = rating;
    }

    public String getContentLocale() {
        return mContentLocale;
    }

    public void setContentLocale(String contentLocale) {
        mContentLocale = contentLocale;
    }
}
