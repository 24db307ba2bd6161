/*
 * Shows product cards in a RecyclerView using the base module's grid card layout. Tapping a card
 * asks WelcomeScreenActions to open that product's detail. While attached to a RecyclerView, the
 * adapter listens to ScanAndShopConfigManager, and the first config's enabled flag decides whether
 * bound cards show a local range price. A flag change does not rebind existing rows; it applies
 * only to rows bound afterwards.
 */
package com.selravik.product;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.selravik.kompis.base.activities.WelcomeScreenActions;
import com.selravik.kompis.base.managers.BaseManager;
import com.selravik.kompis.base.products.ProductListViewHolder;
import com.selravik.kompis.base.products.model.RetailItemCommunication;
import com.selravik.kompis.base.util.JavaUtil;
import com.selravik.storeapp.scanandshop.configuration.ScanAndShopConfig;
import com.selravik.storeapp.scanandshop.configuration.ScanAndShopConfigManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ProductListAdapter extends RecyclerView.Adapter<ProductListViewHolder> implements BaseManager.ManagerCallback<ScanAndShopConfig> {

    private final List<RetailItemCommunication> mRetailItemCommList = new ArrayList<>();
    private final WelcomeScreenActions mWelcomeScreenActions;
    private final Context mContext;
    /**
     * Stays false until a config callback reports an enabled first entry.
     */
    private boolean mShowLocalRangePrice;

    public ProductListAdapter(Context context, WelcomeScreenActions welcomeActions) {
        mContext = context;
        mWelcomeScreenActions = welcomeActions;
    }

    public void setProductList(List<RetailItemCommunication> itemCommunicationList) {
        // Copies the element references into the adapter's own list, so later changes to the
        // caller's list do not affect what is shown.
        mRetailItemCommList.clear();
        mRetailItemCommList.addAll(itemCommunicationList);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return mRetailItemCommList.size();
    }

    @Override
    public void onBindViewHolder(ProductListViewHolder holder, int position) {
        final RetailItemCommunication retailItemComm = mRetailItemCommList.get(position);
        holder.initProductCardValue(retailItemComm, mContext, true, mShowLocalRangePrice, false);
    }

    @Override
    public ProductListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(com.selravik.kompis.base.R.layout.product_card_grid_info, parent, false);
        final ProductListViewHolder viewHolder = new ProductListViewHolder(itemView, true);
        viewHolder.initProductCardView(itemView);
        viewHolder.itemView.setOnClickListener(v -> {
            // The position is read at click time rather than bind time, so moved or removed rows
            // resolve correctly. NO_POSITION, for example during a pending layout, is ignored.
            int position = viewHolder.getAdapterPosition();
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            RetailItemCommunication productCommunication = mRetailItemCommList.get(position);
            if (mWelcomeScreenActions != null) {
                mWelcomeScreenActions.showProductDetail(productCommunication);
            }
        });
        return viewHolder;
    }

    @Override
    public void onViewRecycled(ProductListViewHolder holder) {
        // Releases the holder's resources before it is reused for another product.
        holder.cleanup();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Registration is tied to attach and detach, so config callbacks stop once the adapter
        // leaves its RecyclerView.
        ScanAndShopConfigManager.getInstance().registerCallback(this);
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        ScanAndShopConfigManager.getInstance().unregisterCallback(this);
    }

    @Override
    public void onDataChanged(List<ScanAndShopConfig> data) {
        // Null data counts as an empty list, which turns the price off. Only the first config
        // entry is consulted.
        final List<ScanAndShopConfig> configList = JavaUtil.safeValue(data, Collections.emptyList());
        mShowLocalRangePrice = !configList.isEmpty() && configList.get(0).isEnabled();
    }
}
