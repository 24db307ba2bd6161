/*
 * Binds retail items into slider cards, each showing a cart button, a wishlist toggle and price
 * details. Each bind reads shared state from the cart manager and the shopping list repository,
 * marks the item as wishlisted if it matches a list entry, and then hands the item to the view
 * holder, which wires the click callbacks. Clicks go to the listener with both this slider's row
 * position and the card's own position.
 */
package com.selravik.kompis.shoppinglist.slider.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.selravik.kompis.base.products.ProductPresentationUtil;
import com.selravik.kompis.base.products.model.RetailItemCommPrice;
import com.selravik.kompis.base.products.model.RetailItemCommunication;
import com.selravik.kompis.base.util.BasePriceUtil;
import com.selravik.kompis.providers.shoppingcart.ShoppingCartManager;
import com.selravik.kompis.providers.shoppinglist.ShoppingListRepository;
import com.selravik.kompis.providers.shoppinglist.db.entity.ShoppingListItemEntity;
import com.selravik.kompis.shoppinglist.R;
import com.selravik.kompis.shoppinglist.databinding.ListRowMultiSliderItemsBinding;

import java.util.List;

public class MultiSliderAdapter extends RecyclerView.Adapter<MultiSliderAdapter.ViewHolder> {

    private final List<RetailItemCommunication> list;
    private final MultiSliderItemListener listener;
    /**
     * Position of this slider in its enclosing list. It is passed to the listener as the parent
     * position, so a click can be traced to a slider row as well as to a card.
     */
    int adapterPosition;

    public MultiSliderAdapter(int adapterPosition, List<RetailItemCommunication> list, MultiSliderItemListener onItemView) {
        this.adapterPosition = adapterPosition;
        this.list = list;
        this.listener = onItemView;
        notifyDataSetChanged();
    }

    @Override
    public MultiSliderAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        // attachToRoot is false because RecyclerView attaches the item view itself.
        ListRowMultiSliderItemsBinding binding = ListRowMultiSliderItemsBinding.inflate(layoutInflater, parent, false);
        return new MultiSliderAdapter.ViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        RetailItemCommunication item = list.get(position);

        // INVISIBLE rather than GONE keeps the cart button's space, so the card layout stays the
        // same whether or not the item can go to the cart.
        if (ShoppingCartManager.getInstance().isValidCartItem(item)) {
            holder.binding.fabCart.setVisibility(View.VISIBLE);
        } else {
            holder.binding.fabCart.setVisibility(View.INVISIBLE);
        }

        // Current shopping list contents, which may be null; each entry is compared with the item
        // by product number.
        List<ShoppingListItemEntity> shoppingListItemEntityList = ShoppingListRepository.getInstance().getShoppingListItems().getValue();

        // Mark the item as wishlisted if it is already in the shopping list
        if (shoppingListItemEntityList != null && list != null) {
            // Only a match sets the flag, and the loop stops at the first one; an item with no
            // match keeps whatever flag value it already had. This must run before holder.bind,
            // which picks the wishlist icon from the flag.
            for (ShoppingListItemEntity entity : shoppingListItemEntityList) {
                if (entity.getProductNo().equals(item.getItemNo())) {
                    item.setProductAddedInWishlist(true);
                    break;
                }
            }
        }

        BasePriceUtil.setMinimumQtyLabel(item, holder.binding.minQtyLabel, holder.binding.getRoot().getContext(), false);
        BasePriceUtil.setDiscountPrice(item, holder.binding.tvDiscountPrice, holder.binding.getRoot().getContext());

        final RetailItemCommPrice regularPrice = BasePriceUtil.getRegularPrice(item);
        final RetailItemCommPrice familyPrice = BasePriceUtil.getFamilyPrice(item);
        // All three optional price views are hidden first, so a recycled holder does not keep the
        // previous card's price text.
        holder.binding.tvRegPreviousPrice.setVisibility(View.GONE);
        holder.binding.tvIkeaFamilyPriceValue.setVisibility(View.GONE);
        holder.binding.tvRegularPriceValidTime.setVisibility(View.GONE);
        // With a family price, the card shows that price and its validity dates. The regular price
        // line is added only when a regular price also exists, built from the regular_price
        // string, ": " and the formatted price. Without a family price, all three views stay
        // hidden.
        if (familyPrice != null) {

            if (regularPrice != null) {
                String priceWithCurrency = BasePriceUtil.getPriceWithCurrency(regularPrice.getPrice());

                String regularPriceText = holder.binding.getRoot().getContext().getString(R.string.regular_price) + ": " + priceWithCurrency;
                holder.binding.tvRegPreviousPrice.setText(regularPriceText);
                holder.binding.tvRegPreviousPrice.setVisibility(View.VISIBLE);
            }

            String familyPriceText = BasePriceUtil.getPriceWithCurrency(familyPrice.getPrice());
            String validateText = ProductPresentationUtil.getValidDateText(holder.binding.getRoot().getContext(), familyPrice.getValidFromDateTime(), familyPrice.getValidToDateTime());

            holder.binding.tvIkeaFamilyPriceValue.setVisibility(View.VISIBLE);
            holder.binding.tvRegularPriceValidTime.setVisibility(View.VISIBLE);

            holder.binding.tvRegularPriceValidTime.setText(validateText);
            holder.binding.tvIkeaFamilyPriceValue.setText(familyPriceText);
        }

        // executePendingBindings applies the binding changes now rather than on the next frame, so
        // the card shows the new item as soon as it appears.
        holder.bind(item, position);
        holder.binding.executePendingBindings();
    }

    @Override
    public int getItemCount() {
        return (list != null) ? list.size() : 0;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private final ListRowMultiSliderItemsBinding binding;

        public ViewHolder(ListRowMultiSliderItemsBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        /**
         * The click listeners capture the item and the position given at bind time; each rebind
         * replaces them.
         */
        public void bind(final RetailItemCommunication item, final int position) {
            binding.fabCart.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.shoppingCartClicked(view, adapterPosition, position, item, binding.ivCart, binding.ivCartBallAnim, binding.ivCartCheck);
                }
            });

            binding.ivWishlistProduct.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.wishListClick(view, adapterPosition, position, item);
                }
            });

            // The icon follows the wishlist flag set in onBindViewHolder.
            if (item.isProductAddedInWishlist()) {
                binding.ivWishlistProduct.setImageResource(com.selravik.kompis.base.R.drawable.ic_wishlist_selected);
            } else {
                binding.ivWishlistProduct.setImageResource(com.selravik.kompis.base.R.drawable.ic_wishlist_normal);
            }

            binding.setRetailItemComm(item);
            binding.setListener(listener);
        }
    }

    /**
     * Callbacks for card clicks. Cart and wishlist clicks carry both the slider's position and the
     * card's position, so the receiver can find the item in nested lists.
     */
    public interface MultiSliderItemListener {

        /**
         * @param item the item
         */
        void itemClick(RetailItemCommunication item);

        /**
         * Shopping cart clicked.
         *
         * @param view           the clicked view
         * @param parentPostion  the parent postion
         * @param childPosition  the child position
         * @param item           the item
         * @param ivCart         the cart image view
         * @param ivCartBallAnim the cart ball animation view
         * @param ivCartCheck    the cart check view
         */
        void shoppingCartClicked(View view, int parentPostion, int childPosition, RetailItemCommunication item, ImageView ivCart, View ivCartBallAnim, View ivCartCheck);

        /**
         * @param view          the clicked view
         * @param parentPostion the parent postion
         * @param childPosition the child position
         * @param item          the item
         */
        void wishListClick(View view, int parentPostion, int childPosition, RetailItemCommunication item);
    }

}
