/*
 * Feeds a RecyclerView product cards, one per item in a list the adapter holds by reference. Every
 * position has the same view type, whose value is the card layout resource, so onCreateViewHolder
 * inflates it directly. It also wires click listeners that pass the holder's current position to a
 * RecyclerItemClickCallback. onBindViewHolder fills the card from the item, sets the wishlist icon
 * and cart button from wishlist and cart state, and loads variant images. updateList and
 * showRoomViewImages change those inputs and rebind all rows.
 */
package com.selravik.product;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.selravik.kompis.base.products.model.RetailItemCommunication;
import com.selravik.kompis.providers.shoppingcart.ShoppingCartManager;
import com.selravik.product.ratings.ProductRatingsListViewHolder;

import java.util.List;

import timber.log.Timber;

public class ProductAndCategoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Serves as both the view type and the layout resource to inflate, so getItemViewType and
     * onCreateViewHolder depend on it being a layout id.
     */
    public static final int PRODUCT_ITEM = R.layout.product_card_grid_info;

    private final RecyclerItemClickCallback mListener;
    private final Context mContext;
    private final LayoutInflater mInflater;
    /**
     * Held by reference and replaced whole by updateList. It must not be null, since getItemCount
     * calls size on it.
     */
    private List<RetailItemCommunication> mRetailItemComm;
    /**
     * Passed as the last argument of initProductCardValue on every bind. Changing it through
     * showRoomViewImages triggers a full rebind so existing cards pick it up.
     */
    private boolean isShowRoomView = false;

    /**
     * Constructor of the class.
     *
     * @param retailItemComm List of items information
     */
    public ProductAndCategoryAdapter(Context context,
                                     List<RetailItemCommunication> retailItemComm,
                                     RecyclerItemClickCallback listener) {

        // The inflater is taken from the given context once and reused for every holder in
        // onCreateViewHolder.
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mContext = context;
        mRetailItemComm = retailItemComm;
        mListener = listener;
    }

    @Override
    public int getItemCount() {
        return mRetailItemComm.size();
    }

    @Override
    public int getItemViewType(int position) {
        return PRODUCT_ITEM;
    }

    public Object getItem(int position) {
        try {
            return mRetailItemComm.get(position);
        } catch (ArrayIndexOutOfBoundsException exception) {
            Timber.e(exception, "Array index out of bound exception");
            return null;
        }
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so after updateList an id refers to a slot, not to a particular
        // product.
        return position;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Only holders of this type are bound. onCreateViewHolder creates no other holder type for
        // the single view type, so the else branch only logs.
        if (holder instanceof ProductRatingsListViewHolder) {
            ProductRatingsListViewHolder listViewHolder = (ProductRatingsListViewHolder) holder;
            RetailItemCommunication retailItemComm = (RetailItemCommunication) getItem(position);
            listViewHolder.initProductCardValue(retailItemComm, mContext, true, false, isShowRoomView);
            if (retailItemComm.isProductAddedInWishlist()) {
                listViewHolder.ivWishList.setImageResource(com.selravik.kompis.base.R.drawable.ic_wishlist_selected);
            } else {
                listViewHolder.ivWishList.setImageResource(com.selravik.kompis.base.R.drawable.ic_wishlist_normal);

            }
            // INVISIBLE rather than GONE keeps the cart button's space, so a card keeps the same
            // layout whether or not its item counts as a valid cart item.
            if (((ShoppingCartManager.getInstance()).isValidCartItem(retailItemComm))) {
                listViewHolder.fabCart.setVisibility(View.VISIBLE);
            } else {
                listViewHolder.fabCart.setVisibility(View.INVISIBLE);
            }
            // Variant images are loaded with the same listener that receives row clicks.
            AddVariants.Companion.loadVariantImage(listViewHolder.rvMoreVariant, retailItemComm, mListener);
        } else {
            Timber.d("Not implemented yet");
        }

    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        // Resets the holder's rating when RecyclerView recycles it, before the holder is bound to
        // another item.
        if (holder instanceof ProductRatingsListViewHolder) {
            ProductRatingsListViewHolder listViewHolder = (ProductRatingsListViewHolder) holder;
            listViewHolder.clearRating();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // viewType is the layout resource itself, as returned by getItemViewType.
        View view = mInflater.inflate(viewType, parent, false);
        // If Item is PRODUCT
        if (viewType == PRODUCT_ITEM) {
            ProductRatingsListViewHolder holder = new ProductRatingsListViewHolder(view, true);
            holder.initProductCardView(view);
            // The position is read at click time rather than captured, because the holder is
            // rebound to different positions. A click while it is RecyclerView.NO_POSITION, as
            // while an update is pending, is ignored.
            holder.mItemDetail.setOnClickListener(v -> {
                if (holder.getAdapterPosition() != RecyclerView.NO_POSITION) {
                    mListener.onItemClick(v, holder.getAdapterPosition());
                }
            });
            // The wishlist icon may be absent from the inflated card, in which case no wishlist
            // listener is attached. mItemDetail and fabCart get listeners without a null check.
            if (holder.ivWishList != null) {
                holder.ivWishList.setOnClickListener(v -> {
                    if (holder.getAdapterPosition() != RecyclerView.NO_POSITION) {
                        mListener.onWishListClick(v, holder.getAdapterPosition());
                    }
                });
            }
            holder.fabCart.setOnClickListener(v -> {
                if (holder.getAdapterPosition() != RecyclerView.NO_POSITION) {
                    mListener.onShoppingCartClicked(v, holder.getAdapterPosition(), holder.ivAddToCart, holder.ivCartBall, holder.ivCartCheck);
                }
            });
            return holder;
        }
        return null;
    }

    /**
     * The adapter keeps the given list itself rather than a copy. notifyDataSetChanged rebinds
     * every visible row, since no finer change range is computed.
     */
    public void updateList(List<RetailItemCommunication> retailItemCommList) {
        mRetailItemComm = retailItemCommList;
        notifyDataSetChanged();
    }

    /**
     * interface which listen to the row click.
     */
    public interface RecyclerItemClickCallback {

        void onItemClick(View view, final int position);

        void onWishListClick(View view, int adapterPosition);

        void onShoppingCartClicked(View view, int adapterPosition, ImageView ivAddToCart, View ivCartBall, View ivCartCheck);

        void navigateToProductPage(String itemNo, String itemType);
    }

    public void showRoomViewImages(boolean isShowRoomView) {
        this.isShowRoomView = isShowRoomView;
        notifyDataSetChanged();
    }
}
