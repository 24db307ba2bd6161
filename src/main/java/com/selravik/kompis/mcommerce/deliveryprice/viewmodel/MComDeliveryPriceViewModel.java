/*
 * Merges two live sources, the shopping-list items from ShoppingListRepository and the
 * delivery-price validity flag from DeliveryPriceRepository, into one MediatorLiveData of
 * ShoppingListItemsWrapper. Each source observer keeps the latest value in a field so the other
 * observer can build the combined wrapper. When the item list changes while the price is valid,
 * the item observer does not emit; it clears validity in the repository. The wrapper then comes
 * from the validity observer, if that change reaches the validity source. The sources are detached
 * in onCleared.
 */
package com.selravik.kompis.mcommerce.deliveryprice.viewmodel;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.selravik.kompis.base.util.JavaUtil;
import com.selravik.kompis.mcommerce.deliveryprice.providers.DeliveryPriceRepository;
import com.selravik.kompis.providers.shoppinglist.ShoppingListRepository;
import com.selravik.kompis.providers.shoppinglist.db.entity.ShoppingListItemEntity;

import java.util.List;

import timber.log.Timber;

/**
 * Holds a list of {@link ShoppingListItemEntity} and info about the validity of the delivery price
 */
public class MComDeliveryPriceViewModel extends ViewModel {

    /**
     * Single output stream; MediatorLiveData only observes its sources while it has active
     * observers itself.
     */
    private final MediatorLiveData<ShoppingListItemsWrapper> mShoppingListMerger = new MediatorLiveData<>();
    private final MediatorLiveData<List<ShoppingListItemEntity>> mSourceShoppingListItems =
            ShoppingListRepository.getInstance().getShoppingListItems();
    private final LiveData<Boolean> mSourceDeliveryPriceValidity =
            DeliveryPriceRepository.getInstance().getDeliveryPriceValidLiveData();

    /**
     * Latest item list, which can still be null if validity emits before any items arrive.
     */
    private List<ShoppingListItemEntity> mEntities;
    /**
     * Last validity already published; it starts false and is updated only by the validity
     * observer, after it emits.
     */
    private boolean mIsDeliveryPriceValid;

    MComDeliveryPriceViewModel() {
        mShoppingListMerger.addSource(mSourceShoppingListItems, entities -> {
            Timber.d("Items updated, mIsDeliveryPriceValid: %b, items: %s", mIsDeliveryPriceValid, entities);
            mEntities = entities;
            // Example: price valid, item list changes → repository set to false → validity
            // observer sees false ≠ true → emits (new items, false).
            if (mIsDeliveryPriceValid) {
                DeliveryPriceRepository.getInstance().setDeliveryPriceValid(false);
            } else {
                mShoppingListMerger.setValue(new ShoppingListItemsWrapper(entities, false));
            }
        });
        mShoppingListMerger.addSource(mSourceDeliveryPriceValidity, value -> {
            Timber.d("Value updated: %s, old: %b", value, mIsDeliveryPriceValid);
            // A null validity is treated as false.
            boolean newValue = JavaUtil.safeValue(value, false);
            // Repeated values are dropped, so a duplicate true or false never re-emits the
            // wrapper.
            if (newValue == mIsDeliveryPriceValid) {
                return;
            }
            Timber.d("Post new merged value, delivery price valid: %b, items: %s", newValue, mEntities);
            mShoppingListMerger.setValue(new ShoppingListItemsWrapper(mEntities, newValue));
            mIsDeliveryPriceValid = newValue;
        });
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        Timber.d("onCleared");
        // Detaching both sources stops the repository LiveData from holding these observers after
        // the view model is gone.
        mShoppingListMerger.removeSource(mSourceShoppingListItems);
        mShoppingListMerger.removeSource(mSourceDeliveryPriceValidity);
    }

    public MediatorLiveData<ShoppingListItemsWrapper> getShoppingListItemsWrapper() {
        return mShoppingListMerger;
    }

    /**
     * Immutable pair of the item list and the validity flag at the moment of emission.
     */
    public static class ShoppingListItemsWrapper {
        public final List<ShoppingListItemEntity> entities;
        public final boolean isDeliveryPriceValid;

        private ShoppingListItemsWrapper(final List<ShoppingListItemEntity> entities,
                final boolean isDeliveryPriceValid) {

            this.entities = entities;
            this.isDeliveryPriceValid = isDeliveryPriceValid;
        }

        @Override
        public String toString() {
            return "ShoppingListItemsWrapper{"
                    + "entities=" + entities
                    + ", isDeliveryPriceValid=" + isDeliveryPriceValid
                    + "}";
        }
    }

    /**
     * Ignores modelClass and always builds this view model, so the unchecked cast holds only when
     * this class is requested.
     */
    public static class Factory extends ViewModelProvider.NewInstanceFactory {
        @NonNull
        @Override
        public <T extends ViewModel> T create(@NonNull final Class<T> modelClass) {
            //noinspection unchecked
            return (T) new MComDeliveryPriceViewModel();
        }
    }
}
