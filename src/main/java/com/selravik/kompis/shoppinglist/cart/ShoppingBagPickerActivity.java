/*
 * Decides which shopping bag becomes the selected shopping list, using the bag list, the previous
 * bag id and the auto-login flag carried in the launching intent. onCreate and onNewIntent both
 * run showShoppingBagPicker. It shows a picker of bag names, silently reuses the previous bag
 * during auto-login, or just closes. Picker selection, cancel and the no-picker path end in
 * finishSelection, which records that a choice was made. onDestroy treats a missing record as an
 * abandoned screen and completes the selection itself.
 */
package com.selravik.kompis.shoppinglist.cart;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.selravik.kompis.base.activities.BaseLocaleActivity;
import com.selravik.kompis.base.analytics.Analytics;
import com.selravik.kompis.base.analytics.UsageTracker;
import com.selravik.kompis.base.api.ApiHelper;
import com.selravik.kompis.base.util.CustomPicker;
import com.selravik.kompis.providers.shoppinglist.ShoppingListRepository;
import com.selravik.kompis.shoppinglist.R;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class ShoppingBagPickerActivity extends BaseLocaleActivity {

    private static final String ANALYTICS_SYNC_EVENT = "ShoppingBagPicker";

    /**
     * Reset each time the picker is shown and set in finishSelection; onDestroy checks it to tell
     * a completed choice from a closed screen.
     */
    private boolean mHasSelectionBeenMade = false;

    private CustomPicker mPicker;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setFinishOnTouchOutside(false);

        // The bags live only in the intent and no picker state is restored, so a restored instance
        // closes instead of redrawing.
        if (savedInstanceState != null) {
            Timber.e("Re-creation of activity not supported");
            finish();
            return;
        }

        showShoppingBagPicker();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so the picker reads the new extras rather than those from the
        // first launch.
        setIntent(intent);
        showShoppingBagPicker();
    }

    @Override
    protected void onDestroy() {
        if (!mHasSelectionBeenMade) {
            Timber.w("No selection was made, auto select a bag");
            boolean isAutoLogin = getIntent().getBooleanExtra("EXTRA_IS_AUTO_LOGIN", false);
            finishSelection(isAutoLogin);
        }
        super.onDestroy();
    }

    private void showShoppingBagPicker() {
        mHasSelectionBeenMade = false;
        if (mPicker != null) {
            mPicker.dismissDialog();
        }

        final boolean isAutoLogin = getIntent().getBooleanExtra("EXTRA_IS_AUTO_LOGIN", false);
        String previousBagId = getIntent().getStringExtra("EXTRA_PREVIOUS_BAG_ID");

        @SuppressWarnings("unchecked")
        final ArrayList<ApiHelper.ShoppingBagPickerActivityApi.ShoppingBagIdHolder> shoppingBags
                = (ArrayList<ApiHelper.ShoppingBagPickerActivityApi.ShoppingBagIdHolder>)
                getIntent().getSerializableExtra("EXTRA_SHOPPING_BAGS");
        if (shoppingBags == null) {
            Timber.e("showShoppingBagPicker called without any bags, closing");
            Analytics.ShoppingListSyncFailures.trackShoppingListSyncFailure(
                    0, ANALYTICS_SYNC_EVENT,
                    "Shopping bag picker called without any bags");
            finish();
            return;
        }

        Timber.d("showShoppingBagPicker, isAutoLogin: %b, shopping bags: %d, " +
                        "previously selected bag id: %s",
                isAutoLogin, shoppingBags.size(), previousBagId);

        // By default a lone bag is taken without asking; for example, two bags show the picker and
        // one bag does not.
        boolean showPicker = shoppingBags.size() > 1;

        // In auto-login the decision depends instead on the previous bag. A previous id "ab"
        // matches a bag "AB" because the comparison ignores case, so the picker is skipped even
        // when there are several bags. If the previous id matches no bag, the picker is shown even
        // when there is only one.
        if (isAutoLogin && previousBagId != null) {
            boolean previousBagOnList = false;
            for (ApiHelper.ShoppingBagPickerActivityApi.ShoppingBagIdHolder bagIdHolder :
                    shoppingBags) {
                if (previousBagId.equalsIgnoreCase(bagIdHolder.bagId)) {
                    previousBagOnList = true;
                    break;
                }
            }

            // Only ask for a bag when the previously selected one is not among the bags
            showPicker = !previousBagOnList;
        }

        // Reachable only in auto-login with a previous id and an empty list; the failure is
        // tracked, but the activity is not finished here.
        if (showPicker && shoppingBags.isEmpty()) {
            Timber.e("Unable to show shopping bag picker, no bags to select from");
            Analytics.ShoppingListSyncFailures.trackShoppingListSyncFailure(
                    0, ANALYTICS_SYNC_EVENT,
                    "No shopping bags to pick from");
        } else if (showPicker) {
            List<String> bagNameList = new ArrayList<>();
            for (ApiHelper.ShoppingBagPickerActivityApi.ShoppingBagIdHolder bagIdHolder :
                    shoppingBags) {
                bagNameList.add(bagIdHolder.bagName);
            }
            String[] array = bagNameList.toArray(new String[bagNameList.size()]);

            mPicker = new CustomPicker(ShoppingBagPickerActivity.this,
                    CustomPicker.PickerModeEnum.NORMAL, new CustomPicker.SelectionListener() {
                @Override
                public void onSelection(final int position) {
                    // position indexes shoppingBags directly because the display array was built
                    // from it in the same order.
                    String bagId = shoppingBags.get(position).bagId;
                    String bagName = shoppingBags.get(position).bagName;
                    Timber.d("Selected bag, name: %s, id: %s", bagName, bagId);
                    if (TextUtils.isEmpty(bagId)) {
                        Timber.e("Unable to select shopping bag, id is empty");
                        Analytics.ShoppingListSyncFailures.trackShoppingListSyncFailure(
                                0,
                                ANALYTICS_SYNC_EVENT,
                                "Unable to select shopping bag, id is empty");
                        // Returns without saving or finishing the activity.
                        return;
                    }
                    ShoppingListRepository.getInstance().saveSelectedShoppingBagData(bagId,
                            bagName);
                    UsageTracker.i().switchShoppingListEvent(bagId);

                    finishSelection(isAutoLogin);
                }

                @Override
                public void onCancel() {
                    finishSelection(isAutoLogin);
                }
            });

            mPicker.setDisplayValue(array);
            mPicker.setTitle(getResources().getString(R.string.select_list));
            mPicker.setSubtitle(getResources().getString(
                    R.string.shopping_list_select_a_list));
            mPicker.showPicker(0);
            return;
        }

        // Auto select previous bag
        if (isAutoLogin && previousBagId != null) {
            ShoppingListRepository.getInstance().saveSelectedShoppingBagData(
                    previousBagId, getResources().getString(R.string.shopping_list));
        }
        finishSelection(isAutoLogin);
    }

    private void finishSelection(boolean isAutoLogin) {
        // Setting the flag before finish keeps onDestroy from running the selection again.
        mHasSelectionBeenMade = true;
        finish();
    }
}
