/*
 * Fills the store detail views for one store and wires up their clicks. updateStoreData takes a
 * store, whether it is the favorite, a click listener for the navigation and contact views, and a
 * StoreDetailsLayoutListener for the favorite button and the in-store map. Each call resets every
 * view it touches, so the same layout can show one store after another. Contact rows are built
 * from the store's contact methods through getContactValue, which picks the phone number, email or
 * fax by the method type.
 */
package com.selravik.kompis.storepicker;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selravik.kompis.base.model.stores.StoreContactMethod;
import com.selravik.kompis.base.model.stores.StoreInformation;
import com.selravik.kompis.base.model.stores.StoreRef;

/**
 * The details of one store in the store picker's bottom sheet: the favorite button, name, address,
 * opening hours, contact methods, navigation and the in-store map. Its child views come from
 * store_detail_layout.
 */
public class StoreDetailsLayout extends LinearLayout {

    /**
     * Told when the in-store map or the favorite button is pressed.
     */
    interface StoreDetailsLayoutListener {
        void onInStoreMapClicked(String inStoreMapUrl, StoreRef storeRef);

        void onFavoriteButtonPressed(StoreRef store);
    }

    /**
     * The two-argument constructor is the one layout inflation calls, so this view can be declared
     * in XML.
     */
    public StoreDetailsLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Shows the store. A favorite store shows as such; any other store gets the button that makes
     * it the favorite. Contact methods call back through clickListener with the method as tag.
     */
    void updateStoreData(final StoreRef store, final boolean isFavorite,
                         final View.OnClickListener clickListener,
                         final StoreDetailsLayoutListener listener) {
        // The information may be null; every field read from it below checks for that and leaves
        // the view empty or hidden.
        final StoreInformation information = store.getStoreInformation();

        findViewById(R.id.button_icon).setVisibility(isFavorite ? VISIBLE : GONE);
        ((TextView) findViewById(R.id.button_title)).setText(isFavorite ? R.string.current_store : R.string.select_store);
        View favoriteButton = findViewById(R.id.favorite_store_button);
        favoriteButton.setEnabled(!isFavorite);
        // The favorite store gets no listener, which also drops the one left from a store shown
        // earlier.
        favoriteButton.setOnClickListener(isFavorite ? null : v -> listener.onFavoriteButtonPressed(store));

        ((TextView) findViewById(R.id.store_name)).setText(store.getStoreName());
        TextView address = findViewById(R.id.store_address);
        // Address and opening hours are HTML text; a missing value clears the view instead of
        // keeping the previous store's text.
        address.setText(information != null && information.getStoreAddress() != null
                ? Html.fromHtml(information.getStoreAddress().getCompleteAddress()) : null);
        TextView openingHours = findViewById(R.id.opening_hours);
        openingHours.setText(information != null && information.getOpeningHours() != null
                ? Html.fromHtml(information.getOpeningHours()) : null);

        View navigation = findViewById(R.id.navigation);
        // Navigation needs coordinates, so it hides when the location is missing or marked as not
        // found.
        navigation.setVisibility(store.getStoreLocation() != null
                && !store.getStoreLocation().isLatLongNotFound() ? VISIBLE : GONE);
        navigation.setOnClickListener(clickListener);

        // The phone icon starts hidden on every call and is shown by the first phone method with a
        // number, which it carries as its tag.
        View phoneIcon = findViewById(R.id.phone_icon);
        phoneIcon.setVisibility(GONE);
        phoneIcon.setOnClickListener(clickListener);
        LinearLayout contacts = findViewById(R.id.contact_methods);
        // Rows from the previous call are dropped so they don't pile up.
        contacts.removeAllViews();
        if (information != null && information.getStoreContactMethods() != null) {
            for (StoreContactMethod method : information.getStoreContactMethods()) {
                String value = getContactValue(method);
                // Empty values get no row, and neither do unknown types, for which getContactValue
                // gives null.
                if (TextUtils.isEmpty(value)) {
                    continue;
                }
                if ("PHONE".equalsIgnoreCase(method.getStoreContactMethodType()) && phoneIcon.getVisibility() == GONE) {
                    phoneIcon.setTag(method);
                    phoneIcon.setVisibility(VISIBLE);
                }
                TextView contact = new TextView(getContext());
                contact.setId(R.id.contactPhone);
                contact.setText(value);
                contact.setTag(method);
                contact.setOnClickListener(clickListener);
                contacts.addView(contact);
            }
        }

        final String inStoreMapUrl = information != null ? information.getInStoreMapUrl() : null;
        View inStoreMap = findViewById(R.id.in_store_map);
        inStoreMap.setVisibility(TextUtils.isEmpty(inStoreMapUrl) ? GONE : VISIBLE);
        // The listener is set even while the view is hidden; it passes the URL read above.
        inStoreMap.setOnClickListener(v -> listener.onInStoreMapClicked(inStoreMapUrl, store));
    }

    /**
     * Matches the type ignoring case, so "phone" and "PHONE" both give the phone number; a null or
     * any other type gives null.
     */
    private static String getContactValue(StoreContactMethod method) {
        String type = method.getStoreContactMethodType();
        if ("PHONE".equalsIgnoreCase(type)) {
            return method.getPhoneNo();
        } else if ("EMAIL".equalsIgnoreCase(type)) {
            return method.getEmail();
        } else if ("FAX".equalsIgnoreCase(type)) {
            return method.getFax();
        }
        return null;
    }
}
