package com.selravik.product.recommendation

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.selravik.kompis.base.products.model.RetailItemCommunication
import com.selravik.product.R
import com.selravik.product.ratings.ProductRatingsListViewHolder
import timber.log.Timber

class RecommendedProductAdapter(
    val context: Context,
    val retailItemComm: List<RetailItemCommunication>,
    val listener: RecyclerItemClickCallback,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Called when RecyclerView needs a new [RecyclerView.ViewHolder] of the given type to represent
     * an item.
     *
     * This new ViewHolder should be constructed with a new View that can represent the items
     * of the given type. You can either create a new View manually or inflate it from an XML
     * layout file.
     *
     *
     * The new ViewHolder will be used to display items of the adapter using
     * [.onBindViewHolder]. Since it will be re-used to display
     * different items in the data set, it is a good idea to cache references to sub views of
     * the View to avoid unnecessary [View.findViewById] calls.
     *
     * @param parent The ViewGroup into which the new View will be added after it is bound to
     * an adapter position.
     * @param viewType The view type of the new View.
     * @return A new ViewHolder that holds a View of the given view type.
     * @see .getItemViewType
     * @see .onBindViewHolder
     */
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): RecyclerView.ViewHolder {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val mView: View
        val productRatingsListViewHolder: ProductRatingsListViewHolder

        // The view type is the layout resource id from getItemViewType, so it can be inflated
        // directly.
        mView = inflater.inflate(viewType, parent, false)
        // Every row uses the same layout, so only one kind of holder is ever created.
        productRatingsListViewHolder = ProductRatingsListViewHolder(mView, true)
        productRatingsListViewHolder.initProductCardView(mView)
        // The position is read when the click happens, not at bind time, so it follows later
        // inserts and removals. While the holder has no current position, RecyclerView reports -1,
        // and that value reaches the listener as is.
        productRatingsListViewHolder.itemView.setOnClickListener { v: View? -> listener.onItemClick(mView, productRatingsListViewHolder.adapterPosition) }
        return productRatingsListViewHolder
    }

    /**
     * Called by RecyclerView to display the data at the specified position. This method should
     * update the contents of the [RecyclerView.ViewHolder.itemView] to reflect the item at the given
     * position.
     *
     *
     * Note that unlike [android.widget.ListView], RecyclerView will not call this method
     * again if the position of the item changes in the data set unless the item itself is
     * invalidated or the new position cannot be determined. For this reason, you should only
     * use the `position` parameter while acquiring the related data item inside
     * this method and should not keep a copy of it. If you need the position of an item later
     * on (e.g. in a click listener), use [RecyclerView.ViewHolder.getBindingAdapterPosition] which will
     * have the updated adapter position.
     *
     *
     * Partial bind vs full bind:
     *
     *
     * The payloads parameter is a merge list from notifyItemChanged() and notifyItemRangeChanged().  If
     * the payloads list is not empty, the ViewHolder is currently bound to old data and Adapter may run an
     * efficient partial update using the payload info.  If the payload is empty,  Adapter must run a full
     * bind. Adapter should not assume that the payload passed in notify methods will be received by onBindViewHolder().
     * For example when the view is not attached to the screen, the payload in notifyItemChange() will be simply dropped.
     *
     * @param holder The ViewHolder which should be updated to represent the contents of the
     * item at the given position in the data set.
     * @param position The position of the item within the adapter's data set.
     */
    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
    ) {
        // Positions passed in here lie within getItemCount, so getItem returns an item. A null
        // would make the cast below throw.
        val retailItemCommunication = getItem(position)
        (holder as ProductRatingsListViewHolder).initProductCardValue(retailItemCommunication as RetailItemCommunication, context, true, false, false)
    }

    /**
     * Called when a view created by this adapter has been recycled.
     *
     *
     * A view is recycled when a [RecyclerView.LayoutManager] decides that it no longer
     * needs to be attached to its parent [RecyclerView]. This can be because it has
     * fallen out of visibility or a set of cached views represented by views still
     * attached to the parent RecyclerView. If an item view has large or expensive data
     * bound to it such as large bitmaps, this may be a good place to release those
     * resources.
     *
     *
     * RecyclerView calls this method right before clearing ViewHolder's internal data and
     * sending it to RecycledViewPool. This way, if ViewHolder was holding valid information
     * before being recycled, you can call [RecyclerView.ViewHolder.getBindingAdapterPosition] to get
     * its adapter position.
     *
     * @param holder The ViewHolder for the view being recycled
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        (holder as ProductRatingsListViewHolder).clearRating()
    }

    /**
     * Returns the total number of items in the data set held by the adapter.
     *
     * @return The total number of items in this adapter.
     */
    override fun getItemCount(): Int {
        // An empty list gives zero rows.
        return retailItemComm.size
    }

    /**
     * Return the view type of the item at `position` for the purposes
     * of view recycling.
     *
     *
     * The default implementation of this method returns 0, making the assumption of
     * a single view type for the adapter. Unlike ListView adapters, types need not
     * be contiguous. Consider using id resources to uniquely identify item view types.
     *
     * @param position position to query
     * @return integer value identifying the type of the view needed to represent the item at
     * `position`. Type codes need not be contiguous.
     */
    override fun getItemViewType(position: Int): Int {
        // The same layout for every position, which lets onCreateViewHolder pass it straight to
        // inflate.
        return R.layout.recommended_product_card_grid_info
    }

    // Method to retrieve the data item
    fun getItem(position: Int): Any? {
        // Negative positions return null without touching the list. Out-of-range positions end in
        // one of the catches and also return null with the error logged. For example, with 3
        // items, position 3 gives null. A List raises IndexOutOfBoundsException, which the general
        // catch handles.
        return if (position >= 0) {
            try {
                retailItemComm[position]
            } catch (exp: ArrayIndexOutOfBoundsException) {
                Timber.e(exp, "Array index out of bound exception")
                null
            } catch (ex: Exception) {
                Timber.e(ex)
                null
            }
        } else {
            null
        }
    }

    override fun getItemId(position: Int): Long {
        // Ids equal positions, so an item's id changes when items before it are added or removed.
        // For example, the third item has id 2.
        return position.toLong()
    }

    /* A callback to parent client */
    interface RecyclerItemClickCallback {
        /**
         * Of these callbacks, this adapter only calls onItemClick.
         */
        fun onItemClick(
            v: View,
            position: Int,
        )

        fun onShoppingCartClicked(
            v: View,
            position: Int,
        )

        fun onWishListClick(
            v: View,
            position: Int,
        )
    }
}
