/*
 * Drives the search suggestion screen. The constructor stores the repository and flags and then
 * calls callInstantSearch, which turns edits of the bound search phrase into debounced suggestion
 * requests and also loads recent and popular phrases once. Results reach the screen through
 * adapters, LiveData and ObservableField flags, all updated on the main thread. Taps in row view
 * models come back through one SearchNavigation instance and leave as one-shot ActionLiveData
 * events. Every subscription lives in one CompositeDisposable, which onCleared or cleanUp clears.
 */
package com.selravik.kompis.search.viewmodel;

import android.os.Handler;
import android.os.Looper;

import androidx.databinding.Observable;
import androidx.databinding.ObservableField;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selravik.kompis.base.databindings.RecyclerViewInitializer;
import com.selravik.kompis.base.util.JavaUtil;
import com.selravik.kompis.base.view.ActionLiveData;
import com.selravik.kompis.search.SearchRepository;
import com.selravik.kompis.search.adapter.RecentSearchAdapter;
import com.selravik.kompis.search.adapter.SuggestSearchAdapter;
import com.selravik.kompis.search.db.entity.RecentEntity;
import com.selravik.kompis.search.model.DisplayItems;
import com.selravik.kompis.search.model.TopSearches;
import com.selravik.kompis.search.model.instantSearch.Category;
import com.selravik.kompis.search.model.instantSearch.Product;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import timber.log.Timber;

public class SuggestSearchViewModel extends ViewModel {

    /**
     * Debounce window in milliseconds: keystrokes less than 200 ms apart collapse into one
     * suggestion request.
     */
    private static final int SEARCH_PHRASE_API_DEBOUCE = 200;
    /**
     * A phrase must be longer than this: "a" (length 1) clears suggestions, while "ab" (length 2)
     * fires a request.
     */
    private static final int SEARCH_PHRASE_THRESHOLD = 1;

    /**
     * The three action streams carry one-shot navigation events that the screen observes: open
     * product, open category and search phrase.
     */
    private final ActionLiveData<Product> mProductsActionLiveData = new ActionLiveData<>();
    private final ActionLiveData<Category> mCategoryActionLiveData = new ActionLiveData<>();
    private final ActionLiveData<String> mSearchPhraseActionLiveData = new ActionLiveData<>();
    private final MutableLiveData<List<TopSearches.TopSearchPhrases>> mPopularSearchResult = new MutableLiveData<>();
    private final MutableLiveData<List<RecentEntity>> mRecentSearchResult = new MutableLiveData<>();
    public final ObservableField<Boolean> isPopularSearchLoaded = new ObservableField<>();
    public final ObservableField<Boolean> isInstantSearchEnable = new ObservableField<>();
    public final ObservableField<Boolean> isShowRecentSearch = new ObservableField<>();
    private final ActionLiveData<Boolean> showClearRecentHistory = new ActionLiveData<>();
    /**
     * Set only from the constructor argument, but exposed through getIsNetworkConnect;
     * checkIsConnected reads it each time a request is about to be made.
     */
    private final ObservableField<Boolean> isConnectedToNetwork = new ObservableField<>();

    /**
     * One navigation instance is shared by both adapters and every row view model. It turns row
     * callbacks into actions on the matching ActionLiveData.
     */
    private final SearchNavigation mSearchNavigation = new SearchNavigation() {
        @Override
        public void openProduct(Product product) {
            mProductsActionLiveData.sendAction(product);
        }

        @Override
        public void openCategory(Category category) {
            mCategoryActionLiveData.sendAction(category);
        }

        @Override
        public void search(String phrase) {
            mSearchPhraseActionLiveData.sendAction(phrase);
        }
    };

    private final SuggestSearchAdapter mSuggestSearchAdapter =
            new SuggestSearchAdapter(mSearchNavigation);

    private final RecentSearchAdapter mRecentSearchAdapter =
            new RecentSearchAdapter(mSearchNavigation);

    /**
     * Two-way bound to the search input; each property change is pushed into the Rx stream built
     * in callInstantSearch.
     */
    @SuppressWarnings("WeakerAccess")
    private final ObservableField<String> mSearchPhrase = new ObservableField<>("");
    /**
     * Starts on the recent-search adapter. The first debounced phrase switches it to the
     * suggestion adapter, and nothing in this class switches it back.
     */
    private final ObservableField<RecyclerView.Adapter> mDataAdapter =
            new ObservableField<>(mRecentSearchAdapter);

    private final CompositeDisposable mCompositeDisposable = new CompositeDisposable();

    /**
     * Handle to the latest suggestion request. It is kept so a newer phrase can dispose the older
     * request before that one delivers stale results.
     */
    private Disposable mSuggestionDisposable;

    private final RecyclerViewInitializer mRecyclerViewInitializer =
            (view) -> view.setLayoutManager(new LinearLayoutManager(view.getContext()));

    private final SearchRepository mSearchRepository;
    private final boolean mIsNewSearchFeaturesEnabled;

    /**
     * Private so instances come only from Factory. callInstantSearch runs last because it needs
     * the repository and flags already set.
     */
    private SuggestSearchViewModel(SearchRepository searchRepository,
                                   boolean isSearchSuggestionsEnabled,
                                   boolean isInternetConnect) {
        mSearchRepository = searchRepository;
        mIsNewSearchFeaturesEnabled = isSearchSuggestionsEnabled;
        isConnectedToNetwork.set(isInternetConnect);
        callInstantSearch();
    }

    public void callInstantSearch(){
        mCompositeDisposable.add(
                io.reactivex.Observable.<String>create(e -> {
                    Observable.OnPropertyChangedCallback cb = new Observable
                            .OnPropertyChangedCallback() {
                        @Override
                        public void onPropertyChanged(Observable sender, int propertyId) {
                            e.onNext(mSearchPhrase.get());
                        }
                    };
                    mSearchPhrase.addOnPropertyChangedCallback(cb);
                    e.setCancellable(() -> mSearchPhrase.removeOnPropertyChangedCallback(cb));
                }).debounce(SEARCH_PHRASE_API_DEBOUCE, TimeUnit.MILLISECONDS).filter(s -> {
                    // Suggestions are requested only when the phrase is longer than the threshold
                    // and the feature flag is on. For example, "ab" with the flag on passes, while
                    // "ab" with the flag off is dropped.
                    final boolean show = s.length() > SEARCH_PHRASE_THRESHOLD && mIsNewSearchFeaturesEnabled;
                    // Every debounced phrase, including short ones, is passed to the suggestion
                    // adapter, so it always knows the current text.
                    new Handler(Looper.getMainLooper()).post(() -> mSuggestSearchAdapter.setCurrentSearchPhrase(s));
                    mDataAdapter.set(mSuggestSearchAdapter);
                    // A phrase that is filtered out also clears the shown suggestions and drops
                    // the instant-search flag, so results for a longer earlier phrase don't
                    // linger.
                    if (!show) {
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                mSuggestSearchAdapter.updateData(Collections.emptyList(), "");
                                isInstantSearchEnable.set(false);
                            }
                        });
                    }

                    return show;
                }).subscribe(s -> {
                    // When offline no request is made, and the suggestions already shown stay as
                    // they are.
                    if (!checkIsConnected()){
                        return;
                    }
                    // Removing the handle from the CompositeDisposable also disposes it, which
                    // cancels an in-flight request for the previous phrase.
                    if (mSuggestionDisposable != null) {
                        mCompositeDisposable.remove(mSuggestionDisposable);
                    }
                    // Fetches suggestions for s, flattens the list, drops items whose isValid is
                    // false, rebuilds the list, then updates the adapter and flag on the main
                    // thread.
                    mCompositeDisposable.add(mSuggestionDisposable =
                            mSearchRepository
                                    .searchSuggestions(s)
                                    .toObservable()
                                    .flatMapIterable((item) -> item)
                                    .filter(DisplayItems::isValid)
                                    .toList()
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(list -> {
                                        mSuggestSearchAdapter.updateData(
                                                list,
                                                s);
                                        isInstantSearchEnable.set(true);
                                    }, e -> {
                                        Timber.d(e, "Something went wrong with the text observer.");
                                        mSuggestSearchAdapter.updateData(
                                                Collections.emptyList(),
                                                "");
                                        isInstantSearchEnable.set(false);
                                    })
                    );
                }, throwable -> {
                    Timber.d(throwable, "Something went wrong with the text observer.");
                    mSuggestSearchAdapter.updateData(
                            Collections.emptyList(),
                            "");
                    isInstantSearchEnable.set(false);
                }, () -> Timber.d("Done with suggestions.")));

        //popular and recent search
        triggerRecentSearchPhraseUpdate(JavaUtil.safeValue(mSearchPhrase.get(), ""));
        // The recent phrases above are queried once with the phrase current at call time, and top
        // searches are loaded once; neither is refreshed as the user types.
        getPopularSearch();
    }

    /**
     * Skipped entirely when offline. On success it publishes the list and sets the loaded flag; on
     * error it publishes an empty list and clears the flag.
     */
    private void getPopularSearch(){
        if (!checkIsConnected()){
            return;
        }

        mCompositeDisposable.add(
              mSearchRepository.getTopSearches()
                          .observeOn(AndroidSchedulers.mainThread())
                          .subscribe(topSearchPhrases -> {
                                      mPopularSearchResult.setValue(topSearchPhrases);
                                      isPopularSearchLoaded.set(true);
                                },
                              throwable -> {
                                  Timber.d(throwable,"Something went wrong when fetching top searches.");
                                  mPopularSearchResult.setValue(Collections.emptyList());
                                  isPopularSearchLoaded.set(false);
                              }
                      )
        );
    }

    /**
     * A null or empty result hides the recent section but leaves the previous list value in place.
     * Only an error replaces the list with an empty one.
     */
    private void triggerRecentSearchPhraseUpdate(String currentSearchPhrase) {
        mCompositeDisposable.add(mSearchRepository.getRecentSearchPhrases(currentSearchPhrase)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(recentEntities -> {
                            if(recentEntities != null && recentEntities.size() > 0) {
                                mRecentSearchResult.setValue(recentEntities);
                                isShowRecentSearch.set(true);
                            } else {
                                isShowRecentSearch.set(false);
                            }
                        }, throwable -> {
                            Timber.d(throwable,"Something went wrong when fetching top searches.");
                            mRecentSearchResult.setValue(Collections.emptyList());
                            isShowRecentSearch.set(false);
                        }
                ));
    }

    /**
     * True only when the field holds Boolean.TRUE; an unset (null) value or any exception counts
     * as offline.
     */
    private Boolean checkIsConnected(){
        try {
            return isConnectedToNetwork != null &&
                    isConnectedToNetwork.get() != null &&
                    isConnectedToNetwork.get();
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Bound by the screen's list, which swaps adapters whenever this field changes.
     */
    public ObservableField<RecyclerView.Adapter> getDataAdapter() {
        return mDataAdapter;
    }

    /**
     * clear() disposes every subscription but leaves the composite usable, unlike dispose().
     */
    @Override
    protected void onCleared() {
        mCompositeDisposable.clear();
    }

    public ActionLiveData<Product> getProductAction() {
        return mProductsActionLiveData;
    }

    public ActionLiveData<Category> getCategoryAction() {
        return mCategoryActionLiveData;
    }

    public ActionLiveData<String> getSearchPhraseAction() {
        return mSearchPhraseActionLiveData;
    }

    public MutableLiveData<List<TopSearches.TopSearchPhrases>> getPopularSearchResult() {
        return mPopularSearchResult;
    }

    public MutableLiveData<List<RecentEntity>> getRecentSearchResult() {
        return mRecentSearchResult;
    }

    public ActionLiveData<Boolean> getShowClearRecentHistory() { return showClearRecentHistory; }

    public ObservableField<Boolean> getIsNetworkConnect() { return isConnectedToNetwork;}

    /**
     * Deletes nothing itself; it only emits an action so an observer can confirm the deletion and
     * carry it out.
     */
    public void deleteAllRecent(){
        showClearRecentHistory.sendAction(true);
    }

    /**
     * Same effect as onCleared. Afterwards edits of the phrase produce no suggestions until
     * callInstantSearch is called again.
     */
    public void cleanUp() {
        mCompositeDisposable.clear();
    }

    @SuppressWarnings("unused")
    public RecyclerViewInitializer getInitializer() {
        return mRecyclerViewInitializer;
    }

    @SuppressWarnings("unused")
    public ObservableField<String> getSearchPhrase() {
        return mSearchPhrase;
    }

    /**
     * Callbacks that row view models use to report taps; the view model's own implementation turns
     * them into actions.
     */
    public interface SearchNavigation {
        void openProduct(final Product product);
        void openCategory(final Category category);
        void search(final String searchData);
    }

    /**
     * Passes the repository and flags into the private constructor. It ignores modelClass and
     * always builds a SuggestSearchViewModel.
     */
    public static class Factory extends ViewModelProvider.NewInstanceFactory {

        private final SearchRepository mSearchRepository;
        private final boolean mIsSuggestionsEnabled;
        private final boolean mIsInternetConnect;

        /**
         * Creates a {@code Factory} for {@link SuggestSearchViewModel}.
         *
         * @param searchRepository The search repository to provide.
         * @param isSearchSuggestionsEnabled Flag indicating if search suggestions are enabled.
         * @param isConnectToNetwork Flag indicating if the device is connected to the network.
         */
        public Factory(SearchRepository searchRepository,
                       boolean isSearchSuggestionsEnabled,
                       boolean isConnectToNetwork) {
            super();
            mSearchRepository = searchRepository;
            mIsSuggestionsEnabled = isSearchSuggestionsEnabled;
            mIsInternetConnect = isConnectToNetwork;
        }

        /**
         * The cast is unchecked, so asking this factory for any other ViewModel class fails with
         * ClassCastException at the caller's assignment.
         */
        @Override
        public <T extends ViewModel> T create(Class<T> modelClass) {
            //noinspection unchecked
            return (T) new SuggestSearchViewModel(mSearchRepository,
                                                  mIsSuggestionsEnabled,
                                                  mIsInternetConnect);
        }
    }
}
