/*
 * Runs an image search on creation and lists the products it returns, or shows an empty-state
 * message when there are none. The search's callback refills mProducts on the UI thread and tells
 * the adapter. The adapter binds each row to one product id and opens that product's details on
 * tap. The empty state shows until the callback arrives.
 */
package com.selravik.vision.scan;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selravik.kompis.base.activities.BaseLocaleActivity;
import com.selravik.kompis.base.api.ApiHelper;
import com.selravik.kompis.base.util.ServiceCallback;
import com.selravik.vision.databinding.VisionSearchResultsBottomSheetBinding;
import com.selravik.vision.productsearch.ProductSearchManager;
import com.selravik.vision.productsearch.ProductSearchProduct;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the products that the image search found for the picture taken in VisionActivity; a tap
 * on one opens it.
 */
public class VisionSearchResultActivity extends BaseLocaleActivity {

    /**
     * Shared by the adapter and the search callback, and changed only inside runOnUiThread.
     */
    private final List<ProductSearchProduct> mProducts = new ArrayList<>();
    private VisionSearchResultsBottomSheetBinding mBinding;

    /**
     * The extras of the picture's result travel on to the image search.
     */
    public static Intent getIntent(final Context context, final Intent imageResult) {
        final Intent intent = new Intent(context, VisionSearchResultActivity.class);
        // A null result, or one without extras, gives an intent with no extras.
        if (imageResult != null && imageResult.getExtras() != null) {
            intent.putExtras(imageResult.getExtras());
        }
        return intent;
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = VisionSearchResultsBottomSheetBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        mBinding.resultCloseButton.setOnClickListener(view -> finish());
        mBinding.visionResultsRecycler.setLayoutManager(new LinearLayoutManager(this));
        mBinding.visionResultsRecycler.setAdapter(new ResultAdapter());
        showResults(false);

        final ProductSearchManager productSearchManager = new ProductSearchManager();
        productSearchManager.setCallBack(new ServiceCallback<List<ProductSearchProduct>>() {
            @Override
            protected void done(final List<ProductSearchProduct> products, final Exception exception) {
                // The callback may come off the main thread, so the list and the views change only
                // here.
                runOnUiThread(() -> {
                    mProducts.clear();
                    // A null list leaves the rows cleared and so shows the empty state.
                    if (products != null) {
                        mProducts.addAll(products);
                    }
                    // Notified before the visibility switch, so the list is current when it
                    // appears.
                    mBinding.visionResultsRecycler.getAdapter().notifyDataSetChanged();
                    showResults(!mProducts.isEmpty());
                });
            }
        });
        // Without extras an empty Bundle is passed, as when the screen is started from a shared
        // image.
        productSearchManager.searchWithTmpImage(this, getIntent().getExtras() == null ? new Bundle() : getIntent().getExtras());
    }

    private void showResults(final boolean found) {
        mBinding.visionResultsRecycler.setVisibility(found ? View.VISIBLE : View.GONE);
        mBinding.emptySearchResult.setVisibility(found ? View.GONE : View.VISIBLE);
        mBinding.emptySearchResultMessage.setVisibility(found ? View.GONE : View.VISIBLE);
    }

    private void openProduct(final ProductSearchProduct product) {
        // The real product name is "type,number", e.g. "ART,40299687".
        final String[] typeAndNumber = product.getRealProductName().split(",");
        // Only a name with exactly one comma yields a type: "ART,40299687" splits into two parts
        // and gives "ART", while a name with no comma or with two commas gives "".
        final String type = typeAndNumber.length == 2 ? typeAndNumber[0] : "";
        // The product id, not the number in the name, identifies the product to open.
        startActivity(ApiHelper.ProductDetailsActivityApi.getProductDetailsActivityIntent(this,
            product.getProductId(), type, ApiHelper.From.SCAN));
    }

    private class ResultAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, final int viewType) {
            // The root of simple_list_item_1 is a TextView, which the cast in onBindViewHolder
            // relies on.
            final View row = getLayoutInflater().inflate(android.R.layout.simple_list_item_1, parent, false);
            // RecyclerView.ViewHolder is abstract, hence the empty anonymous subclass.
            return new RecyclerView.ViewHolder(row) { };
        }

        @Override
        public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {
            final ProductSearchProduct product = mProducts.get(position);
            ((TextView) holder.itemView).setText(product.getProductId());
            // Each bind sets a new listener, so a reused row opens the product it now shows.
            holder.itemView.setOnClickListener(view -> openProduct(product));
        }

        @Override
        public int getItemCount() {
            return mProducts.size();
        }
    }
}
