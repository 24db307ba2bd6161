/*
 * A row model that adds nothing to ItemViewModel's three-argument form, giving local collection
 * rows a separate type of their own.
 */
package com.selravik.storeapp.scanandshop.adapter;

import android.content.Context;

import androidx.lifecycle.Lifecycle;

import com.selravik.kompis.base.products.model.RetailItemCommunication;

public class LocalCollectionViewModel extends ItemViewModel {

    public LocalCollectionViewModel(Context context, RetailItemCommunication item,
                                    Lifecycle lifecycle) {
        super(context, item, lifecycle);
    }
}
