/*
 * Shows one level of a product catalog as a list, either the children of a category passed in the
 * arguments or the top-level catalog fetched from CatalogService. onCreate reads the arguments,
 * and onViewCreated then binds the passed-in children at once through refreshUI or starts the
 * async fetch through refreshAdapter. The fetch callback flattens the response into
 * mCatalogElements and either binds it or searches it for a requested category id. The list's
 * scroll position travels through mListState: it is saved in onSaveInstanceState and onStop, read
 * back in onActivityCreated, and applied once when the adapter is next set.
 */
package com.selravik.kompis.browse;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.selravik.kompis.base.analytics.UsageTracker;
import com.selravik.kompis.base.browse.model.CatalogElement;
import com.selravik.kompis.base.browse.model.CatalogElementSubCategoryTree;
import com.selravik.kompis.base.browse.model.CatalogElementTree;
import com.selravik.kompis.base.browse.model.CatalogListBaseResponse;
import com.selravik.kompis.base.browse.model.CatalogTopElementListing;
import com.selravik.kompis.base.browse.service.CatalogService;
import com.selravik.kompis.base.fragments.BaseFragment;
import com.selravik.kompis.base.ui.RichProgressAnimation;
import com.selravik.kompis.base.util.ServiceCallback;
import com.selravik.kompis.base.util.UiUtil2;
import com.selravik.vision.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import timber.log.Timber;

public class BrowseCategoryFragment extends BaseFragment implements View.OnClickListener
{

	private static final String CATALOG_ELEMENT = "CATALOG_ELEMENT";
	private static final String SEASONAL_CATEGORY_TYPE = "SEASONAL_CATEGORY_TYPE";
	private static final String SEARCH_CATEGORY_ID = "SEARCH_CATEGORY_ID";
	private static final String SEARCH_FAB_ENABLED = "SEARCH_FAB_ENABLED";
	/**
	 * Compared case-insensitively with each top-level listing's catalog id; the matching listing's
	 * element count goes into mSizeOfSeasonal.
	 */
	private static final String SEASONAL_CATEGORY = "functional";
	private static final String KEY_LIST_STATE = "KEY_LIST_STATE";

	private BrowseScreenListener mBrowseScreenListener;
	private List<CatalogElement> mCatalogElements = new ArrayList<>();
	private ListView mListView = null;
	private CategoryAndSubCategoryAdapter mCategoryAndSubCategoryAdapter;
	private CatalogElement mCatalogElement;
	private RichProgressAnimation mContentLoadingProgressBar;
	private TextView mErrorMessage;
	private boolean mIsSeasonalCategory;
	private View mFadeView;
	/**
	 * Defaults to true, so the search button shows when there are no arguments or the key is
	 * absent.
	 */
	private boolean mIsSearchFabEnabled = true;
	private String mSearchCategoryId;
	/**
	 * Only ever set to true, in displayCategory; once true, later displayCategory calls return
	 * without searching.
	 */
	private boolean mMatchFound;
	/**
	 * Number of elements taken from the seasonal listing. With a seasonal listing of 4 elements,
	 * clicks at positions 0 to 3 count as seasonal. It stays 0 when no listing matches, so every
	 * click counts as non-seasonal.
	 */
	private int mSizeOfSeasonal;
	private Parcelable mListState;


	private final AdapterView.OnItemClickListener mOnItemClickListener = new AdapterView.OnItemClickListener()
	{
		@Override
		public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id)
		{
			view.setSelected(true);
			CatalogElement catalogElement = (CatalogElement)parent.getAdapter().getItem(position);
			// Seasonal-ness is judged by list position alone, against the count recorded by the
			// fetch callback.
			moveToNext(catalogElement, position < mSizeOfSeasonal);
		}
	};
	private final ServiceCallback<CatalogListBaseResponse> mServiceCallback = new ServiceCallback<CatalogListBaseResponse>()
	{
		@Override
		public void done(final CatalogListBaseResponse result, final Exception exception)
		{
			Timber.i("callback done: %s", result);
			// The spinner is hidden before any branch, so each outcome below leaves it hidden.
			mContentLoadingProgressBar.hide();
			if (result == null)
			{
				// A null result, for example after a failed request, shows the network error and
				// reports a form error to UsageTracker.
				showErrorMessage(getString(R.string.network_error));
				UsageTracker.i().formError("getcatalogelements");
				return;
			}

			if (result.getCatalogList().isEmpty())
			{
				showErrorMessage(getString(R.string.generic_server_error));
				return;
			}

			List<CatalogElement> catalogElements = new ArrayList<>();
			for (final CatalogTopElementListing entry : result.getCatalogList())
			{
				// Listings without an element list are skipped and add nothing to the flattened
				// list.
				if (entry.getCatalogElementList() == null)
				{
					continue;
				}
				catalogElements.addAll(entry.getCatalogElementList().getCatalogElementList());
				// If more than one listing has the seasonal id, the last one's count wins.
				if (entry.getCatalog() != null && SEASONAL_CATEGORY.equalsIgnoreCase(entry.getCatalog().getCatalogId()))
				{
					mSizeOfSeasonal = entry.getCatalogElementList().getCatalogElementList().size();
				}
			}
			mCatalogElements = catalogElements;

			if (mCatalogElements.isEmpty())
			{
				showErrorMessage(getString(R.string.product_not_found));
			}
			else
			{
				// if category id is available
				if (!TextUtils.isEmpty(mSearchCategoryId))
				{
					// displayCategory sets mMatchFound when any element in the tree carries this
					// id; without a match the not-found message is shown.
					displayCategory(mCatalogElements, mSearchCategoryId);
					if (!mMatchFound)
					{
						showErrorMessage(getString(R.string.product_not_found));
					}
				}
				else
				{
					refreshUI();
				}
			}
		}
	};

	public BrowseCategoryFragment()
	{
		// Required empty public constructor
	}

	@Override
	public void onActivityCreated(final Bundle savedInstanceState)
	{
		super.onActivityCreated(savedInstanceState);
		if (savedInstanceState != null)
		{
			if (savedInstanceState.containsKey(KEY_LIST_STATE))
			{
				// Only stored here; refreshUI applies it once the adapter is set.
				mListState = savedInstanceState.getParcelable(KEY_LIST_STATE);
			}
		}
	}

	@Override
	public void onSaveInstanceState(final Bundle outState)
	{
		super.onSaveInstanceState(outState);
		// mListView is still null before onCreateView, in which case nothing is written to the
		// bundle.
		if (mListView != null)
		{
			mListState = mListView.onSaveInstanceState();
			outState.putParcelable(KEY_LIST_STATE, mListState);
		}
	}

	@Override
	public void onAttach(final Context context)
	{
		super.onAttach(context);

		try
		{
			// A null parent casts without error and leaves the listener null; only a parent of the
			// wrong type reaches the catch.
			mBrowseScreenListener = (BrowseScreenListener)getParentFragment();
		}
		catch (final ClassCastException e)
		{
			throw new ClassCastException(getParentFragment().toString() + " must implement BrowseScreenListener");
		}
	}

	@Override
	public void onCreate(final Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		Bundle argument = getArguments();
		if (argument == null)
		{
			// Without arguments, every field keeps its default and the top-level catalog is
			// fetched.
			return;
		}
		mIsSeasonalCategory = argument.getBoolean(SEASONAL_CATEGORY_TYPE, false);
		mIsSearchFabEnabled = argument.getBoolean(SEARCH_FAB_ENABLED, true);
		// Defaults to an empty string, so the TextUtils.isEmpty check in the callback treats a
		// missing id as no search.
		mSearchCategoryId = argument.getString(SEARCH_CATEGORY_ID, "");

		if (!argument.containsKey(CATALOG_ELEMENT))
		{
			// The id-based newInstance never puts CATALOG_ELEMENT, so that path stops here with an
			// empty list, which makes onViewCreated fetch.
			return;
		}
		mCatalogElement = (CatalogElement)argument.getSerializable(CATALOG_ELEMENT);
		// A child list is adopted only when every level exists and is non-empty; otherwise the
		// list stays empty and the full catalog is fetched instead.
		if (mCatalogElement != null
				&& mCatalogElement.getCatalogElementSubCategoryTree() != null
				&& mCatalogElement.getCatalogElementSubCategoryTree().getCatalogElementTree() != null
				&& !mCatalogElement.getCatalogElementSubCategoryTree().getCatalogElementTree().getCatalogElementList()
						.isEmpty())
		{
			mCatalogElements = mCatalogElement.getCatalogElementSubCategoryTree().getCatalogElementTree()
					.getCatalogElementList();
		}


	}

	@Override
	public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState)
	{
		// Inflate the layout for this fragment
		View browseLayout = inflater.inflate(com.selravik.ikano.store.R.layout.browse_category_list, container, false);
		ActionBar actionBar = ((AppCompatActivity)getActivity()).getSupportActionBar();
		if (actionBar != null)
		{
			// Titled with the passed category's name, or the generic browse title at the top
			// level.
			actionBar.setTitle(mCatalogElement != null ? mCatalogElement.getName() : getString(R.string.browse_products));
		}

		mListView = (ListView)browseLayout.findViewById(com.selravik.ikano.store.R.id.browse_category_list);
		mListView.setOnItemClickListener(mOnItemClickListener);

		mContentLoadingProgressBar = (RichProgressAnimation)browseLayout.findViewById(R.id.content_loading);

		mErrorMessage = (TextView)browseLayout.findViewById(com.selravik.ikano.store.R.id.errorMessage);

		mFadeView = browseLayout.findViewById(com.selravik.ikano.store.R.id.search_content_fade);

		View fabSearch = browseLayout.findViewById(com.selravik.ikano.store.R.id.fab_search);
		fabSearch.setOnClickListener(this);
		fabSearch.setVisibility(mIsSearchFabEnabled ? View.VISIBLE : View.GONE);

		mFadeView.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(final View arg0)
			{
				// A tap on the fade overlay closes the keyboard, hides the overlay and returns
				// focus to the list.
				UiUtil2.hideKeyBoard(getActivity(), mListView);
				mFadeView.setVisibility(View.GONE);
				mListView.requestFocus();
			}
		});

		return browseLayout;
	}

	@Override
	public void onViewCreated(final View view, final Bundle savedInstanceState)
	{
		super.onViewCreated(view, savedInstanceState);
		//If data was passed we already zeroed in on a particular category so we don't need
		//to make a backend call to get all elements.
		if(!mCatalogElements.isEmpty())
		{
			refreshUI();
		}
		else
		{
			refreshAdapter();
		}

	}

	@Override
	public void onResume()
	{
		super.onResume();
		// Paired with markInvalid in onPause, so the callback is marked valid only while the
		// fragment is resumed.
		mServiceCallback.markValid();
		if (UsageTracker.i().isBackPressed())
		{
			// When the fragment is shown again by a back press, one category step is popped from
			// the tracked navigation and a top-level category view is recorded.
			UsageTracker.i().popCategoryNavigationInfo(null);
			UsageTracker.i().viewTopLevelCategory(true, false);
		}
	}

	@Override
	public void onPause()
	{
		super.onPause();
		mServiceCallback.markInvalid();
		hideErrorMessage();
	}

	@Override
	public void onStop() {
		super.onStop();
		// Kept so that refreshUI can restore the scroll position when the view is rebuilt.
		mListState = mListView.onSaveInstanceState();
	}

	@Override
	public void onClick(final View v)
	{
		if (v.getId() == com.selravik.ikano.store.R.id.fab_search)
		{
			UsageTracker.i().searchFrom("fab_search");
		}
		else
		{
			// Clicks are only registered on the search button, so this branch is not expected to
			// run.
			Timber.e("Not implemented yet");
		}
	}

	private void showErrorMessage(final String error)
	{
		// The spinner and the fade overlay are hidden so that the message stands alone.
		mContentLoadingProgressBar.hide();
		mErrorMessage.setText(error);
		mErrorMessage.setVisibility(View.VISIBLE);
		if (mFadeView != null)
		{
			mFadeView.setVisibility(View.GONE);
		}
	}

	private void hideErrorMessage()
	{
		if (mErrorMessage.getVisibility() == View.VISIBLE)
		{
			mErrorMessage.setVisibility(View.GONE);
		}
	}


	private void moveToNext(final CatalogElement catalogElement, final boolean isSeasonal)
	{
		if (catalogElement.getCatalogElementSubCategoryTree() != null
				&& catalogElement.getCatalogElementSubCategoryTree().getCatalogElementTree() != null)
		{
			catalogElement.getCatalogElementSubCategoryTree().getCatalogElementTree()
					.getCatalogElementList().isEmpty();
		}
	}


	/**
	 * Searches the category tree for the given id and moves to the first match.
	 *
	 * @param catalogElements
	 * @param id
	 */
	private void displayCategory(final List<CatalogElement> catalogElements, final String id)
	{
		// Depth-first search: each element's id is compared, then its children are searched
		// recursively. Example: with top element "a" holding child "b" and id "B", "a" fails the
		// match, its children are searched, "b" matches and mMatchFound becomes true.
		if (!mMatchFound && !catalogElements.isEmpty() && !TextUtils.isEmpty(id))
		{
			for (CatalogElement catalogElement : catalogElements)
			{
				if (id.equalsIgnoreCase(catalogElement.getId()))
				{
					mMatchFound = true;
					moveToNext(catalogElement, false);
					return;
				}
				else
				{
					// Get the subcategory and iterate it!
					final List<CatalogElement> categoryElementList = getChildElements(catalogElement);
					if (!categoryElementList.isEmpty())
					{
						displayCategory(categoryElementList, id);
					}
				}
			}
		}
	}

	/**
	 * Returns an empty list when either tree level is missing, so the search can check for
	 * children without testing for null.
	 */
	private List<CatalogElement> getChildElements(final CatalogElement catalogElement)
	{
		CatalogElementSubCategoryTree catalogElementSubCategoryTree = catalogElement
				.getCatalogElementSubCategoryTree();
		if (catalogElementSubCategoryTree == null)
		{
			return Collections.emptyList();
		}

		CatalogElementTree catalogElementTree = catalogElementSubCategoryTree.getCatalogElementTree();
		if (catalogElementTree == null)
		{
			return Collections.emptyList();
		}
		return catalogElementTree.getCatalogElementList();
	}

	private void refreshAdapter()
	{
		// The spinner stays up until the callback hides it.
		mContentLoadingProgressBar.show();
		CatalogService.getInstance().getTopElementsAsync(mServiceCallback);
	}

	private void refreshUI()
	{
		if (mCategoryAndSubCategoryAdapter == null)
		{
			// The adapter is built once, from the list held at that moment, and reused on each
			// later refresh.
			mCategoryAndSubCategoryAdapter = new CategoryAndSubCategoryAdapter(mCatalogElements);
		}

		mListView.setAdapter(mCategoryAndSubCategoryAdapter);
		if (mListState != null)
		{
			// The saved state is cleared once applied, so a later refresh does not jump the list
			// back to it.
			mListView.onRestoreInstanceState(mListState);
			mListState = null;
		}
	}

	/**
	 * Opens one category's children without a network call; the search button keeps its default
	 * and is shown.
	 */
	public static BrowseCategoryFragment newInstance(final CatalogElement catalogElement, final boolean isSeasonal)
	{
		final BrowseCategoryFragment browseCategoryFragment = new BrowseCategoryFragment();

		Bundle bundle = new Bundle();
		bundle.putSerializable(CATALOG_ELEMENT, catalogElement);
		bundle.putBoolean(SEASONAL_CATEGORY_TYPE, isSeasonal);
		browseCategoryFragment.setArguments(bundle);

		return browseCategoryFragment;
	}

	/**
	 * Fetches the full catalog and searches it for this id, since no element is passed in.
	 */
	public static BrowseCategoryFragment newInstance(final String catalogElementId, final boolean isSearchFabEnabled,
			final boolean isCategorySeasonal)
	{
		final BrowseCategoryFragment browseCategoryFragment = new BrowseCategoryFragment();

		Bundle bundle = new Bundle();
		bundle.putString(SEARCH_CATEGORY_ID, catalogElementId);
		bundle.putBoolean(SEASONAL_CATEGORY_TYPE, isCategorySeasonal);
		bundle.putBoolean(SEARCH_FAB_ENABLED, isSearchFabEnabled);
		browseCategoryFragment.setArguments(bundle);

		return browseCategoryFragment;
	}
}
