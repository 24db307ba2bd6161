package com.selravik.product.ratings.model;

/**
 * A product's number with its type (such as "ART"), the key of a ratings or reviews request.
 */
public class ProductWithType {

    private final String mProductId;
    private final String mProductType;

    public ProductWithType(String productId, String productType) {
        mProductId = productId;
        mProductType = productType;
    }

    public String getProductId() {
        return mProductId;
    }

    public String getProductType() {
        return mProductType;
    }
}
