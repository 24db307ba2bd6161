/*
 * Fulfils Repository by passing each request, with its arguments unchanged, to RemoteDataSource
 * after switching to an injectable dispatcher, so the work runs off the caller's thread.
 */
package com.selravik.kompis.base.data.source.repository

import com.selravik.kompis.base.data.model.Result
import com.selravik.kompis.base.data.source.local.LocalDataSource
import com.selravik.kompis.base.data.source.remote.RemoteDataSource
import com.selravik.kompis.base.model.stores.StockAvailabilityCIAResponse
import com.selravik.kompis.base.model.stores.StoreCIARequestModel
import com.selravik.kompis.base.products.model.RetailItemCommunication
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * ioDispatcher defaults to Dispatchers.IO and can be replaced, for example with a test dispatcher.
 */
class RepositoryImpl(
    private val remoteDataSource: RemoteDataSource,
    private val localDataSource: LocalDataSource,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
) : Repository {

    override suspend fun getStoreStockForItems(
        retailCode: String,
        languageCode: String,
        storeRequestBody: StoreCIARequestModel
    ): Result<StockAvailabilityCIAResponse> = withContext(ioDispatcher) {
        // withContext suspends the caller until the remote call finishes and hands back its Result
        // as-is; any exception thrown propagates to the caller.
        return@withContext remoteDataSource.getStoreStockForItems(
            retailCode, languageCode, storeRequestBody
        )
    }

    override suspend fun getRecommendedItemsForAddToCart(
        retailCode: String,
        languageCode: String,
        itemId: String,
        shoppingCartItems: String
    ): Result<List<RetailItemCommunication>> =
        withContext(ioDispatcher) {
            // Same pattern as above: no caching or mapping is applied here.
            return@withContext remoteDataSource.getRecommendedItemsForAddToCart(
                retailCode, languageCode, itemId, shoppingCartItems
            )
        }
}
