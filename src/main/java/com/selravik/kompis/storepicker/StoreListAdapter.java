/*
 * Backs a filterable list of stores with two-line rows of name and city. The full list is fixed at
 * construction. The filter builds a new matching list off the UI thread and swaps it into
 * mFilteredList when the result is published. Every count, item and enabled check reads that list
 * through isNoMatch, which turns an empty search result into a single placeholder row.
 */
package com.selravik.kompis.storepicker;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.selravik.kompis.base.model.stores.StoreRef;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Stores by name and city. The filter keeps the stores whose name or city contains the search
 * text, ignoring case; when a search matches none, one row that can't be picked says so and
 * getItem gives null for it.
 */
class StoreListAdapter extends BaseAdapter implements Filterable {

    private final Context mContext;
    private final List<StoreRef> mStoreList;
    private List<StoreRef> mFilteredList;

    StoreListAdapter(Context context, List<StoreRef> storeList) {
        mContext = context;
        // A null list becomes empty, so no method needs a null check.
        mStoreList = storeList != null ? storeList : new ArrayList<>();
        // Before any search, the filtered list is the full list itself.
        mFilteredList = mStoreList;
    }

    private boolean isNoMatch() {
        // An empty store list shows no rows at all; only an empty match from a non-empty list
        // gives the placeholder.
        return mFilteredList.isEmpty() && !mStoreList.isEmpty();
    }

    @Override
    public int getCount() {
        // With 10 stores and no match this gives 1 row; with 10 stores and 3 matches it gives 3.
        return isNoMatch() ? 1 : mFilteredList.size();
    }

    @Override
    public StoreRef getItem(int position) {
        return isNoMatch() ? null : mFilteredList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public boolean areAllItemsEnabled() {
        // Returning false makes the list ask isEnabled for each row, which is how the placeholder
        // becomes unclickable.
        return false;
    }

    @Override
    public boolean isEnabled(int position) {
        return !isNoMatch();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused; only its two texts are set below.
        View view = convertView != null ? convertView
                : LayoutInflater.from(mContext).inflate(android.R.layout.simple_list_item_2, parent, false);
        TextView name = view.findViewById(android.R.id.text1);
        TextView city = view.findViewById(android.R.id.text2);
        StoreRef storeRef = getItem(position);
        if (storeRef == null) {
            name.setText(R.string.no_result);
            city.setText(null);
        } else {
            name.setText(storeRef.getStoreName());
            city.setText(getCity(storeRef));
        }
        return view;
    }

    private static String getCity(StoreRef storeRef) {
        // A store without an address shows a blank city line, and that empty city never matches,
        // since queries are never empty.
        return storeRef.getStoreInformation() != null
                && storeRef.getStoreInformation().getStoreAddress() != null
                ? storeRef.getStoreInformation().getStoreAddress().getCityName() : "";
    }

    /**
     * The caller lower-cases the query with the same locale, so only the text needs converting
     * here.
     */
    private static boolean contains(String text, String query) {
        return text != null && text.toLowerCase(Locale.getDefault()).contains(query);
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                List<StoreRef> list = mStoreList;
                // A null or blank search shows the full list again.
                if (constraint != null && constraint.toString().trim().length() > 0) {
                    String query = constraint.toString().trim().toLowerCase(Locale.getDefault());
                    list = new ArrayList<>();
                    for (StoreRef storeRef : mStoreList) {
                        if (contains(storeRef.getStoreName(), query) || contains(getCity(storeRef), query)) {
                            list.add(storeRef);
                        }
                    }
                }
                FilterResults results = new FilterResults();
                results.values = list;
                results.count = list.size();
                return results;
            }

            @Override
            @SuppressWarnings("unchecked")
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // publishResults runs on the UI thread, so the list is swapped and redrawn there.
                mFilteredList = (List<StoreRef>) results.values;
                notifyDataSetChanged();
            }
        };
    }
}
