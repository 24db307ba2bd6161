/*
 * Loads the products that must be bought together with a given retail item and shows them in a
 * list. The view layer gets an initializer through getInitializer. When that initializer runs on a
 * RecyclerView, it creates the adapter, keeps only the item's MUST_BE_COMPLETED_WITH catalog
 * relations, and fetches those products. The results reach the adapter on the main thread. A
 * progress flag is raised while the request runs and lowered on success or on error, and onCleared
 * disposes any pending request.
 */
package com.selravik.kompis.shoppinglist.additional;

import androidx.databinding.ObservableField;
import androidx.lifecycle.ViewModel;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.selravik.kompis.base.databindings.RecyclerViewInitializer;
import com.selravik.kompis.base.products.model.CatalogElementRelation;
import com.selravik.kompis.base.products.model.RetailItemCommunication;
import com.selravik.kompis.base.products.service.ProductAwsRxService;
import com.selravik.kompis.base.util.JavaUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class AdditionalProductsViewModel extends ViewModel {
    private final RetailItemCommunication mItem;
    private final ObservableField<Boolean> mShowProgressBar;
    private boolean mShowLocalPrice;
    private Disposable mAdditionalProductsDisposable;
    /**
     * Created by the initializer; onProductsDone relies on it being set before the request
     * completes.
     */
    private AdditionalProductsAdapter mAdditionalProductsAdapter;

    private final RecyclerViewInitializer mRecyclerViewInitializer = recyclerView -> {
        Timber.d("Additional products initializer triggered");

        LinearLayoutManager layoutManager = new LinearLayoutManager(recyclerView.getContext());
        mAdditionalProductsAdapter = new AdditionalProductsAdapter(recyclerView.getContext(), mShowLocalPrice);

        List<CatalogElementRelation> mustBeCompletedElementRelations = getMustBeCompletedWithCatalogElementRelations();

        // With no matching relations nothing is fetched, and the adapter and layout manager are
        // never attached to the RecyclerView.
        if (mustBeCompletedElementRelations.isEmpty()) {
            Timber.e("No must be completed products found. This should never happen");
            return;
        }

        setShowProgressBar(true);

        // Results are moved to the main thread because the callbacks touch the adapter and the
        // observable progress flag.
        mAdditionalProductsDisposable = ProductAwsRxService.getInstance().getMultipleProducts(mustBeCompletedElementRelations)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onProductsDone, this::onProductsError);

        recyclerView.setAdapter(mAdditionalProductsAdapter);
        recyclerView.setLayoutManager(layoutManager);

        recyclerView.setNestedScrollingEnabled(false);
    };

    public AdditionalProductsViewModel(RetailItemCommunication item, boolean showLocalPrice) {
        mItem = item;
        mShowLocalPrice = showLocalPrice;
        mShowProgressBar = new ObservableField<>(false);
    }

    private void onProductsDone(List<RetailItemCommunication> products) {
        setShowProgressBar(false);
        mAdditionalProductsAdapter.setProductList(products);
    }

    private void onProductsError(Throwable throwable) {
        Timber.w(throwable, "Problem getting additional products");
        // On error the list stays empty; only the progress indicator is hidden.
        setShowProgressBar(false);
    }

    private RetailItemCommunication getItem() {
        return JavaUtil.safeValue(mItem, new RetailItemCommunication());
    }

    public RecyclerViewInitializer getInitializer() {
        return mRecyclerViewInitializer;
    }

    public ObservableField<Boolean> getShowProgressBar() {
        return mShowProgressBar;
    }

    private void setShowProgressBar(boolean show) {
        mShowProgressBar.set(show);
    }

    private List<CatalogElementRelation> getMustBeCompletedWithCatalogElementRelations() {
        List<CatalogElementRelation> list = getItem().getCatalogElementRelationList().getCatalogElementRelationList();

        List<CatalogElementRelation> result = new ArrayList<>();
        for (CatalogElementRelation relation : list) {
            // Comparing from the constant side means a null semantics value simply fails to match;
            // for example, one relation marked MUST_BE_COMPLETED_WITH plus one with other
            // semantics yields a one-element list.
            if ("MUST_BE_COMPLETED_WITH".equals(relation.getRelationSemantics())) {
                result.add(relation);
            }
        }

        return result;
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        Timber.d("onCleared");
        if (mAdditionalProductsDisposable != null) {
            mAdditionalProductsDisposable.dispose();
        }
        mAdditionalProductsDisposable = null;
    }

}
