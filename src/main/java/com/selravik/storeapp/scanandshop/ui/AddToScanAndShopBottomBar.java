/*
 * Snackbar-style bar that lets the user add a scanned item to the locally stored range items. make
 * builds it only under a CoordinatorLayout and keeps it shown until dismissed, and
 * setLocalRangeItem must supply the holder and callback before a tap does anything. A tap on
 * add_an_item starts a database insert of the holder on an io thread, tagged with the favourite
 * store ID. It then immediately reports the product name, a confirmation string and the first
 * image URL to the callback. cleanUp runs on ON_DESTROY of an observed lifecycle: it disposes the
 * insert subscription and drops the callback.
 */
package com.selravik.storeapp.scanandshop.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.selravik.kompis.base.AppConfigManager;
import com.selravik.kompis.base.model.stores.StockAvailability;
import com.selravik.kompis.base.products.model.RetailItemCommunication;
import com.selravik.kompis.base.products.model.RetailItemImage;
import com.selravik.kompis.base.products.model.RetailItemImageList;
import com.selravik.kompis.base.ui.ItemActionFeedBackModel;
import com.selravik.kompis.base.util.JavaUtil;
import com.selravik.kompis.base.util.StringUtil;
import com.selravik.kompis.providers.db.itemdatabase.LocalRangeItemsDatabase;
import com.selravik.kompis.providers.holders.LocalRangeItemsHolder;
import com.selravik.kompis.ui.IkeaSnackBar;
import com.selravik.storeapp.scanandshopprovider.R;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import timber.log.Timber;

public class AddToScanAndShopBottomBar extends IkeaSnackBar implements View.OnClickListener, LifecycleObserver {
  /**
   * Compared with the item's store department name; a match blocks the bar.
   */
  private static final String CONTACT_STAFF_DEPARTMENT = "CONTACT STAFF";

  /**
   * Determines if the bottombar is allowed to be display with the passed in item. The bottombar
   * should under no conditions be displayed if the passed in item has no item number.
   *
   * @param itemCommunication Item to associate with button.
   * @return true if bottombar is allowed to be displayed
   */
  public static boolean allowedToDisplay(final RetailItemCommunication itemCommunication) {
    if (StringUtil.isEmpty(itemCommunication.getItemNo())) {
      return false;
    }

    // Both getStockAvailability calls are dereferenced directly, so a null at either level throws
    // instead of returning false.
    List<StockAvailability> stockAvailabilities = itemCommunication.getStockAvailability().getStockAvailability();
    if (stockAvailabilities.isEmpty()) {
      return false;
    } else {
      for (StockAvailability stockAvailability : stockAvailabilities) {
        final String salesMethodCode = stockAvailability.getRetailItemAvailability().getSalesMethodCode();
        if (CONTACT_STAFF_DEPARTMENT.equals(itemCommunication.getStoreDepartmentName()) ||
          "2".equals(salesMethodCode)) {
          return false;
        }
      }
    }

    return true;
  }

  /**
   * Both stay null until setLocalRangeItem is called; onClick checks both before doing any work.
   */
  private LocalRangeItemsHolder mItemsHolder;
  private AddToScanAndShopActionCallback mCallback;
  private Disposable mDatabaseDisposable;

  public interface AddToScanAndShopActionCallback {
    void actionCompleted(final ItemActionFeedBackModel feedback);
  }

  private AddToScanAndShopBottomBar(final ViewGroup parent, final View content) {
    super(parent, content);

    final View view = getView();
    view.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.transparent));
    // Only add_an_item gets this listener; onClick logs and ignores any other ID.
    view.findViewById(R.id.add_an_item).setOnClickListener(this);
  }

  /**
   * Returns null for any parent that is not a CoordinatorLayout, so callers must check the result.
   */
  public static AddToScanAndShopBottomBar make(final ViewGroup parent) {
    if (!(parent instanceof CoordinatorLayout)) {
      Timber.e("Parent must be a CoordinatorLayout");
      // Parent is of the wrong type
      return null;
    }
    final View contentView = LayoutInflater.from(parent.getContext()).inflate(R.layout.add_product_view, parent, false);
    AddToScanAndShopBottomBar bottomBar = new AddToScanAndShopBottomBar(parent, contentView);
    // Shown until dismissed
    bottomBar.setDuration(LENGTH_INDEFINITE);
    return bottomBar;
  }

  public void setLocalRangeItem(final LocalRangeItemsHolder holder, final AddToScanAndShopActionCallback callback) {
    mItemsHolder = holder;
    mCallback = callback;
  }

  @Override
  public void onClick(final View view) {
    final int id = view.getId();
    if (id != R.id.add_an_item) {
      Timber.e(new IllegalStateException("Not implemented yet"));
      return;
    }

    if (mCallback == null) {
      Timber.e("You are detached");
      return;
    }

    if (mItemsHolder == null) {
      Timber.e(new IllegalStateException("Scanned item not set"));
      return;
    }

    // Observable.just evaluates its argument right away, so the database instance is obtained on
    // the calling thread and only the insert runs on io. Failures are only logged. A second tap
    // replaces the stored disposable, so cleanUp can dispose only the latest insert.
    mDatabaseDisposable = Observable
      .just(LocalRangeItemsDatabase.getLocalRangeItemsDatabase(getContext()))
      .subscribeOn(Schedulers.io())
      .subscribe(db -> db.getLocalRangeItemsDao().insertNewLocalRangeItem(mItemsHolder, AppConfigManager.getInstance().getFavStoreId()),
        throwable -> Timber.e(throwable));
    final String itemProductName = JavaUtil.safeValue(mItemsHolder.getProductName(), "");
    // Remains empty when the item has no image list or the list has no images.
    String itemProductImageThumbnail = "";

    // Expects at least one holder item. Otherwise get throws.
    RetailItemCommunication itemCommunication =
      mItemsHolder.getHolderItems().get(0).getItemCommunication();
    RetailItemImageList retailItemImageList = itemCommunication.getRetailItemImageList();
    if (retailItemImageList != null) {
      List<RetailItemImage> itemImages = retailItemImageList.getRetailItemImage();
      if (!itemImages.isEmpty()) {
        itemProductImageThumbnail = itemImages.get(0).getImageUrl();
      }
    }
    final String scannedItemAnnouncement = getContext().getString(R.string.added_to_scan_shop);
    // Runs right after the subscription starts, not when the insert finishes, so this feedback
    // does not confirm that the row was written.
    mCallback.actionCompleted(new ItemActionFeedBackModel(
      itemProductName,
      scannedItemAnnouncement,
      itemProductImageThumbnail));
  }

  /**
   * After this runs mCallback is null, so a later tap logs and returns before touching the
   * database.
   */
  @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
  private void cleanUp() {
    if (mDatabaseDisposable != null && !mDatabaseDisposable.isDisposed()) {
      mDatabaseDisposable.dispose();
    }
    mCallback = null;
  }
}
