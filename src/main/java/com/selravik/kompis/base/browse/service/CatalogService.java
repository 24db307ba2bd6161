/*
 * Declares the catalog service contract and supplies the state and helpers shared by
 * implementations. getInstance lazily creates a single CatalogAwsService. Subclasses fill the
 * protected fields mCatalog, mCatalogNew and mRoomData from network or cache results. The sorting
 * helpers recursively order category trees by name, one level at a time, and filterJunkData prunes
 * incomplete items from search results.
 */
package com.selravik.kompis.base.browse.service;

import com.selravik.kompis.base.AppCache;
import com.selravik.kompis.base.browse.model.CatalogElement;
import com.selravik.kompis.base.browse.model.CatalogElementList;
import com.selravik.kompis.base.browse.model.CatalogListBaseResponse;
import com.selravik.kompis.base.browse.model.CatalogListNewBaseResponse;
import com.selravik.kompis.base.browse.model.CatalogTopElementListing;
import com.selravik.kompis.base.browse.model.ProductListing;
import com.selravik.kompis.base.browse.model.ProductModel;
import com.selravik.kompis.base.filter.model.AppliedFilters;
import com.selravik.kompis.base.model.RoomData;
import com.selravik.kompis.base.products.model.RetailItemCommunication;
import com.selravik.kompis.base.util.ServiceCallback;

import java.text.Collator;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

public abstract class CatalogService {

    /**
     * Set once by getInstance; guarded by the synchronized method, not by volatile.
     */
    private static CatalogService sInstance;
    protected CatalogListBaseResponse mCatalog;
    protected CatalogListNewBaseResponse mCatalogNew;
    protected RoomData mRoomData;

    /**
     * A Collator is taken for each comparison, so names are ordered by the default locale's rules
     * rather than by raw char codes, e.g. accented letters sort next to their base letters.
     */
    private final Comparator<CatalogElement> mCatalogElementComparator = (e1, e2) -> {
        Collator myCollator = Collator.getInstance();
        return myCollator.compare(e1.getName(), e2.getName());
    };
    private final Comparator<CatalogElementList> mCatalogElementListComparator = (e1, e2) -> {
        Collator myCollator = Collator.getInstance();
        return myCollator.compare(e1.getName(), e2.getName());
    };

    protected CatalogService() {
    }

    /**
     * Synchronized so that two threads calling it first at the same time cannot create two
     * instances.
     */
    public static synchronized CatalogService getInstance() {
        if (sInstance == null) {
            sInstance = new CatalogAwsService();
        }
        return sInstance;
    }

    /**
     * Mutates the listing's own item list through the iterator, which avoids a
     * ConcurrentModificationException, and returns the same object it received.
     */
    protected static ProductListing filterJunkData(ProductListing productListingInfo) {
        // Removes entries that have no item number or no item type
        Iterator<RetailItemCommunication> iterator = productListingInfo.getRetailItemComm().iterator();
        while (iterator.hasNext()) {
            RetailItemCommunication retailitemComm = iterator.next();
            if(retailitemComm.getItemNo() == null || retailitemComm.getItemType() == null) {
                iterator.remove();
            }
        }
        return productListingInfo;
    }

    public abstract void getRoomsData(ServiceCallback<RoomData> callback);

    public abstract void getTopElementsAsyncNew(ServiceCallback<CatalogListNewBaseResponse> topCatalogElementsCallback);

    public abstract void getTopElementsAsync(ServiceCallback<CatalogListBaseResponse> topCatalogElementsCallback);

    /**
     * The implementation sends the int as the page index.
     */
    public abstract void getCatalogElementsAsyncNew(String category, String sort, int page, String filter, final ServiceCallback<ProductModel> catalogElementsCallback);

    /**
     * Starts a top catalog fetch without a callback, which only fills mCatalogNew and AppCache.
     */
    public void getTopElementsAsync() {
        getTopElementsAsyncNew(null);
    }

    public abstract void searchItemAsync(String searchString, AppliedFilters filter, int index, final ServiceCallback<ProductListing> callback);

    public abstract void searchItemAsyncNew(String searchString, String chapterId, CATALOG_TYPE catalogType, String filter, int sort, String token, int pageCount, String filters, final ServiceCallback<ProductModel> callback);

    public abstract void specialDeepLinkSearch(String searchString, String dataSource, AppliedFilters filter, int index, int pcount, String token, String sortOrder, String filterJson, final ServiceCallback<ProductModel> callback);


    /**
     * Clears only the in-memory mCatalog; mCatalogNew, mRoomData and AppCache are left as they
     * are.
     */
    public void resetCachedCatalogInfo () {
        mCatalog = null;
    }

    public void removeCatalogFromCache() {
        mCatalog = null;
        // Besides clearing mCatalog, resets AppCache as a whole, so later fetches of the top
        // catalog or the room data go to the network.
        AppCache.getInstance().resetAppCache();
    }

    public CatalogListBaseResponse getCachedCatalogInfo() {
        return mCatalog;
    }

    /**
     * Sorts each top-level listing's element list in place. Null listings and empty lists are
     * skipped, and the top-level order is left unchanged.
     */
    protected void sortCatalog(CatalogListBaseResponse catalogListResponse) {
        for (CatalogTopElementListing topElementListing : catalogListResponse.getCatalogList()) {
            if (topElementListing != null && topElementListing.getCatalogElementList() != null
                    && !topElementListing.getCatalogElementList().getCatalogElementList().isEmpty()) {
                sortCatalog(topElementListing.getCatalogElementList().getCatalogElementList());
            }
        }
    }

    /**
     * Leaves the top-level list in server order and sorts only the subcategory lists below each
     * entry.
     */
    protected void sortCatalogNew(CatalogListNewBaseResponse catalogListResponse) {
        for (CatalogElementList elementList : catalogListResponse.getCatalogList()) {
            if (elementList != null && elementList.getSubCategories() != null
                    && !elementList.getSubCategories().isEmpty()) {
                sortCatalogNew(elementList.getSubCategories());
            }
        }
    }

    /**
     * Sorts this level first, then recurses into each element's nested tree, so every level ends
     * up ordered depth-first. Elements without a nested tree or with an empty one end the
     * recursion.
     */
    private void sortCatalog(List<CatalogElement> catalogElementList) {
        Collections.sort(catalogElementList, mCatalogElementComparator);
        for (CatalogElement element : catalogElementList) {
            if ((element.getCatalogElementSubCategoryTree() != null) &&
                    (element.getCatalogElementSubCategoryTree().getCatalogElementTree() != null) &&
                    (!element.getCatalogElementSubCategoryTree().getCatalogElementTree().getCatalogElementList().isEmpty())) {
                sortCatalog(element.getCatalogElementSubCategoryTree().getCatalogElementTree().getCatalogElementList());
            }
        }
    }

    /**
     * Same recursion for the newer model: it sorts the list, then descends into each non-empty
     * subcategory list.
     */
    private void sortCatalogNew(List<CatalogElementList> catalogElementList) {
        Collections.sort(catalogElementList, mCatalogElementListComparator);
        for (CatalogElementList element : catalogElementList) {
            if (element.getSubCategories() != null &&
                    !element.getSubCategories().isEmpty()) {
                sortCatalogNew(element.getSubCategories());
            }
        }
    }

    /**
     * Selects the search endpoint in searchItemAsyncNew; values other than SPECIAL_PRODUCT,
     * GENA_PAGE and CATALOG_PLP fall through to the general search.
     */
    public enum CATALOG_TYPE {

        SIK_SEARCH,
        SPECIAL_PRODUCT,
        GENA_PAGE,
        PLP,
        CATALOG_PLP,
        NONE
    }

}
