/*
 * Lets the user search the cached store list by typing in a toolbar SearchView and reports the
 * tapped store to the host activity. onActivityCreated loads and sorts the list and wraps it in a
 * StoreListAdapter. Each query change goes to that adapter's filter and is remembered in
 * mSearchString, which survives recreation through saved state and is put back into the SearchView
 * when the menu is rebuilt.
 */
package com.selravik.kompis.storepicker;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.appcompat.widget.SearchView;

import com.selravik.kompis.base.fragments.BaseFragment;
import com.selravik.kompis.base.model.stores.StoreRef;
import com.selravik.kompis.base.store.StoreManager;
import com.selravik.kompis.base.util.UiUtil2;
import com.selravik.kompis.base.util.Util;

import java.util.ArrayList;
import java.util.Collections;

import timber.log.Timber;

public class SearchStoreFragment extends BaseFragment {

    private static final String KEY_SEARCH_STRING = "key_search_string";
    private ArrayList<StoreRef> mStoreRefList;
    private StoreListAdapter mStoreSearchAdapter;
    private ListView mStoreListView;
    private String mSearchString;
    private OnSearchSelectedStoreListener mOnSearchSelectedStoreListener;

    @Override
    public void onAttach(final Context context) {
        super.onAttach(context);
        // The host activity must implement OnSearchSelectedStoreListener; any other host makes
        // this cast throw ClassCastException.
        mOnSearchSelectedStoreListener = (OnSearchSelectedStoreListener) context;
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        setHasOptionsMenu(true);
        final View view = inflater.inflate(R.layout.select_store_list_layout, container, false);

        mStoreListView = (ListView) view.findViewById(R.id.stores_list);
        return view;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_search, menu);
        final MenuItem searchItem = menu.findItem(R.id.search);
        if (searchItem != null) {
            final SearchView searchView = (SearchView) searchItem.getActionView();
            if (searchView != null) {
                searchView.setQueryHint(getString(R.string.search_hint));
                // Integer.MAX_VALUE removes the width cap so the field can span the toolbar, and
                // setIconified(false) opens it already expanded.
                searchView.setMaxWidth(Integer.MAX_VALUE);
                searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                    @Override
                    public boolean onQueryTextSubmit(String query) {
                        UiUtil2.hideKeyBoard(getContext(), searchView);
                        return true;
                    }

                    @Override
                    public boolean onQueryTextChange(final String newText) {
                        // The text is stored before filtering so onSaveInstanceState writes the
                        // query the list currently reflects.
                        mSearchString = newText;
                        mStoreSearchAdapter.getFilter().filter(newText);
                        return true;
                    }
                });
                searchView.setIconified(false);
                // Putting back a saved query runs it through onQueryTextChange again, which
                // refilters the list; submit is false, so onQueryTextSubmit is not triggered.
                if (!TextUtils.isEmpty(mSearchString)) {
                    searchView.setQuery(mSearchString, false);
                }
            }
        }
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(KEY_SEARCH_STRING, mSearchString);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (savedInstanceState != null) {
            mSearchString = savedInstanceState.getString(KEY_SEARCH_STRING);
        }

        mStoreRefList = StoreManager.getInstance().getCachedStores();

        // A missing cache yields an empty list and a logged warning rather than a failure, so the
        // fragment still shows an empty screen.
        if (mStoreRefList == null) {
            mStoreRefList = new ArrayList<>();
            Timber.w(new IllegalStateException("Unable to create SearchStoreFragment, list of cached stores is null"));
        }

        // Sorts the received list in place before it is handed to the adapter.
        Collections.sort(mStoreRefList, Util.STORE_REF_COMPARATOR);
        mStoreSearchAdapter = new StoreListAdapter(getActivity(), mStoreRefList);
        mStoreListView.setAdapter(mStoreSearchAdapter);
        mStoreListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
                UiUtil2.hideKeyBoard(getContext(), parent);
                // Positions are checked against the list view's current count, which reflects any
                // active filter. The store is taken from the adapter so it matches the filtered
                // row that was tapped.
                if (position >= 0 && position < mStoreListView.getCount()) {
                    mOnSearchSelectedStoreListener.onSearchSelectedStore(mStoreSearchAdapter.getItem(position));
                }
            }
        });
    }

    public void onStoreListUpdated(final ArrayList<StoreRef> storeRefs) {
        // The new list goes to a fresh adapter as given, without the sort applied in
        // onActivityCreated.
        mStoreRefList = storeRefs;
        mStoreSearchAdapter = new StoreListAdapter(getActivity(), mStoreRefList);
        mStoreListView.setAdapter(mStoreSearchAdapter);
    }

    interface OnSearchSelectedStoreListener {
        void onSearchSelectedStore(StoreRef storeRef);
    }
}
