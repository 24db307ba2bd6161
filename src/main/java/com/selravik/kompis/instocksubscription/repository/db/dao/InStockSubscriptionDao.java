package com.selravik.kompis.instocksubscription.repository.db.dao;

import androidx.lifecycle.LiveData;

import com.selravik.kompis.instocksubscription.repository.db.entity.InStockSubscriptionEntity;

import java.util.List;

/**
 * This class provides the DAO (Data Access Object) of the In Stock Subscriptions
 * Database Entity
 */
public abstract class InStockSubscriptionDao {

    /**
     * This method inserts a subscription into the DB
     *
     * @param inStockSubscription The subscription to insert into the DB
     */
    public abstract void insertSubscription(final InStockSubscriptionEntity
                                                    inStockSubscription);


    /**
     * This method gets a subscription from the DB according to the product number
     *
     * @param productNumber The product number to query the DB with
     * @param productType   The productType to query the DB with
     * @param storeId       The store ID associated with the product to query the DB with
     */
    public abstract LiveData<InStockSubscriptionEntity> getProductInStockSubscription(final
                                                                                      String
                                                                                              productNumber,
                                                                                      final
                                                                                      String
                                                                                              productType,
                                                                                      final
                                                                                      String
                                                                                              storeId);

    /**
     * This method gets all the subscriptions from the DB.
     */
    public abstract List<InStockSubscriptionEntity> getInStockSubscription();

    /**
     * Deletes a subscription from the DB
     *
     * @param productNumber The product number to delete the subscription of.
     * @param productType   The product type to delete the subscription of.
     * @param storeId       The store ID associated with the product to delete the subscription of.
     */
    public abstract void deleteSubscription(final String productNumber,
                                            final String productType, final String storeId);

    /**
     * Deletes all the subscriptions from the DB.
     */
    public abstract void clearWatchList();
}
