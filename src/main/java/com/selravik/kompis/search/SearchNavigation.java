/*
 * Callbacks the search screen uses to hand off navigation to a product, category, store or phrase
 * search.
 */
package com.selravik.kompis.search;

public interface SearchNavigation {

    void navigateToProduct(final String productId, final String typeName);

    void navigateToCategory(final String key, final String name, final boolean valid);

    void search(final String searchPhrase);

    void navigateToStore(final String storeId);

}
