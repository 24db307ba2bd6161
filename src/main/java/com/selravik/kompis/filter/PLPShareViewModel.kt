/*
 * Lets screens share a product list result. productModel keeps the latest ProductModel for any
 * observer, while productList wraps each one in an Event.
 */
package com.selravik.kompis.filter

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.selravik.kompis.base.browse.model.ProductModel
import com.selravik.kompis.base.browse.model.Sort
import com.selravik.kompis.base.browse.model.Value
import com.selravik.kompis.util.Event

class PLPShareViewModel : ViewModel() {
    private var _productList = MutableLiveData<Event<ProductModel>>()
    var productList: LiveData<Event<ProductModel>> = _productList

    private var _productModel = MutableLiveData<ProductModel>()
    var productModel: LiveData<ProductModel> = _productModel

    fun sharedProductModel(productModel: ProductModel) {
        _productModel.value = productModel
    }


    fun sharedProductList(productModel: ProductModel) {
        _productList.value = Event(productModel)
    }

    /**
     * True when some sort value equals Value(true), the same test FilterPLPViewModel uses to find
     * the selected sort.
     */
    fun isSortSelected(sort: Sort) : Boolean {
        return (sort.values.indexOf(Value(true)) >= 0)
    }
}
