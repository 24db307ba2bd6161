/*
 * Serves search data from two sources: suggestions and top searches fetched from a Retrofit
 * service keyed by the configured retail and language codes, and recent phrases read and written
 * through a DAO taken from SearchDatabase. The remote methods return a Single that yields an empty
 * list when either code is missing or the response is unsuccessful. The write methods hand their
 * DAO call to the io scheduler and only log failures. One instance is created lazily through a
 * holder class, and its DAO is obtained from the application context at construction.
 */
package com.selravik.kompis.search;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import com.selravik.kompis.IkeaApplication;
import com.selravik.kompis.base.AppConfigManager;
import com.selravik.kompis.base.network.RetrofitHelper;
import com.selravik.kompis.base.util.StringUtil;
import com.selravik.kompis.search.db.SearchDatabase;
import com.selravik.kompis.search.db.dao.RecentSearchPhraseDao;
import com.selravik.kompis.search.db.entity.RecentEntity;
import com.selravik.kompis.search.model.DisplayItems;
import com.selravik.kompis.search.model.TopSearches;
import com.selravik.kompis.search.network.SearchService;

import io.reactivex.Flowable;
import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import timber.log.Timber;

public class SearchRepository {

    private final RecentSearchPhraseDao mRecentSearchPhraseDao;

    private SearchRepository() {
        // The DAO is fetched once here, so every caller of getInstance shares the same one for as
        // long as the static instance lives.
        mRecentSearchPhraseDao = SearchDatabase.getInstance(IkeaApplication.getContext()).getSearchRecentDao();
    }

    public static SearchRepository getInstance() {
        return LazyHolder.INSTANCE;
    }

    public Single<List<DisplayItems>> searchSuggestions(final String searchPhrase) {

        final AppConfigManager instance = AppConfigManager.getInstance();
        final String retailCode = instance.getRetailCode();
        final String languageCode = instance.getLanguageCode();

        // Default result that is returned as is when configuration is incomplete, so missing codes
        // give an empty list rather than an error.
        Single<List<DisplayItems>> search = Single.just(Collections.emptyList());
        // Both codes are passed to the service call, so if either is null or empty no request is
        // built at all.
        if (retailCode == null || TextUtils.isEmpty(retailCode) || languageCode == null || TextUtils.isEmpty(languageCode)) {
            return search;
        }

        // A new service proxy is created from RetrofitHelper's Retrofit on every call.
        final SearchService searchService = RetrofitHelper.getRetrofit().create(SearchService.class);
        final HashMap<String, String> query = new HashMap<>();
        // The phrase is sent as the q query parameter; typing "sofa" sends q=sofa.
        query.put("q", searchPhrase);
        search = searchService.suggestions(retailCode, languageCode, query).map(response -> {
            // Unsuccessful responses and missing bodies both map to an empty list; other failures
            // raised by the call still reach the subscriber as errors of the Single.
            return response.isSuccessful() && response.body() != null
                    ? response.body().getSortedItems() : Collections.emptyList();
        });

        return search;
    }

    public Single<List<TopSearches.TopSearchPhrases>> getTopSearches(){

        final AppConfigManager instance = AppConfigManager.getInstance();
        final String retailCode = instance.getRetailCode();
        final String languageCode = instance.getLanguageCode();

        Single<List<TopSearches.TopSearchPhrases>> topSearches = Single.just(Collections.emptyList());
        if (retailCode == null || TextUtils.isEmpty(retailCode) || languageCode == null || TextUtils.isEmpty(languageCode)) {
            return topSearches;
        }

        final SearchService searchService = RetrofitHelper.getRetrofit().create(SearchService.class);
        // Same handling as searchSuggestions: an unsuccessful response or a null body yields an
        // empty list of phrases.
        topSearches = searchService.topSearches(retailCode, languageCode).map(response -> {
            return response.isSuccessful() && response.body() != null
                    ? response.body().getTopSearchPhrases() : Collections.emptyList();
        });

        return topSearches;
    }

    /**
     * An empty phrase selects the by-time query, otherwise the DAO filters by phrase; both are
     * scoped to the current language code, so each language has its own history.
     */
    public Flowable<List<RecentEntity>> getRecentSearchPhrases(final String searchPhrase) {
        if(StringUtil.isEmpty(searchPhrase)) {
            return mRecentSearchPhraseDao.recentSearchesByTime(AppConfigManager.getInstance().getLanguageCode());
        }else {
            return mRecentSearchPhraseDao.recentSearchesByPhrase(searchPhrase, AppConfigManager.getInstance().getLanguageCode());
        }
    }

    @SuppressLint("CheckResult")
    public void saveSearchPhrase(final String searchPhrase) {
        // Empty phrases are dropped, so a blank search never enters the history.
        if (StringUtil.isEmpty(searchPhrase)) {
            return;
        }
        // observeOn moves the subscriber, and so the DAO insert, onto the io scheduler, off the
        // calling thread; the returned disposable is discarded, so the write cannot be cancelled.
        Single.just(searchPhrase)
                .observeOn(Schedulers.io())
                .subscribe(item -> {
                    // The language code is read when the insert runs, not when saveSearchPhrase
                    // was called.
                    mRecentSearchPhraseDao.insert(new RecentEntity(item, AppConfigManager.getInstance().getLanguageCode()));
                }, error -> {
                    Timber.d(error, "Insert search phrase failed.");
                });
    }

    @SuppressLint("CheckResult")
    public void removeSearchPhrase(final RecentEntity recentEntity) {
        // Same io hand-off as saveSearchPhrase; the entity is passed directly to the DAO's remove.
        Single.just(recentEntity)
                .observeOn(Schedulers.io())
                .subscribe(mRecentSearchPhraseDao::remove, error -> {
                    Timber.d(error, "Insert search phrase failed.");
                });
    }

    @SuppressLint("CheckResult")
    public void removeAll() {
        // The emitted string only triggers the subscriber; it is ignored and the DAO's removeAll
        // is called.
        Single.just("deleteAll")
                .observeOn(Schedulers.io())
                .subscribe(item -> {
                    mRecentSearchPhraseDao.removeAll();
                }, error -> {
                    Timber.d(error, "Insert search phrase failed.");
                });
    }

    private static class LazyHolder {
        /**
         * The JVM initializes LazyHolder on the first getInstance call and runs that
         * initialization once even with concurrent callers, so no explicit locking is needed.
         */
        private static final SearchRepository INSTANCE = new SearchRepository();
    }

}
