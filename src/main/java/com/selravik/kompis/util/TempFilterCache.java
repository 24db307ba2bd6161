/*
 * Keeps a single, lazily created store for product lists, filter and sort data, a product count, a
 * reset flag and three indexes, all of it kept as plain fields behind getters and setters. Callers
 * put values in with the cache and set methods and read them back later from the same instance.
 * resetFilterCache clears most of the state at once, while resetIndex and
 * resetAllCachedRetailItemComm clear narrower subsets. Only getInstance is synchronized; the other
 * methods read and write fields with no locking.
 */
package com.selravik.kompis.util;

import com.selravik.kompis.base.browse.model.Filter;
import com.selravik.kompis.base.browse.model.Value;
import com.selravik.kompis.base.filter.model.AppliedFilters;
import com.selravik.kompis.base.filter.model.AvailableFilters;
import com.selravik.kompis.base.products.model.RetailItemCommunication;

import java.util.ArrayList;
import java.util.List;

/**
 * Temporarily caches filter, sort and product list data.
 */
public class TempFilterCache {
    /**
     * Set on the first getInstance call and never cleared in this class, so the same store is
     * shared for as long as the class stays loaded.
     */
    private static TempFilterCache sInstance;
    /**
     * The original and current lists are always cleared together, by resetFilterCache and by
     * resetAllCachedRetailItemComm.
     */
    private List<RetailItemCommunication> mOrignalCachedRetailItemComm;
    private List<RetailItemCommunication> mCurrentCachedRetailItemComm;
    /**
     * Unlike most fields, this list is not touched by resetFilterCache, so it survives a filter
     * reset until setFilters replaces it.
     */
    private ArrayList<Filter> filters;
    private int mOriginalProductCount;
    private AvailableFilters mAvailableCachedFilter;
    private ArrayList<Value> mCachedSortList;
    private ArrayList<Value> mPrevSortList;
    private AvailableFilters mAvailableCurrentCachedFilter;
    private AvailableFilters mAvalaiblePrevFilters;
    private AppliedFilters mAppliedCurrentCachedFilters;
    private boolean mResetFilters;
    /**
     * All three indexes start at 0 and go back to 0 on both resetFilterCache and resetIndex.
     */
    private int mColorIndex;
    private int mCategoryIndex;
    private int mPriceIndex;

    /**
     * The private constructor means instances can only come from getInstance.
     */
    private TempFilterCache() {
    }


    /**
     * Being synchronized, two threads that call this at the same moment before the first creation
     * still get one shared instance.
     */
    public static synchronized TempFilterCache getInstance() {
        if (sInstance == null) {
            sInstance = new TempFilterCache();
        }
        return sInstance;
    }

    public List<RetailItemCommunication> getCurrentCachedRetailItemComm() {
        return mCurrentCachedRetailItemComm;
    }

    /**
     * The caller's list reference itself is stored, so later changes to that list show through
     * getCurrentCachedRetailItemComm.
     */
    public void cacheCurrentRetailItemComm(final List<RetailItemCommunication> retailItemCommunicationv) {
        mCurrentCachedRetailItemComm = retailItemCommunicationv;
    }

    public List<RetailItemCommunication> getOrignalCachedProductListData() {
        return mOrignalCachedRetailItemComm;
    }

    public void cacheOrignalRetailItemComm(final List<RetailItemCommunication> retailItemCommunication) {
        mOrignalCachedRetailItemComm = retailItemCommunication;
    }

    public ArrayList<Filter> getFilters() {
        return filters;
    }

    /**
     * The list is stored by reference, as with the other setters here.
     */
    public void setFilters(ArrayList<Filter> filters) {
        this.filters = filters;
    }

    public int getOriginalProductCount() {
        return mOriginalProductCount;
    }

    public void cacheOriginalProductCount(final int originalProductCount) {
        mOriginalProductCount = originalProductCount;
    }

    /**
     * @return The cached available filters
     */
    public AvailableFilters getAvailableCachedFilter() {
        return mAvailableCachedFilter;
    }

    /**
     * @param availableCachedFilter The available filters to cache
     */
    public void setAvailableCachedFilter(final AvailableFilters availableCachedFilter) {
        mAvailableCachedFilter = availableCachedFilter;
    }

    /**
     * @return The cached sort list
     */
    public ArrayList<Value> getCachedSortList() {
        return mCachedSortList;
    }

    /**
     * @param cachedSortList The sort list to cache
     */
    public void setCachedSortList(final ArrayList<Value> cachedSortList) {
        mCachedSortList = cachedSortList;
    }

    /**
     * @return The cached filter
     */
    public AvailableFilters getAvailableCurrentCachedFilter() {
        return mAvailableCurrentCachedFilter;
    }

    /**
     * @param availableCurrentCachedFilter The cached filter
     */
    public void setAvailableCurrentCachedFilter(final AvailableFilters availableCurrentCachedFilter) {
        this.mAvailableCurrentCachedFilter = availableCurrentCachedFilter;
    }

    /**
     * @return The Applied filter object
     */
    public AppliedFilters getAppliedCurrentCachedFilters() {
        return mAppliedCurrentCachedFilters;
    }

    /**
     * @param appliedCurrentCachedFilters The Applied filter object
     */
    public void setAppliedCurrentCachedFilters(final AppliedFilters appliedCurrentCachedFilters) {
        this.mAppliedCurrentCachedFilters = appliedCurrentCachedFilters;
    }

    /**
     * @return True if the filter is reset, else false
     */
    public boolean isResetFilters() {
        return mResetFilters;
    }

    /**
     * @param resetFilters True if the filter is reset, else false
     */
    public void setResetFilters(final boolean resetFilters) {
        mResetFilters = resetFilters;
    }


    /**
     * Kept apart from the current filter so a caller can hold both at once; resetFilterCache nulls
     * it along with the rest.
     */
    public void setPrevFilter(final AvailableFilters prevCachedFilter) {
        mAvalaiblePrevFilters = prevCachedFilter;
    }

    public AvailableFilters getPrevFilter() {
        return mAvalaiblePrevFilters;
    }

    /**
     * Stores the previous sort list separately from the current sort list.
     */
    public void setPrevSortList(final ArrayList<Value> sortList) {
        mPrevSortList = sortList;
    }

    public ArrayList<Value> getPrevSortList() {
        return mPrevSortList;
    }

    /**
     * Nulls every object field except filters and resets the indexes to 0; mOriginalProductCount
     * and mResetFilters keep their values.
     */
    public void resetFilterCache() {

        mAvailableCachedFilter = null;
        mCachedSortList = null;
        mPrevSortList = null;
        mAvailableCurrentCachedFilter = null;
        mAppliedCurrentCachedFilters = null;
        mAvalaiblePrevFilters = null;
        mOrignalCachedRetailItemComm = null;
        mCurrentCachedRetailItemComm = null;
        mColorIndex = 0;
        mCategoryIndex = 0;
        mPriceIndex = 0;
    }

    /**
     * Only the three indexes are zeroed; lists, filters and sort data stay cached.
     */
    public void resetIndex() {
        mColorIndex = 0;
        mCategoryIndex = 0;
        mPriceIndex = 0;
    }

    /**
     * Reset original and current cached retail item comm data.
     */
    public void resetAllCachedRetailItemComm() {

        // Filter, sort and index state are left as they were; only the two product lists are
        // dropped.
        mOrignalCachedRetailItemComm = null;
        mCurrentCachedRetailItemComm = null;
    }

    public int getColorIndex() {
        return mColorIndex;
    }

    public void setColorIndex(int colorIndex) {
        this.mColorIndex = colorIndex;
    }

    public int getCategoryIndex() {
        return mCategoryIndex;
    }

    public void setCategoryIndex(int categoryIndex) {
        this.mCategoryIndex = categoryIndex;
    }

    public int getPriceIndex() {
        return mPriceIndex;
    }

    public void setPriceIndex(int priceIndex) {
        this.mPriceIndex = priceIndex;
    }
}
