/*
 * Reports a tapped product row with its adapter position, the view and its item.
 */
package com.selravik.kompis.shoppinglist.shopping;

import android.view.View;

import com.selravik.kompis.base.products.model.RetailItemCommunication;

public interface RecyclerViewClickItem {

    void onItemClickListner(int index, View v, RetailItemCommunication retailItemCommunication);
}
