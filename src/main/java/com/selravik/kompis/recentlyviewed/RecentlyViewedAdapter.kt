/*
 * Shows recently viewed products as product cards built with ProductListViewHolder, reporting
 * detail, wishlist and cart taps through RecentViewItemListener. Click handlers are attached once
 * per holder in onCreateViewHolder and look up the item by adapterPosition when tapped, so they
 * follow the holder as it is recycled. onBindViewHolder fills the card, then sets the wishlist
 * icon from isProductAddedInWishlist. It shows the cart button only for items that
 * ShoppingCartManager accepts.
 */
package com.selravik.kompis.recentlyviewed

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.selravik.ikano.store.R
import com.selravik.kompis.base.products.ProductListViewHolder
import com.selravik.kompis.base.products.model.RetailItemCommunication
import com.selravik.kompis.providers.shoppingcart.ShoppingCartManager

class RecentlyViewedAdapter(
    val list: List<RetailItemCommunication>?,
    var listener: RecentViewItemListener,
    val mContext: Context
) :
    RecyclerView.Adapter<ProductListViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProductListViewHolder {
        val itemView =
            LayoutInflater.from(parent.context).inflate(R.layout.list_row_recently_viewed, parent, false)
        val viewHolder = ProductListViewHolder(itemView, false)
        viewHolder.initProductCardView(itemView)

        viewHolder.mItemDetail.setOnClickListener {
            // adapterPosition is -1 (NO_POSITION) while a holder is being removed or rebound;
            // getOrNull then returns null and the tap is ignored instead of throwing.
            val item = list?.getOrNull(viewHolder.adapterPosition) ?: return@setOnClickListener
            listener.recentViewedItemClick(item)
        }

        viewHolder.ivWishList.setOnClickListener {
            // Here it is the tapped wishlist view, passed on together with the position and the
            // item.
            list?.getOrNull(viewHolder.adapterPosition)?.let { item ->
                listener.onWishListClick(it, viewHolder.adapterPosition, item)
            }
        }

        viewHolder.fabCart.setOnClickListener {
            // The listener also receives this row's ivAddToCart, ivCartBall and ivCartCheck views.
            list?.getOrNull(viewHolder.adapterPosition)?.let { item ->
                listener.onShoppingCartClicked(it,item, viewHolder.ivAddToCart, viewHolder.ivCartBall, viewHolder.ivCartCheck)
            }
        }

        return viewHolder
    }

    override fun getItemCount(): Int {
        return list?.size ?: 0
    }

    override fun onBindViewHolder(holder: ProductListViewHolder, position: Int) {
        val retailItemCommunication =list?.get(position)
        // Show distance container; hide price and availability
        holder.initProductCardValue(
            retailItemCommunication,
            mContext,
            true,
            false,
            false
        )

        // A null item gets the normal icon.
        if (retailItemCommunication != null && retailItemCommunication.isProductAddedInWishlist) {
            holder.ivWishList.setImageResource(com.selravik.vision.R.drawable.ic_wishlist_selected)
        } else {
            holder.ivWishList.setImageResource(com.selravik.vision.R.drawable.ic_wishlist_normal)
        }

        // The button is visible only when both the manager instance and isValidCartItem give true.
        // A null item, a null instance or false yields INVISIBLE, which keeps the button's space
        // in the layout.
        if (retailItemCommunication?.let { it ->
                ShoppingCartManager.getInstance()?.isValidCartItem(it)
            } == true){
            holder.fabCart.visibility = View.VISIBLE
        } else {
            holder.fabCart.visibility = View.INVISIBLE
        }
    }

    interface RecentViewItemListener {
        fun recentViewedItemClick(retailItemCommunication: RetailItemCommunication)
        fun onWishListClick(
            view: View,
            productListPosition: Int,
            retailItemCommunication: RetailItemCommunication
        )
        fun onShoppingCartClicked(
            view: View,
            retailItemCommunication: RetailItemCommunication,
            ivAddToCart: ImageView,
            ivCartBall: View,
            ivCartCheck: View
        )
    }

    inner class ViewHolder(view: View) : ProductListViewHolder(view, false)
}
