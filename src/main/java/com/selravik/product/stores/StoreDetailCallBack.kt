/*
 * Receives a store row's two actions, each with its row position and store.
 */
package com.selravik.product.stores

import com.selravik.kompis.base.model.stores.StoreRef

interface StoreDetailCallBack {

    fun onClickStoreDetail(position : Int ,storeRef: StoreRef)

    fun onSelectPreferredStore(position : Int ,storeRef: StoreRef)
}
