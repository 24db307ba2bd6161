/*
 * ListView adapter over a country list, narrowed by a case-insensitive substring match on the
 * country name. setCountryList and the Filter's publishResults each replace mFilteredList and call
 * notifyDataSetChanged. The last published filter text is kept, so a new country list is filtered
 * the same way. With no filter text, the filtered list is the full list object itself.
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

import com.selravik.kompis.base.config.model.Country;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Countries of the config by name. The filter keeps the countries whose name contains the search
 * text, ignoring case; positions refer to the filtered list.
 */
class CountryListAdapter extends BaseAdapter implements Filterable {

    private final LayoutInflater mInflater;
    private List<Country> mCountryList;
    private List<Country> mFilteredList;
    /**
     * Null until a filter result is published, and null means no filtering.
     */
    private CharSequence mFilterText;

    CountryListAdapter(Context context, List<Country> countryList) {
        mInflater = LayoutInflater.from(context);
        setCountryList(countryList);
    }

    void setCountryList(List<Country> countryList) {
        // A null list becomes an empty one, so getCount and filtering never see null.
        mCountryList = countryList != null ? countryList : new ArrayList<>();
        // Reapplies the current text. For example, after filtering on "sw", the new list [Sweden,
        // Norway] leaves only [Sweden].
        mFilteredList = filterCountries(mFilterText);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mFilteredList.size();
    }

    @Override
    public Country getItem(int position) {
        return mFilteredList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position in the filtered list, so a country's id changes when the filter
        // changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as is; its text view is found by android.R.id.text1.
        View view = convertView != null ? convertView
                : mInflater.inflate(android.R.layout.simple_list_item_1, parent, false);
        ((TextView) view.findViewById(android.R.id.text1)).setText(getItem(position).getCountryName());
        return view;
    }

    private List<Country> filterCountries(CharSequence text) {
        if (text == null || text.length() == 0) {
            // The full list is returned without copying.
            return mCountryList;
        }
        // The query and each name are lower-cased with the default locale, so "SWE" matches
        // "Sweden".
        String query = text.toString().toLowerCase(Locale.getDefault());
        List<Country> result = new ArrayList<>();
        for (Country country : mCountryList) {
            String name = country.getCountryName();
            // A country with a null name matches no non-empty query, but it stays in the
            // unfiltered list.
            if (name != null && name.toLowerCase(Locale.getDefault()).contains(query)) {
                result.add(country);
            }
        }
        return result;
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults results = new FilterResults();
                List<Country> list = filterCountries(constraint);
                results.values = list;
                results.count = list.size();
                return results;
            }

            @Override
            @SuppressWarnings("unchecked")
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // Filter calls this on the main thread. Storing the constraint here is what makes
                // a later setCountryList filter the same way.
                mFilterText = constraint;
                mFilteredList = (List<Country>) results.values;
                notifyDataSetChanged();
            }
        };
    }
}
