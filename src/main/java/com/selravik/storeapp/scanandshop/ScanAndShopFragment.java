/*
 * Shows the Scan&Shop list of scanned products and runs payment at the till. onCreateView wires
 * the buttons, registers this fragment with several singletons and observes Room LiveData for the
 * store's local range items, their RIC items and children, and the latest checkout; onDestroyView
 * undoes those registrations. A pay click counts uncollected items, may ask the user to
 * auto-collect them on an IO thread, then startCheckoutFlow deletes the previous server
 * transaction, posts the scan codes, stores the response and opens the checkout screen. All Rx
 * work is tracked in one CompositeDisposable that is cleared when the view goes.
 */
package com.selravik.storeapp.scanandshop;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selravik.kompis.base.AppConfigManager;
import com.selravik.kompis.base.api.ApiHelper;
import com.selravik.kompis.base.fragments.BaseFragment;
import com.selravik.kompis.base.managers.BaseManager;
import com.selravik.kompis.base.model.stores.StoreRef;
import com.selravik.kompis.base.ui.RichProgressAnimation;
import com.selravik.kompis.base.user.service.UserService;
import com.selravik.kompis.base.util.StringUtil;
import com.selravik.kompis.providers.ScanAndShopCheckoutError;
import com.selravik.kompis.providers.db.checkout.CurrentCheckoutDatabase;
import com.selravik.kompis.providers.db.checkout.CurrentCheckoutEntity;
import com.selravik.kompis.providers.db.itemdatabase.LocalRangeItemEntity;
import com.selravik.kompis.providers.db.itemdatabase.LocalRangeItemsDao;
import com.selravik.kompis.providers.db.itemdatabase.LocalRangeItemsDatabase;
import com.selravik.kompis.providers.db.itemdatabase.RicItemChildEntity;
import com.selravik.kompis.providers.db.itemdatabase.RicItemEntity;
import com.selravik.kompis.providers.holders.CheckoutResponseHolder;
import com.selravik.kompis.providers.network.CheckoutScanCode;
import com.selravik.kompis.providers.network.CheckoutScanCodes;
import com.selravik.kompis.providers.network.DeleteResponse;
import com.selravik.kompis.providers.network.ScanAndShopService;
import com.selravik.kompis.providers.shoppinglist.ScanAndShopCart;
import com.selravik.storeapp.scanandshop.adapter.ScanAndShopAdapter;
import com.selravik.storeapp.scanandshop.cart.ScanAndShopCartChanged;
import com.selravik.storeapp.scanandshop.configuration.ScanAndShopConfig;
import com.selravik.storeapp.scanandshop.configuration.ScanAndShopConfigManager;
import com.selravik.storeapp.scanandshop.databinding.ScanAndShopContentBinding;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

import timber.log.Timber;

/**
 * Scan&Shop Fragment
 * ScanAndShopFragment contains a list of scanned products
 * and lets the user scan items and pay for them in the till.
 *
 */
public class ScanAndShopFragment extends BaseFragment implements ScanAndShopCartChanged, View.OnClickListener, AppConfigManager.FavoriteStoreListener, AppConfigManager.InsideStoreListener {


    /**
     * Create a ScanAndShopContentBinding for the Fragment and returns the root view
     * Listeners are attached to the buttons and the local database is observed.
     */
    @Override public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        // The layout is inflated through data binding so the price message view model can be bound
        // to it before the view is returned.
        final ScanAndShopContentBinding binding = DataBindingUtil.inflate(inflater, R.layout.scan_and_shop_content, container, false);
        final View view = binding.getRoot();
        // Built per view; onResume, refreshListView and onCartChanged all call into it, so it has
        // to exist before any of those run.
        mPriceMessageViewModel = new PriceMessageScanAndShopViewModel( getContext() );
        binding.setPriceMessage( mPriceMessageViewModel );
        final Toolbar toolbar = view.findViewById( R.id.toolbar );
        ((AppCompatActivity)getActivity()).setSupportActionBar(toolbar);
        mListView = view.findViewById( R.id.ss_recyclerview );
        LinearLayout mainContentLayout = view.findViewById( R.id.main_content_layout );
        // Keeps the live layout params object so onCartChanged can later change its bottom margin
        // in place.
        mMainContentParams = (ViewGroup.MarginLayoutParams) mainContentLayout.getLayoutParams();
        final View paymentButton = view.findViewById(R.id.pay_in_till);
        paymentButton.setOnClickListener(this);
        final View scanAnItemButton = view.findViewById(R.id.scan_an_item);
        scanAnItemButton.setOnClickListener(this);
        toolbar.setTitle(R.string.scan_and_shop);
        // Each registration here is undone in onDestroyView; adding one without its matching
        // removal would keep a reference to a dead view.
        AppConfigManager.getInstance().registerFavoriteStoreCallback(this);
        setHasOptionsMenu(true);
        UserService.getInstance().addLoginListener(mLoginListener);
        ScanAndShopCart.getInstance().registerShoppingCartChangedReceiver(this);
        // The callback field is a final instance, so the same object is passed to
        // unregisterCallback later.
        ScanAndShopConfigManager.getInstance().registerCallback(mScanAndShopConfigCallback);

        mContentLoadingView = view.findViewById(R.id.content_loading);
        // We start an observable for the latest checkout so we can delete it.
        CurrentCheckoutDatabase.getCurrentCheckoutDatabase(getContext()).getCurrentCheckoutDao().getLatestCheckout().observe(getViewLifecycleOwner(), new Observer<CurrentCheckoutEntity>() {
            @Override public void onChanged(@Nullable final CurrentCheckoutEntity currentCheckoutEntity) {
                // Caches the newest row, or null when there is none; deletePreviousCheckout reads
                // this cache instead of querying the database.
                mCurrentCheckout = currentCheckoutEntity;
            }
        });
        final LocalRangeItemsDatabase localRangeItemsDatabase = LocalRangeItemsDatabase.getLocalRangeItemsDatabase( getContext() );
        LocalRangeItemsDao localRangeItemsDao = localRangeItemsDatabase.getLocalRangeItemsDao();
        // The query is keyed by the favourite store id read once here; a later store change does
        // not re-query while this view lives.
        mLocalRangeLiveData = localRangeItemsDao.getAllLocalRangeItems( AppConfigManager.getInstance().getFavStoreId() );
        mLocalRangeLiveData.observe( getViewLifecycleOwner(), new Observer<List<LocalRangeItemEntity>>() {
            @Override public void onChanged( @Nullable final List<LocalRangeItemEntity> localRangeItemEntities ) {
                // The view model receives the full list first, before the per-item LiveData below
                // is set up.
                mPriceMessageViewModel.updateLocalRangeItems( localRangeItemEntities );
                // Keys the RIC and child LiveData by scan tag for nbrUnCollectedItems. Each is
                // observed once while the view lives, so Room keeps its value loaded.
                for( LocalRangeItemEntity localRangeItemEntity: localRangeItemEntities ) {
                    final String scanTag = localRangeItemEntity.getScanTag();
                    // Skipping known scan tags stops repeated list emissions from creating a
                    // second query and observer for the same item.
                    if( mRicItemEntityMap.containsKey( scanTag ) ) {
                        continue;
                    }
                    LiveData<List<RicItemEntity>> ricItemEntityLiveData = localRangeItemsDao.getRicEntity( scanTag );
                    // The empty observer only keeps the LiveData active; nbrUnCollectedItems reads
                    // getValue() from the map, which stays null unless something observes it.
                    ricItemEntityLiveData.observe( getViewLifecycleOwner(), ricItemEntities -> { } );
                    mRicItemEntityMap.put( scanTag, ricItemEntityLiveData );
                    LiveData<List<RicItemChildEntity>> ricItemChildEntityLiveData = localRangeItemsDao.getChildItems( scanTag );
                    ricItemChildEntityLiveData.observe( getViewLifecycleOwner(), ricItemChildEntities -> { } );
                    mRicItemChildEntityMap.put( scanTag, ricItemChildEntityLiveData );
                }
            }
        } );
        return view;
    }

    /**
     * Starts the process for paying items in the till.
     * If there are uncollected items, the user can go back to modify the list
     * or auto collect the items.
     */
    private void initiatePaymentInPOS() {
        // Guards against a click arriving after the fragment has detached.
        Context context = getContext();
        if( context == null ) {
            Timber.e( new IllegalStateException( "There is no context" ) );
            return;
        }
        // nbrUnCollectedItems throws when the context or the local range data is missing, so a
        // payment never starts on an unknown count.
        int uncollectedCount;
        try {
            uncollectedCount = nbrUnCollectedItems();
        } catch( IllegalStateException e ) {
            Timber.e( e );
            return;
        }
        // With nothing left to collect, the user goes straight on without a dialog.
        if( uncollectedCount == 0 ) {
            proceedToCheckout();
            return;
        }

        // Any uncollected item leads to a dialog whose positive button auto-collects everything
        // before checkout.
        showAutoCollectDialog();
    }

    /**
     * Negative only dismisses, leaving the list for the user to change; positive routes to
     * onProceedClicked and so to autoCollect.
     */
    private void showAutoCollectDialog() {
        new AlertDialog.Builder( getContext() )
            .setTitle( R.string.information )
            .setMessage( R.string.scan_and_shop_disclaimer )
            .setNegativeButton( getString( R.string.modify_list ), this::onDismissClicked )
            .setPositiveButton( R.string.ok, this::onProceedClicked )
            .setCancelable( true )
            .show();
    }

    /**
     * Recounts the uncollected items itself rather than trusting a caller's count, then checks out
     * directly on zero or asks before auto-collecting.
     */
    private void proceedToCheckout() {
        final Context context = getContext();
        if( context == null ) {
            Timber.e( new IllegalStateException( "No context" ) );
            return;
        }
        int nbrOfItems = nbrUnCollectedItems();
        if( nbrOfItems == 0 ) {
            startCheckoutFlow();
            return;
        }

        // Plural resources pick the wording from the count; for 3 items the autocollect string is
        // formatted with 3 in its placeholder.
        final Resources r = context.getResources();
        new AlertDialog.Builder( context )
            .setTitle( r.getQuantityString( R.plurals.uncollected_items_in_bag, nbrOfItems ) )
            .setMessage( String.format( r.getQuantityString( R.plurals.autocollect_all_items, nbrOfItems ), nbrOfItems ) )
            .setNegativeButton( R.string.cancel, this::onDismissClicked )
            .setPositiveButton( R.string.continue_lable, this::onProceedClicked )
            .setCancelable( true )
            .show();
    }

    /**
     * Shared positive handler for both dialogs; the dialog arguments are not used.
     */
    private void onProceedClicked( final DialogInterface dialog, final int which ) {
        autoCollect();
    }

    /**
     * Shared negative handler; only closes the dialog and changes no data.
     */
    private void onDismissClicked( final DialogInterface dialog, final int which ) {
        dialog.dismiss();
    }


    /**
     * Starts auto-collection; the database instance is fetched on the calling thread and the
     * writes happen on an IO thread.
     */
    private void autoCollect() {
        final Context context = getContext();
        if( context == null ) {
            Timber.e( new IllegalStateException( "You are detached" ) );
            return;
        }

        // observeOn moves performAutoCollect onto Schedulers.io, so the DAO's blocking reads and
        // writes stay off the main thread; the loading view is shown on subscribe and hidden here
        // only on error.
        final Disposable disposable = Observable.just( LocalRangeItemsDatabase.getLocalRangeItemsDatabase( context ) )
            .subscribeOn( AndroidSchedulers.mainThread() )
            .observeOn( Schedulers.io() )
            .doOnSubscribe( subscription -> mContentLoadingView.show() )
            .doOnError( throwable -> mContentLoadingView.hide() )
            .subscribe( this::performAutoCollect );
        // Tracked so onDestroyView can clear it if the view goes before the writes finish.
        mCompositeDisposable.add( disposable );
    }


    /**
     * Marks every local range item, its uncollected RIC items and their uncollected children as
     * collected, then hands over to startCheckoutFlow on the main thread.
     */
    private void performAutoCollect( final LocalRangeItemsDatabase localRangeItemsDatabase ) {
        LocalRangeItemsDao localRangeItemsDao = localRangeItemsDatabase.getLocalRangeItemsDao();
        // Reads the list the view's observer already loaded; without a value nothing is written
        // and checkout is not started.
        final List<LocalRangeItemEntity> value = mLocalRangeLiveData.getValue();
        if( value == null ) {
            return;
        }
        for( final LocalRangeItemEntity localRangeItemEntity : value ) {
            // The top-level item is marked first, then its RIC items are fetched from the DAO
            // directly instead of the cached LiveData map.
            localRangeItemsDao.updateLocalRangeItemCollected( localRangeItemEntity.getScanTag(), true );
            final List<RicItemEntity> nonCollectedRicEntities = localRangeItemsDao.getNonCollectedRicItem( localRangeItemEntity.getScanTag() );
            for( final RicItemEntity ricItemEntity : nonCollectedRicEntities ) {
                localRangeItemsDao.updateRicItemCollected( localRangeItemEntity.getScanTag(), ricItemEntity.getProductId().getProductId(), ricItemEntity.getProductId().getType(), true );
                // Children are looked up by scan tag but updated under the parent RIC item's
                // defined product id together with the child's product id and type.
                final List<RicItemChildEntity> childItems = localRangeItemsDao.getNonCollectedRicChild( localRangeItemEntity.getScanTag() );
                for( final RicItemChildEntity childItem : childItems ) {
                    localRangeItemsDao.updateRicItemChildCollected( ricItemEntity.getDefinedProductId(), childItem.getProductId().getProductId(), childItem.getProductId().getType(), true );
                }
            }
        }
        // Posting back to the main thread is needed because startCheckoutFlow reads LiveData,
        // shows dialogs and subscribes UI work.
        mCompositeDisposable.add( AndroidSchedulers.mainThread().scheduleDirect( this::startCheckoutFlow ) );
    }

    private int nbrUnCollectedItems() throws IllegalStateException {
        final Context context = getContext();
        // Throws rather than returning 0, so a detached fragment or missing data never reads as
        // "all collected". initiatePaymentInPOS catches it before any checkout starts.
        if( context == null ) {
            throw new IllegalStateException( "Fragment already detached" );
        }
        // getValue() is only set once the observer in onCreateView has had a first emission.
        final List<LocalRangeItemEntity> value = mLocalRangeLiveData.getValue();
        if( value == null ) {
            throw new IllegalStateException( "No LiveData" );
        }
        // Sums three levels: each uncollected local range item, each uncollected RIC item under it
        // and each uncollected child. For example, one uncollected item whose RIC list has 1 of 3
        // uncollected and whose 2 children are both uncollected gives 1 + 1 + 2 = 4.
        int nbrOfItems = 0;
        for( final LocalRangeItemEntity localRangeItemEntity : value ) {
            if( !localRangeItemEntity.isCollected() ) {
                nbrOfItems++;
            }
            // Items whose RIC data has not loaded yet, or is empty, add only their own flag to the
            // count.
            final String scanTag = localRangeItemEntity.getScanTag();
            if( !mRicItemEntityMap.containsKey( scanTag ) ) {
                continue;
            }
            // Children are only counted when the RIC list is non-empty, because the empty check
            // above continues the loop first.
            final List<RicItemEntity> ricItemEntities = mRicItemEntityMap.get( scanTag ).getValue();
            if( ricItemEntities == null || ricItemEntities.isEmpty() ) {
                continue;
            }
            for( final RicItemEntity ricItemEntity : ricItemEntities ) {
                if( !ricItemEntity.isCollected() ) {
                    nbrOfItems++;
                }
            }
            if( !mRicItemChildEntityMap.containsKey( scanTag ) ) {
                continue;
            }
            final List<RicItemChildEntity> ricChildItems = mRicItemChildEntityMap.get( scanTag ).getValue();
            if( ricChildItems == null || ricChildItems.isEmpty() ) {
                continue;
            }
            for( final RicItemChildEntity childItem : ricChildItems ) {
                if( !childItem.isCollected() ) {
                    nbrOfItems++;
                }
            }
        }

        return nbrOfItems;
    }

    /**
     * Runs on the main thread; it is reached either directly from the pay flow or posted from
     * performAutoCollect.
     */
    private void startCheckoutFlow() {
        if( getContext() == null ) {
            Timber.e( new IllegalStateException( "Fragment already detached" ) );
            return;
        }
        // The previous server transaction is deleted asynchronously and in parallel with the new
        // checkout request below, not before it.
        deletePreviousCheckout();
        final List<LocalRangeItemEntity> value = mLocalRangeLiveData.getValue();
        if( value == null || value.isEmpty() ) {
            Timber.e( new IllegalStateException( "NO DATA IN LIVEDATA" ) );
            return;
        }
        // One scan code per local range item, built from the entity as it stands after any
        // auto-collect writes.
        final List<CheckoutScanCode> checkoutScanCodeList = new ArrayList<>();
        for( final LocalRangeItemEntity localRangeItemEntity : value ) {
            checkoutScanCodeList.add( new CheckoutScanCode( localRangeItemEntity ) );
        }
        if( checkoutScanCodeList.isEmpty() ) {
            Timber.e( new IllegalStateException( "checkoutScanCodeList was empty" ) );
            return;
        }
        // A non-empty family number is sent as an extra scan code with quantity 1 after the
        // product codes.
        final String ikeaFamilyNumber = UserService.getInstance().getUser().getIkeaFamilyNumber();
        if( !StringUtil.isEmpty( ikeaFamilyNumber ) ) {
            checkoutScanCodeList.add( new CheckoutScanCode( ikeaFamilyNumber, 1 ) );
        }
        final CheckoutScanCodes checkoutScanCodes = new CheckoutScanCodes( checkoutScanCodeList );
        // The network call runs on IO and its result returns on the main thread; doFinally hides
        // the loading view on success, error or disposal.
        final Disposable disposable = ScanAndShopService.getInstance().checkoutProducts( checkoutScanCodes )
            .subscribeOn( Schedulers.io() )
            .observeOn( AndroidSchedulers.mainThread() )
            .doOnSubscribe( subscription -> mContentLoadingView.show() )
            .doFinally( () -> mContentLoadingView.hide() )
            .subscribe( this::handleCheckoutResponse, this::handleCheckoutError );

        mCompositeDisposable.add( disposable );
    }

    /**
     * Every failure ends in the same generic server-error dialog; a ScanAndShopCheckoutError is
     * additionally logged with the transaction GUID it carries.
     */
    private void handleCheckoutError( final Throwable throwable ) {
        if( throwable instanceof ScanAndShopCheckoutError ) {
            final ScanAndShopCheckoutError scanAndShopCheckoutError = (ScanAndShopCheckoutError)throwable;
            Timber.d( "it went wrong with %s", scanAndShopCheckoutError.getCheckoutResponseHolder().getTransactionGuid() );
        }
        showAlert();
    }

    /**
     * On success the response is saved locally, which makes it the latest checkout the next pay
     * flow will delete, and the barcode screen opens if any item was accepted.
     */
    private void handleCheckoutResponse( final CheckoutResponseHolder checkoutResponseHolder ) {
        final Context context = getContext();
        if( context == null ) {
            return;
        }
        // A response without a transaction GUID is treated as a failure, since later deletion is
        // keyed by that GUID.
        if( checkoutResponseHolder == null ||
            StringUtil.isEmpty( checkoutResponseHolder.getTransactionGuid() ) ) {
            showAlert();
            return;
        }
        // The insert runs on an IO thread; the observer set in onCreateView then picks up this row
        // as mCurrentCheckout.
        final Disposable disposable = Observable.just(
            CurrentCheckoutDatabase.getCurrentCheckoutDatabase( context ) )
            .subscribeOn( AndroidSchedulers.mainThread() )
            .observeOn( Schedulers.io() )
            .subscribe( currentCheckoutDatabase -> {
                currentCheckoutDatabase.getCurrentCheckoutDao().insertCheckout( checkoutResponseHolder );
            } );
        mCompositeDisposable.add( disposable );
        // An empty basket means the server skipped every code, so no barcode screen is started and
        // only the skipped count is logged.
        if( checkoutResponseHolder.getItemInBasket().isEmpty() ) {
            Timber.d( "There was no items to checkout, number of skipped items were %d", checkoutResponseHolder.getSkippedScanCodes().size() );
        } else {
            // The checkout barcode from the response is passed to ScanCheckoutActivity through its
            // start intent.
            final Intent startIntent = ScanCheckoutActivity.getStartIntent( context, checkoutResponseHolder.getCheckoutBarcode() );
            startActivity( startIntent );
        }
    }

    /**
     * Builds the dialog from getContext() without a null check, so callers reach it only while
     * attached or from the Rx error path.
     */
    private void showAlert() {
        final AlertDialog.Builder builder = new AlertDialog.Builder( getContext() );
        builder.setMessage( R.string.generic_server_error );
        builder.setPositiveButton( R.string.ok, ( di, i ) -> di.dismiss() );
        builder.show();
    }

    /**
     * Asks the server to delete the last stored transaction; with no stored checkout or an empty
     * GUID it does nothing.
     */
    private void deletePreviousCheckout() {
        if( mCurrentCheckout == null ) {
            Timber.d( "There was no previous checkouts" );
            return;
        }
        final String transactionGuid = mCurrentCheckout.getTransactionGuid();
        if( StringUtil.isEmpty( transactionGuid ) ) {
            return;
        }
        // Request on IO, result on the main thread; success goes to handleDeletion and failure is
        // only logged.
        final Disposable deleteDisposable = ScanAndShopService
            .getInstance()
            .deleteTransaction( transactionGuid )
            .subscribeOn( Schedulers.io() )
            .observeOn( AndroidSchedulers.mainThread() )
            .subscribe( this::handleDeletion, this::handleFailedDeletion );
        mCompositeDisposable.add( deleteDisposable );
    }

    /**
     * A failed delete is logged at debug level and leaves the local row in place.
     */
    private void handleFailedDeletion( final Throwable throwable ) {
        Timber.d( throwable );
    }

    /**
     * Only a non-null, successful response removes the local checkout row by the transaction id
     * the server returned.
     */
    private void handleDeletion( final DeleteResponse deleteResponse ) {
        if( deleteResponse == null ) {
            Timber.e( new IllegalArgumentException( "How did this occur?" ) );
            return;
        }
        if( !deleteResponse.isSuccessful() ) {
            Timber.d( new IllegalStateException( "Deletion failed" ) );
            return;
        }
        final String transactionId = deleteResponse.getTransactionId();
        if( StringUtil.isEmpty( transactionId ) ) {
            Timber.e( new IllegalStateException( "Missing valid transactionId" ) );
        }
        final Context context = getContext();
        if( context == null ) {
            Timber.e( new IllegalStateException( "Deletion cannot be made from detached context" ) );
            return;
        }
        // The subscribe call runs on the calling thread and the delete itself on IO, as observeOn
        // applies to the emission whichever order the two operators are written in.
        Disposable disposable = Observable.just( CurrentCheckoutDatabase.getCurrentCheckoutDatabase( context ) )
            .observeOn( Schedulers.io() )
            .subscribeOn( AndroidSchedulers.mainThread() )
            .subscribe( currentCheckoutDatabase -> {
                currentCheckoutDatabase.getCurrentCheckoutDao().deleteFromDatabase( transactionId );
            } );
        mCompositeDisposable.add( disposable );
    }

    /**
     * Mirrors the registrations made in onCreateView so the singletons stop calling into this
     * fragment.
     */
    @Override public void onDestroyView() {
        super.onDestroyView();
        UserService.getInstance().removeLoginListener( mLoginListener );
        AppConfigManager.getInstance().unregisterFavoriteStoreCallback( this );
        ScanAndShopCart.getInstance().unregisterShoppingCartChangedReceiver( this );
        ScanAndShopConfigManager.getInstance().unregisterCallback( mScanAndShopConfigCallback );

        // clear() disposes pending work but leaves the composite usable, so a recreated view can
        // add to the same instance.
        if( !mCompositeDisposable.isDisposed() ) {
            mCompositeDisposable.clear();
        }
        // Emptying the maps makes the next onCreateView create fresh LiveData observers bound to
        // the new view lifecycle.
        mRicItemEntityMap.clear();
        mRicItemChildEntityMap.clear();
    }

    @Override public void onResume() {
        super.onResume();
        // Refreshes on every resume so changes made on other screens, such as scanning, show up in
        // the list.
        refreshProducts();
        mPriceMessageViewModel.update();
        // The shared activity background is set while this screen is in front and reset in
        // onPause.
        setShoppingListSnackbarBackground( true );
    }

    @Override public void onPause() {
        super.onPause();
        setShoppingListSnackbarBackground( false );
    }

    /**
     * Set snackbarbackground color to light grey when in foreground and no background in background.
     */
    private void setShoppingListSnackbarBackground( boolean isShoppingListBackground ) {
        // The coordinator belongs to the hosting activity, so both the activity and the view may
        // be absent and each is checked.
        final Activity activity = getActivity();
        if( activity != null ) {
            final View coordinator = activity.findViewById( R.id.coordinator_for_snackbar );
            if( coordinator != null ) {
                // true selects the light gray resource, false clears it to transparent.
                coordinator.setBackgroundColor( isShoppingListBackground ? getResources().getColor( R.color.light_gray ) : Color.TRANSPARENT );
            }
        }
    }

    /**
     * Adds the scan action handled by onOptionsItemSelected.
     */
    @Override public void onCreateOptionsMenu( final Menu menu, final MenuInflater inflater ) {
        inflater.inflate( R.menu.scan_and_shop, menu );
    }

    /**
     * Starts the scan mode for scanning an item.
     */
    @Override public boolean onOptionsItemSelected( final MenuItem item ) {
        // Returning false for other ids lets other handlers process the item.
        if( item.getItemId() != R.id.scan_and_shop_menu_item ) {
            return false;
        }

        startScanMode();
        return true;
    }


    /**
     * Starts the scan mode through the vision API.
     */
    private void startScanMode() {
        final FragmentActivity activity = getActivity();
        if( activity == null ) {
            Timber.e( new IllegalStateException( "No activity" ) );
        }
        // Opens the vision scanner in collect mode; 256 is the request code given with the launch.
        startActivityForResult( ApiHelper.VisionApi.getVisionStartIntent( activity, ApiHelper.VisionApi.SCAN_MODE.SCAN_COLLECT.name() ), 256 );
    }

    /**
     * Called by ScanAndShopCart when its contents change.
     */
    @Override public void onCartChanged() {
        Timber.d( "onScanAndShopCartChanged" );
        refreshListView();
        if( !mPriceMessageViewModel.isShowPrice() ) {
            // Removes the bottom margin kept for the price message when the view model says the
            // price is hidden.
            mMainContentParams.bottomMargin = 0;
        }
    }


    /**
     * Update the list adapter and display it.
     */
    private void refreshListView() {
        // The adapter and layout manager are created on the first call and only updated
        // afterwards.
        if( mListAdapter != null ) {
            mListAdapter.update();
        } else {
            // The adapter is given this fragment and is created lazily from onResume or a cart
            // change.
            mListAdapter = new ScanAndShopAdapter( this );
            mListView.setAdapter( mListAdapter );
            mListView.setLayoutManager( new LinearLayoutManager( getActivity() ) );
        }
        mPriceMessageViewModel.update();
    }

    /**
     * Check if the user has a familyNumber
     *
     * @return true if the user has a registered family card
     */
    private boolean hasFamilyNumber() {
        // Returns the family-card registered flag of the current user from UserService.
        return UserService.getInstance().getUser()
            .isFamilyCardRegistered();
    }

    /**
     * Purges the item state list of the cart and refreshes the list view.
     */
    private void refreshProducts() {
        Timber.d( "refreshProducts" );
        // Clears the cart's item state list before the list view is rebuilt from the cart.
        ScanAndShopCart.getInstance().purgeItemStateList();
        refreshListView();
    }


    /**
     * Starts the payment or the scan mode depending on the id of the clicked button
     */
    @Override public void onClick( final View v ) {
        // The buttons are told apart by view id; any other id is ignored.
        final int id = v.getId();
        if( id == R.id.pay_in_till ) {
            initiatePaymentInPOS();
        } else if( id == R.id.scan_an_item ) {
            startScanMode();
        }
    }


    /**
     * Listener for when a user have changed from logged in to logged out
     */
    private final UserService.UserLoginStateListener mLoginListener = new UserService.UserLoginStateListener() {
        // Both logout overloads end in the same refresh, whatever the userInitiated value.
        @Override public void onLogout() {
            handleLogout();
        }

        @Override public void onLogout( final boolean userInitiated ) {
            handleLogout();
        }

        // Refreshes only after the adapter exists, so a logout before the list was first shown
        // does nothing here.
        private void handleLogout() {
            if( mListAdapter != null ) {
                //update the list so it matches the new logged in status
                refreshProducts();
            }
        }

        // Login start needs no UI change on this screen.
        @Override public void onLoginStarted( final boolean isAutomatic, final String selectedShoppingBagId ) {
            //DON'T CARE
        }
    };
    /**
     * Created lazily in refreshListView; null until the first refresh.
     */
    private ScanAndShopAdapter mListAdapter;
    private RecyclerView mListView;
    /**
     * Latest stored checkout, kept current by the Room observer; null when none is stored.
     */
    private CurrentCheckoutEntity mCurrentCheckout;
    /**
     * Loading indicator shown during auto-collect and checkout requests.
     */
    private RichProgressAnimation mContentLoadingView;
    /**
     * Store-specific local range items; its value is null until Room has delivered a first result.
     */
    private LiveData<List<LocalRangeItemEntity>> mLocalRangeLiveData;
    /**
     * Holds every subscription started here so onDestroyView can stop them together.
     */
    private CompositeDisposable mCompositeDisposable = new CompositeDisposable();

    /**
     * Store presence changes do not affect this screen.
     */
    @Override public void onInsideFavoriteStoreChanged( final boolean inStore ) {
        //DON'T CARE
    }

    /**
     * A changed favourite store is not handled here; the local range query keeps the store id read
     * in onCreateView.
     */
    @Override public void onFavoriteStoreChanged( final StoreRef s ) {
        //DON'T CARE
    }

    /**
     * The lambda only evaluates configs.isEmpty(); it is registered in onCreateView and
     * unregistered in onDestroyView.
     */
    private final BaseManager.ManagerCallback<ScanAndShopConfig> mScanAndShopConfigCallback = ( configs ) -> configs.isEmpty();

    /**
     * Bound to the layout and used for price text and the margin decision in onCartChanged.
     */
    private PriceMessageScanAndShopViewModel mPriceMessageViewModel;
    /**
     * Layout params of the main content view, mutated by onCartChanged.
     */
    private ViewGroup.MarginLayoutParams mMainContentParams;
    /**
     * Scan tag to the observed RIC item LiveData, filled in insertion order by the local range
     * observer and read by nbrUnCollectedItems.
     */
    private HashMap<String, LiveData<List<RicItemEntity>>> mRicItemEntityMap = new LinkedHashMap<>();
    /**
     * Scan tag to the observed child item LiveData, kept in step with the RIC map and cleared with
     * it.
     */
    private HashMap<String, LiveData<List<RicItemChildEntity>>> mRicItemChildEntityMap = new LinkedHashMap<>();
}
