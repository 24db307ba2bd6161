package com.selravik.product.ratings.model;

/**
 * The ratings summary of a product, as the summary endpoint returns it: the average rating with
 * the count of reviews. The default instance, used when no summary could be fetched, has no
 * reviews.
 */
public class ProductDetailsSummary extends ProductRating {
}
