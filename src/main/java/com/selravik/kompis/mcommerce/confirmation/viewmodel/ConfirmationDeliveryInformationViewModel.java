/*
 * Backs the delivery section of the confirmation screen. The constructor takes the delivery
 * options from a ConfirmationHolder, loads them into an adapter, and formats the recipient's name,
 * mobile number and address once into a three-line string. The layout attaches that adapter to its
 * RecyclerView through getInitializer. The click handlers either open the "what is included"
 * bottom sheet or add a delivery window to a calendar app: directly when there is one option, and
 * through a picker dialog when there are several.
 */
package com.selravik.kompis.mcommerce.confirmation.viewmodel;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.provider.CalendarContract;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.selravik.kompis.base.databindings.RecyclerViewInitializer;
import com.selravik.kompis.base.util.Util;
import com.selravik.kompis.mcommerce.R;
import com.selravik.kompis.mcommerce.checkout.adapter.DeliveryOptionsAdapter;
import com.selravik.kompis.mcommerce.checkout.ui.WhatIsIncludedBottomSheet;
import com.selravik.kompis.mcommerce.confirmation.ConfirmationHolder;
import com.selravik.kompis.mcommerce.deliveryprice.DeliveryOption;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import timber.log.Timber;

public class ConfirmationDeliveryInformationViewModel {

    /**
     * Lays out first and last name on line one, the mobile number on line two, and address, postal
     * code and city on line three. For example, F, L, M, A, P, C give "F L", "M", "A, P, C". A
     * null field prints as "null".
     */
    private static final String NAME_AND_ADDRESS_FORMAT = "%s %s" + System.lineSeparator() + "%s" + System.lineSeparator() + "%s, %s, %s";
    /**
     * MIME type of a single calendar event, paired with ACTION_INSERT to open an editor for a new
     * event.
     */
    private static final String CALENDAR_EVENT = "vnd.android.cursor.item/event";

    private final List<DeliveryOption> mDeliveryOptions;
    /**
     * One adapter per view model. Every RecyclerView the initializer runs on shares it.
     */
    private final DeliveryOptionsAdapter mDeliveryOptionsCollapsedAdapter = new DeliveryOptionsAdapter(true);
    /**
     * Data binding calls this with the RecyclerView. It gets the shared adapter and a new
     * LinearLayoutManager, which lays items out vertically by default.
     */
    private final RecyclerViewInitializer mRecyclerViewInitializer = recyclerView -> {
        LinearLayoutManager layoutManager = new LinearLayoutManager(recyclerView.getContext());
        recyclerView.setAdapter(mDeliveryOptionsCollapsedAdapter);
        recyclerView.setLayoutManager(layoutManager);
    };
    private final String mNameAndAddress;

    public ConfirmationDeliveryInformationViewModel(ConfirmationHolder confirmationHolder) {
        // The holder's list reference is used as is, so getNumberOfDeliveries needs it to be
        // non-null.
        mDeliveryOptions = confirmationHolder.getDeliveryOptions();
        mDeliveryOptionsCollapsedAdapter.update(mDeliveryOptions);

        mNameAndAddress = String.format(NAME_AND_ADDRESS_FORMAT,
                confirmationHolder.getFirstName(),
                confirmationHolder.getLastName(),
                confirmationHolder.getMobileNumber(),
                confirmationHolder.getAddressLine(),
                confirmationHolder.getPostalCode(),
                confirmationHolder.getCity());
    }

    /**
     * The count includes options that have no dates, which the calendar dialog skips.
     */
    public int getNumberOfDeliveries() {
        return mDeliveryOptions.size();
    }

    public String getNameAndAddress() {
        return mNameAndAddress;
    }

    public void onWhatIsIncludedClicked(View view) {
        FragmentManager fragmentManager = Util.getFragmentManager(view);
        if (fragmentManager == null) {
            return;
        }
        WhatIsIncludedBottomSheet bottomSheet = WhatIsIncludedBottomSheet.newInstance(mDeliveryOptions);
        bottomSheet.show(fragmentManager, bottomSheet.getTag());
    }

    /**
     * Options without both dates are logged and skipped, and listedOptions stays parallel to the
     * labels so a dialog index maps back to its option. For example, with [a (no from date), b, c]
     * the dialog lists b and c, and tapping index 1 opens c. A single option skips the dialog and
     * goes straight to the calendar, where its dates are checked. An empty list shows a dialog
     * with a title and no items.
     */
    public void onAddToCalendarClicked(View view) {
        List<String> typeAndDateArray = new ArrayList<>();
        // Options shown in the dialog, in the same order as typeAndDateArray
        List<DeliveryOption> listedOptions = new ArrayList<>();
        int optionsSize = mDeliveryOptions.size();
        if (optionsSize == 1) {
            openCalendarForDeliveryOption(view, mDeliveryOptions.get(0));
            return;
        }
        for (DeliveryOption deliveryOption : mDeliveryOptions) {
            Date fromDate = deliveryOption.getFromDateTime();
            if (fromDate == null) {
                Timber.e("From date is null");
                continue;
            }
            Date toDate = deliveryOption.getToDateTime();
            if (toDate == null) {
                Timber.e("To date is null");
                continue;
            }

            // Gives labels such as "<transport> 05 March, 10:00 - 14:00" in an English locale. The
            // end time shows no day, and no year is shown.
            SimpleDateFormat fromSimpleDateFormat = new SimpleDateFormat("dd MMMM, HH:mm", Locale.getDefault());
            SimpleDateFormat toSimpleDateFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());
            String formattedDate = String.format("%s - %s", fromSimpleDateFormat.format(fromDate), toSimpleDateFormat.format(toDate));

            typeAndDateArray.add(String.format("%s %s", getTransportMethod(view, deliveryOption), formattedDate));
            listedOptions.add(deliveryOption);
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(view.getContext(), R.style.BoldTitleDialog);
        builder.setTitle(view.getContext().getString(R.string.mcom_confirmation_select_item_for_calendar));
        // The dialog index refers to the filtered list, not mDeliveryOptions.
        builder.setItems(typeAndDateArray.toArray(new String[] {}), (dialog, index) -> openCalendarForDeliveryOption(view, listedOptions.get(index)));

        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    /**
     * If either date is missing, this logs the problem and opens nothing.
     */
    private void openCalendarForDeliveryOption(View view, DeliveryOption deliveryOption) {
        Date fromDate = deliveryOption.getFromDateTime();
        if (fromDate == null) {
            Timber.e("From date is null");
            return;
        }
        Date toDate = deliveryOption.getToDateTime();
        if (toDate == null) {
            Timber.e("To date is null");
            return;
        }

        String typeOfDelivery = getTransportMethod(view, deliveryOption);

        // The title joins three parts with spaces: the brand string, the transport label and the
        // delivery string in lower case for the default locale.
        String title = String.format("%s %s %s", view.getContext().getString(R.string.ikea), typeOfDelivery, view.getContext().getString(R.string.delivery).toLowerCase(Locale.getDefault()));

        // Opens a calendar app's new-event editor prefilled with the window in epoch milliseconds.
        // If no app handles the intent, nothing opens and the failure is logged.
        Intent intent = new Intent(Intent.ACTION_INSERT);
        intent.setType(CALENDAR_EVENT);
        intent.putExtra(CalendarContract.Events.TITLE, title);
        intent.putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, fromDate.getTime());
        intent.putExtra(CalendarContract.EXTRA_EVENT_END_TIME, toDate.getTime());
        try {
            view.getContext().startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Timber.e(e, "No app handles calendar insert");
        }
    }

    private String getTransportMethod(View view, DeliveryOption deliveryOption) {
        // Calling equals on the constant means a null transport method does not throw. Anything
        // other than TRUCK, null included, gets the parcel label.
        return DeliveryOption.TransportMethod.TRUCK.equals(deliveryOption.getTransportMethod()) ?
                view.getContext().getString(R.string.checkout_delivery_info_truck) :
                view.getContext().getString(R.string.checkout_delivery_info_parcel);
    }

    /**
     * Returns the same lambda every time, so repeated bindings reuse the shared adapter.
     */
    public RecyclerViewInitializer getInitializer() {
        return mRecyclerViewInitializer;
    }

}
