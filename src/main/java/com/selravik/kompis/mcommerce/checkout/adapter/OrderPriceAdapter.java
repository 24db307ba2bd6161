/*
 * Builds and shows the price breakdown rows for one SalesOrderHolder. update rebuilds the rows in
 * a fixed order: subtotal, delivery, each non-zero family or manual promotion discount, total, VAT
 * when requested, and the price excluding VAT. Each row's type ordinal serves as its view type.
 * The TOTAL row gets its own layout and every other type shares a second layout. getAdapterItems
 * exposes the same list the adapter draws from.
 */
package com.selravik.kompis.mcommerce.checkout.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.selravik.kompis.mcommerce.R;
import com.selravik.kompis.mcommerce.checkout.DiscountHolder;
import com.selravik.kompis.mcommerce.checkout.SalesOrderHolder;
import com.selravik.kompis.mcommerce.checkout.adapter.OrderPriceAdapterItem.TYPE;
import com.selravik.kompis.mcommerce.databinding.OrderPriceOptionItemBinding;
import com.selravik.kompis.mcommerce.databinding.OrderPriceOptionTotalItemBinding;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

/**
 * An adapter for the order price rows.
 */
public class OrderPriceAdapter extends RecyclerView.Adapter<OrderPriceAdapter.ViewHolder> {

    /**
     * Rows in display order, rebuilt by update.
     */
    private final List<OrderPriceAdapterItem> mOrderPriceItems = new ArrayList<>();

    @Override
    public ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {

        final LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        // Reverses getItemViewType by using the ordinal as an index into values().
        final OrderPriceAdapterItem.TYPE type = OrderPriceAdapterItem.TYPE.values()[viewType];

        Timber.d("Found type: :%s", type);

        switch (type) {
            case TOTAL:
                final OrderPriceOptionTotalItemBinding orderPriceOptionTotalItemBinding =
                        DataBindingUtil.inflate(inflater, R.layout.order_price_option_total_item, parent, false);
                return new OrderPriceItemTotalViewHolder(orderPriceOptionTotalItemBinding);
            // Every type except TOTAL, including any other value, falls through to the shared row
            // layout.
            case SUB_TOTAL:
            case DELIVERY:
            case MANUAL_PROMOTION:
            case FAMILY:
            case VAT:
            case PRICE_EXCL_VAT:
            default:
                final OrderPriceOptionItemBinding orderPriceOptionItemBinding =
                        DataBindingUtil.inflate(inflater, R.layout.order_price_option_item, parent, false);
                return new OrderPriceItemViewHolder(orderPriceOptionItemBinding);
        }

    }

    @Override
    public int getItemViewType(final int position) {
        return mOrderPriceItems.get(position).getType().ordinal();
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        holder.bind(mOrderPriceItems.get(position));
    }

    @Override
    public int getItemCount() {
        return mOrderPriceItems.size();
    }

    /**
     * Sets the price rows for the given order.
     *
     * @param salesOrderHolder the order whose prices are shown
     * @param isShowVat        true to add the VAT row
     */
    public void update(@NonNull final SalesOrderHolder salesOrderHolder, final boolean isShowVat) {
        mOrderPriceItems.clear();

        // The amounts here are already text with currency, taken from the order's formatted
        // getters.
        mOrderPriceItems.add(new OrderPriceAdapterItem(TYPE.SUB_TOTAL, salesOrderHolder.getSubtotalWithCurrency()));

        mOrderPriceItems.add(new OrderPriceAdapterItem(TYPE.DELIVERY, salesOrderHolder.getDeliveryCostWithCurrency()));

        final List<DiscountHolder> discountHolderList = salesOrderHolder.getDiscountHolderList();
        // Only FAMILY and MANUAL_PROMOTION map to a row type. NO_DISCOUNT and any other value are
        // logged and get a null type, which the check below skips.
        for (DiscountHolder discountHolder : discountHolderList) {
            final TYPE type;
            switch (discountHolder.getDiscountType()) {
                case FAMILY:
                    type = TYPE.FAMILY;
                    break;
                case MANUAL_PROMOTION:
                    type = TYPE.MANUAL_PROMOTION;
                    break;
                case NO_DISCOUNT:
                default:
                    Timber.e("Unknown discount type: %s", discountHolder.getDiscountType());
                    type = null;
            }

            // Zero-value discounts are also left out. For example, a family discount of 10 and a
            // manual promotion of 0 give one discount row. With isShowVat false, the rows are then
            // SUB_TOTAL, DELIVERY, FAMILY, TOTAL and PRICE_EXCL_VAT.
            if (type != null && discountHolder.getDiscount() != 0) {
                mOrderPriceItems.add(new OrderPriceAdapterItem(type, discountHolder.getDiscountLabel(), discountHolder.getDiscountAmountText()));
            }
        }

        mOrderPriceItems.add(new OrderPriceAdapterItem(TYPE.TOTAL, salesOrderHolder.getTotalPriceWithCurrency()));

        if (isShowVat) {
            mOrderPriceItems.add(new OrderPriceAdapterItem(TYPE.VAT, salesOrderHolder.getVatAmountWithCurrency()));
        }
        // This row is added whether or not VAT is shown.
        mOrderPriceItems.add(new OrderPriceAdapterItem(TYPE.PRICE_EXCL_VAT, salesOrderHolder.getNetAmountWithCurrency()));

        this.notifyDataSetChanged();
    }

    /**
     * Returns the live list, not a copy. Changing it without notifying the adapter leaves the
     * screen out of step with the data.
     */
    public List<OrderPriceAdapterItem> getAdapterItems() {
        return mOrderPriceItems;
    }

    /**
     * Common base so onBindViewHolder can bind either layout through a single call.
     */
    public abstract class ViewHolder extends RecyclerView.ViewHolder {

        ViewHolder(ViewDataBinding binding) {
            super(binding.getRoot());
        }

        protected abstract void bind(final OrderPriceAdapterItem orderPriceAdapterItem);
    }

    protected class OrderPriceItemTotalViewHolder extends ViewHolder {

        private final OrderPriceOptionTotalItemBinding mBinding;

        OrderPriceItemTotalViewHolder(OrderPriceOptionTotalItemBinding binding) {
            super(binding);
            mBinding = binding;
        }

        @Override
        public void bind(final OrderPriceAdapterItem orderPriceAdapterItem) {
            mBinding.setOrderPriceItem(orderPriceAdapterItem);
            mBinding.executePendingBindings();
        }

    }

    protected class OrderPriceItemViewHolder extends ViewHolder {

        private final OrderPriceOptionItemBinding mBinding;

        OrderPriceItemViewHolder(OrderPriceOptionItemBinding binding) {
            super(binding);
            mBinding = binding;
        }

        @Override
        public void bind(final OrderPriceAdapterItem orderPriceAdapterItem) {
            mBinding.setOrderPriceItem(orderPriceAdapterItem);
            mBinding.executePendingBindings();
        }

    }
}
