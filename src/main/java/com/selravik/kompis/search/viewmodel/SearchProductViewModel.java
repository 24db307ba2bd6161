/*
 * Row view model for a product suggestion. It exposes the name, image URL and a description built
 * from the product's fields, and sends a tap to the shared navigation callback as an open-product
 * action.
 */
package com.selravik.kompis.search.viewmodel;

import androidx.annotation.NonNull;

import com.selravik.kompis.base.util.UiUtil2;
import com.selravik.kompis.search.model.DisplayItems;
import com.selravik.kompis.search.model.instantSearch.Product;

public class SearchProductViewModel extends SearchViewModelBase {
    private final SuggestSearchViewModel.SearchNavigation mSearchNavigation;
    private Product mProduct;

    public SearchProductViewModel(
            @NonNull final DisplayItems searchProductItem,
            @NonNull final SuggestSearchViewModel.SearchNavigation navigation
    ) {
        super(searchProductItem);
        this.mProduct = ((Product) searchProductItem);
        this.mSearchNavigation = navigation;
    }

    public String getTitle(){
        return mProduct.getName();
    }

    public String getImageURL(){
        return mProduct.getMainImageUrl();
    }

    /**
     * Builds the description as capitalized type name, a comma, then the first colour's name. When
     * the measure text is non-empty it is added on a new line, so type T, colour C and measure M
     * give "T, C\nM", while an empty measure gives "T, C".
     */
    public String getDescription(){
        try {
            if (mProduct.getItemMeasureReferenceText().isEmpty()){
                return String.format("%s, %s", UiUtil2.capitalizeFirstLetter(mProduct.getTypeName()), mProduct.getColors().get(0).getName());
            } else {
                return String.format("%s, %s\n%s", UiUtil2.capitalizeFirstLetter(mProduct.getTypeName()), mProduct.getColors().get(0).getName(), mProduct.getItemMeasureReferenceText());
            }
        } catch (Exception e) {
            return "";
        }
    }

    public void openProduct(){
        if(mSearchNavigation != null){
            mSearchNavigation.openProduct(mProduct);
        }
    }
}
