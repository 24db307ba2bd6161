/*
 * Lists the items of a `LocalRangeItemsHolder` after filling in stock and department details on a
 * background thread. `newInstance` stores the holder in the arguments. `onCreateView` reads it
 * back, sets up the list adapter and the action bar title, and `onViewCreated` starts `LoadStock`.
 * When the task finishes, it hands the same holder to the adapter, hides the progress bar and
 * shows the add-to-scan-and-shop bottom bar. Picking from that bar sets `RESULT_OK` on the host
 * activity and finishes it. `onDestroyView` cancels a task that is still running.
 */
package com.selravik.storeapp.scanandshop;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.WorkerThread;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selravik.kompis.base.AppConfigManager;
import com.selravik.kompis.base.fragments.BaseFragment;
import com.selravik.kompis.base.model.stores.StoreRef;
import com.selravik.kompis.base.products.service.ProductService;
import com.selravik.kompis.base.util.JavaUtil;
import com.selravik.kompis.base.util.StringUtil;
import com.selravik.kompis.providers.holders.LocalRangeItemHolder;
import com.selravik.kompis.providers.holders.LocalRangeItemsHolder;
import com.selravik.storeapp.scanandshop.adapter.LocalProductsAdapter;
import com.selravik.storeapp.scanandshop.ui.AddToScanAndShopBottomBar;
import com.selravik.storeapp.scanandshop.util.RetailItemUtil;

import java.lang.ref.WeakReference;

import timber.log.Timber;

public class LocalProductDetailsFragment extends BaseFragment {

  public static final String LOCAL_RANGE_ITEMS_HOLDER_KEY = "local_range_items_holder_key";

  /**
   * Read from the arguments in `onCreateView`, then used by `LoadStock` and the bottom bar. Every
   * path of `LoadStock` returns this same object to the adapter.
   */
  private LocalRangeItemsHolder mLocalRangeItems;

  private LoadStock mLoadStock;

  private LocalProductsAdapter mAdapter;

  private ProgressBar mProgressBar;

  public static LocalProductDetailsFragment newInstance(final LocalRangeItemsHolder localRangeItems) {
    Bundle args = new Bundle();
    args.putSerializable(LOCAL_RANGE_ITEMS_HOLDER_KEY, localRangeItems);
    LocalProductDetailsFragment fragment = new LocalProductDetailsFragment();
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.local_product_details, container, false);
    RecyclerView recyclerView = view.findViewById(R.id.local_products_list);
    recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    Bundle args = getArguments();
    // The holder must be non-null: the title code below calls `getType()` on it.
    mLocalRangeItems = (LocalRangeItemsHolder) args.getSerializable(LOCAL_RANGE_ITEMS_HOLDER_KEY);
    mAdapter = new LocalProductsAdapter(this);
    recyclerView.setAdapter(mAdapter);
    // The cast requires an `AppCompatActivity` host.
    ActionBar supportActionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
    if (supportActionBar != null) {
      supportActionBar.setDisplayHomeAsUpEnabled(true);
      // For type "SCI" (any case) the title is the product description, otherwise the product
      // name. `R.string.local_collection` is the fallback passed to `JavaUtil.safeValue`.
      supportActionBar.setTitle(JavaUtil.safeValue(
              "SCI".equalsIgnoreCase(mLocalRangeItems.getType()) ?
                      mLocalRangeItems.getProductDescription() :
                    mLocalRangeItems.getProductName(), getString(R.string.local_collection)));

    }
    mProgressBar = view.findViewById(R.id.progress);
    return view;
  }

  @Override
  public void onViewCreated(final View view, final Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Started here, not in `onCreateView`, so `mProgressBar` is already assigned when `execute()`
    // runs `onPreExecute` synchronously on this thread.
    mLoadStock = new LoadStock(mLocalRangeItems, getActivity());
    mLoadStock.execute();
  }

  @Override
  public void onDestroyView() {
    if (mLoadStock != null) {
      // After `cancel(true)`, `AsyncTask` calls `onCancelled` instead of `onPostExecute`, so the
      // adapter and `getView()` are never used once the view is gone.
      mLoadStock.cancel(true);
      mLoadStock = null;
    }
    super.onDestroyView();
  }

  /**
   * `getView()` is assumed non-null; this runs only from `onPostExecute`, which `onDestroyView`
   * prevents by cancelling the task.
   */
  private void setAddToScanAndShopBottomBar() {
    View contentView = getView();
    CoordinatorLayout coordinatorLayout = contentView.findViewById(R.id.coordinator_for_snackbar);
    if (coordinatorLayout == null) {
      Timber.e("No coordinatorLayout");
      return;
    }
    final AddToScanAndShopBottomBar bar = AddToScanAndShopBottomBar.make(coordinatorLayout);
    if (bar == null) {
      return;
    }
    // The chosen item is sent back to the caller as the activity result under "SERIALIZED_KEY",
    // and the host is then finished.
    bar.setLocalRangeItem(mLocalRangeItems, scanAndShopSnack -> {
        FragmentActivity activity = getActivity();
        if (activity == null) {
          Timber.e(new IllegalStateException("You are detached"));
          return;
        }
        Intent data = new Intent();
        Bundle bundle = new Bundle();
        bundle.putSerializable("SERIALIZED_KEY", scanAndShopSnack);
        data.putExtras(bundle);
        activity.setResult(android.app.Activity.RESULT_OK, data);
        activity.finish();
      });
    bar.show();
  }

  /**
   * An inner class, so it reaches the fragment's `mProgressBar` and `mAdapter` directly. It holds
   * the activity only weakly.
   */
  @SuppressLint("StaticFieldLeak") private class LoadStock extends AsyncTask<Void, Void, LocalRangeItemsHolder> {
    private final LocalRangeItemsHolder mLocalRangeItemsHolder;

    private final WeakReference<FragmentActivity> mActivityRef;

    public LoadStock(final LocalRangeItemsHolder item, final FragmentActivity activity) {
      mLocalRangeItemsHolder = item;
      mActivityRef = new WeakReference<FragmentActivity>(activity);
    }

    @Override
    protected void onPreExecute() {
      mProgressBar.setVisibility(View.VISIBLE);
    }

    @WorkerThread @Override
    protected LocalRangeItemsHolder doInBackground(final Void... voids) {
      // Each early return hands back the unchanged holder, so `onPostExecute` still fills the list
      // and shows the bottom bar.
      if (mLocalRangeItemsHolder.getHolderItems().isEmpty()) {
        Timber.e("There were no LocalRangeItemHolders");
        return mLocalRangeItemsHolder;
      }
      // Stock is looked up for the favourite store's number; when no usable number is found, the
      // holder is returned with no lookups done.
      String fav = JavaUtil.safeValue(AppConfigManager.getInstance().getFavStore(), new StoreRef()) .getStoreNo();
      if (StringUtil.isEmpty(fav)) {
        Timber.e(new IllegalStateException("Favourite store not valid"));
        return mLocalRangeItemsHolder;
      }
      FragmentActivity fragmentActivity = mActivityRef.get();
      if (fragmentActivity == null) {
        Timber.e("AsyncTask was lost in space");
        return mLocalRangeItemsHolder;
      }
      ProductService service = ProductService.getInstance();
      // For each item, stock is set for the favourite store first, then the department name is
      // resolved using the activity.
      for (LocalRangeItemHolder holder : mLocalRangeItemsHolder.getHolderItems()) {
        service.setStockAvailability(fav, holder.getItemCommunication());
        RetailItemUtil.updateDepartmentName(fragmentActivity, holder.getItemCommunication());
      }
      return mLocalRangeItemsHolder;
    }

    @Override
    protected void onPostExecute(final LocalRangeItemsHolder result) {
      // Runs on the main thread, so the adapter and views can be touched here.
      mAdapter.update(result);
      mProgressBar.setVisibility(View.GONE);
      setAddToScanAndShopBottomBar();
    }

    @Override
    protected void onCancelled(final LocalRangeItemsHolder result) {
      // On cancel only the spinner is hidden; no list update or bottom bar follows.
      mProgressBar.setVisibility(View.GONE);
    }
  }
}
