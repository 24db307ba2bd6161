/*
 * Keeps a search layout in step with a SuggestSearchViewModel and a ToolbarViewModel: the search
 * field's text, the result list, and the visibility of the recent, popular, info and
 * toolbar-action views. Setters and observable-field callbacks only set bits in mDirtyFlags and
 * request a rebind. executeBindings later takes the bits under the lock, reads only the values
 * those bits cover, and writes them to the views. Text typed into the search field flows back into
 * the view model's searchPhrase through an inverse listener. A click on tvClear goes through
 * _internalCallbackOnClick to delete recent searches.
 */
package com.selravik.ikano.store.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.chip.ChipGroup;
import com.selravik.ikano.store.R;
import com.selravik.ikano.store.BR;
import com.selravik.ikano.store.generated.callback.OnClickListener;
import com.selravik.kompis.base.databindings.RecyclerViewBindings;
import com.selravik.kompis.base.databindings.RecyclerViewInitializer;
import com.selravik.kompis.base.ui.IkeaToolBar;
import com.selravik.kompis.base.view.ClearableEditText;
import com.selravik.kompis.fragments.ToolbarViewModel;
import com.selravik.kompis.search.viewmodel.SuggestSearchViewModel;

public class FragmentSuggestSearchBindingImpl extends FragmentSuggestSearchBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // These views have ids but no binding expressions. mapBindings puts them at indices 12 and
        // 13 of the bindings array, after the root at 0 and the eleven bound views at 1 to 11.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.searchCardView, 12);
        sViewsWithIds.put(R.id.toolbar, 13);
    }
    @NonNull
    private final NestedScrollView mboundView0;
    /**
     * This single listener is attached to tvClear and forwards clicks to _internalCallbackOnClick
     * with source id 1.
     */
    @Nullable
    private final View.OnClickListener mCallback13;
    // Writes text typed into the search field back into search.searchPhrase
    private InverseBindingListener searchProductsTextViewandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String callbackArg_0 = TextViewBindingAdapter.getTextString(searchProductsTextView);
            SuggestSearchViewModel viewModelSearch = mSearch;

            // Without a bound view model or phrase field, the typed text is dropped rather than
            // stored.
            if (viewModelSearch != null) {
                ObservableField<String> viewModelSearchSearchPhrase = viewModelSearch.getSearchPhrase();

                if (viewModelSearchSearchPhrase != null) {
                    viewModelSearchSearchPhrase.set(callbackArg_0);
                }
            }
        }
    };
    /**
     * Starts with every bit set, so hasPendingBindings reports true until the constructor's
     * invalidateAll narrows it to 0x200. Low bits: 0x1 instant-search flag, 0x2 phrase, 0x4
     * adapter, 0x8 show-recent flag, 0x10 toolbar model, 0x20 popular-loaded flag, 0x40 search
     * model, 0x80 visual-search property, 0x100 scanner property, 0x200 full rebind.
     */
    private long mDirtyFlags = -1L;
    public FragmentSuggestSearchBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 is the total number of mapped views: the root, eleven bound views and two id-only
        // views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private FragmentSuggestSearchBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 6 is the number of observable local fields, matching registration ids 0 to 5 used by
        // updateRegistration and onFieldChange.
        super(bindingComponent, root, 6
            , (ChipGroup) bindings[11]
            , (ChipGroup) bindings[8]
            , (RecyclerView) bindings[4]
            , (ImageButton) bindings[3]
            , (LinearLayout) bindings[12]
            , (ClearableEditText) bindings[1]
            , (TextView) bindings[6]
            , (IkeaToolBar) bindings[13]
            , (TextView) bindings[10]
            , (TextView) bindings[7]
            , (TextView) bindings[9]
            , (View) bindings[5]
            , (ImageButton) bindings[2]
            );
        // Clears the tags that mapBindings used to locate bound views; setRootTag then ties the
        // root view to this binding.
        this.chipGroupRecent.setTag(null);
        this.chipPopularItems.setTag(null);
        this.mboundView0 = (NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.rvSearch.setTag(null);
        this.scanProduct.setTag(null);
        this.searchProductsTextView.setTag(null);
        this.searchViewInfo.setTag(null);
        this.tvClear.setTag(null);
        this.tvPopularSearch.setTag(null);
        this.tvRecentlySearched.setTag(null);
        this.viewSearchBrowse.setTag(null);
        this.visualSearch.setTag(null);
        setRootTag(root);
        // Must be assigned before invalidateAll, because the full rebind it schedules attaches
        // this listener to tvClear.
        mCallback13 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Assigns rather than ORs, because 0x200 is included in every mask that guards a view
        // update, so this bit alone makes every value be recomputed.
        synchronized(this) {
                mDirtyFlags = 0x200L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True while any bit is set, including the initial -1 value.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // search and toolbarViewModel are the ids that setSearch and setToolbarViewModel notify
        // with. Any other id returns false, so the caller learns this layout has no such variable.
        if (BR.search == variableId) {
            setSearch((SuggestSearchViewModel) variable);
        }
        else if (BR.toolbarViewModel == variableId) {
            setToolbarViewModel((ToolbarViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setSearch(@Nullable SuggestSearchViewModel Search) {
        this.mSearch = Search;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.search);
        super.requestRebind();
    }
    @Override
    public void setToolbarViewModel(@Nullable ToolbarViewModel ToolbarViewModel) {
        // Registers the model as local field 4, so its property changes reach
        // onChangeToolbarViewModel.
        updateRegistration(4, ToolbarViewModel);
        this.mToolbarViewModel = ToolbarViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.toolbarViewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeSearchIsInstantSearchEnable((ObservableField<Boolean>) object, fieldId);
            case 1 :
                return onChangeSearchSearchPhrase((ObservableField<String>) object, fieldId);
            case 2 :
                return onChangeSearchDataAdapter((ObservableField<RecyclerView.Adapter>) object, fieldId);
            case 3 :
                return onChangeSearchIsShowRecentSearch((ObservableField<Boolean>) object, fieldId);
            case 4 :
                return onChangeToolbarViewModel((ToolbarViewModel) object, fieldId);
            case 5 :
                return onChangeSearchIsPopularSearchLoaded((ObservableField<Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSearchIsInstantSearchEnable(ObservableField<Boolean> SearchIsInstantSearchEnable, int fieldId) {
        // The field handlers react only to BR._all, the id an ObservableField change arrives with;
        // any other id is ignored and returns false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSearchSearchPhrase(ObservableField<String> SearchSearchPhrase, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSearchDataAdapter(ObservableField<RecyclerView.Adapter> SearchDataAdapter, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSearchIsShowRecentSearch(ObservableField<Boolean> SearchIsShowRecentSearch, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeToolbarViewModel(ToolbarViewModel ToolbarViewModel, int fieldId) {
        // A whole-object change reuses 0x10, which covers both toolbar visibilities. The two named
        // properties set narrower bits: 0x80 falls only in the visual-search masks and 0x100 only
        // in the scanner masks.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == BR.visualSearchEnabled) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == BR.scannerEnabled) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSearchIsPopularSearchLoaded(ObservableField<Boolean> SearchIsPopularSearchLoaded, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes the pending bits and clears them under the lock, so changes that arrive during
        // this pass set fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SuggestSearchViewModel viewModelSearch = mSearch;
        ToolbarViewModel toolbarViewModel = mToolbarViewModel;
        int recentItemsVisibility = View.VISIBLE;
        RecyclerViewInitializer searchInitializer = null;
        ObservableField<Boolean> searchIsInstantSearchEnable = null;
        Boolean searchIsInstantSearchEnableGet = null;
        boolean instantSearchEnabled = false;
        String searchPhraseGet = null;
        RecyclerView.Adapter searchDataAdapterGet = null;
        boolean popularSearchLoaded = false;
        boolean popularSearchNotLoaded = false;

        // Bits above 0x200 are set only inside this method. They record which way a condition
        // went, so later blocks know which dependent values to read; for example 0x8000 means
        // popular searches are loaded and 0x100000 means instant search is off.
        if ((dirtyFlags & 0x26fL) != 0) {
            if ((dirtyFlags & 0x240L) != 0 && viewModelSearch != null) {
                searchInitializer = viewModelSearch.getInitializer();
            }

            if ((dirtyFlags & 0x249L) != 0) {
                if (viewModelSearch != null) {
                    searchIsInstantSearchEnable = viewModelSearch.isInstantSearchEnable;
                }
                // Re-registering with the current field, which may be null, keeps id 0 tied to the
                // field of the view model bound now.
                updateRegistration(0, searchIsInstantSearchEnable);
                if (searchIsInstantSearchEnable != null) {
                    searchIsInstantSearchEnableGet = searchIsInstantSearchEnable.get();
                }
                // safeUnbox turns a missing field or a null value into false, so an unbound view
                // model reads as instant search off.
                instantSearchEnabled = ViewDataBinding.safeUnbox(searchIsInstantSearchEnableGet);
                if (instantSearchEnabled) {
                    dirtyFlags |= 0x200000L;
                }
                else {
                    dirtyFlags |= 0x100000L;
                }
            }

            if ((dirtyFlags & 0x242L) != 0) {
                ObservableField<String> searchPhrase = null;
                if (viewModelSearch != null) {
                    searchPhrase = viewModelSearch.getSearchPhrase();
                }
                updateRegistration(1, searchPhrase);
                if (searchPhrase != null) {
                    searchPhraseGet = searchPhrase.get();
                }
            }

            if ((dirtyFlags & 0x244L) != 0) {
                ObservableField<RecyclerView.Adapter> searchDataAdapter = null;
                if (viewModelSearch != null) {
                    searchDataAdapter = viewModelSearch.getDataAdapter();
                }
                updateRegistration(2, searchDataAdapter);
                if (searchDataAdapter != null) {
                    searchDataAdapterGet = searchDataAdapter.get();
                }
            }

            if ((dirtyFlags & 0x269L) != 0) {
                ObservableField<Boolean> searchIsPopularSearchLoaded = null;
                if (viewModelSearch != null) {
                    searchIsPopularSearchLoaded = viewModelSearch.isPopularSearchLoaded;
                }
                updateRegistration(5, searchIsPopularSearchLoaded);
                popularSearchLoaded = ViewDataBinding.safeUnbox(searchIsPopularSearchLoaded != null ? searchIsPopularSearchLoaded.get() : null);
                if (popularSearchLoaded) {
                    dirtyFlags |= 0x8000L;
                }
                else {
                    dirtyFlags |= 0x4000L;
                }

                // popularSearchNotLoaded is derived only when the popular-items mask 0x261 is
                // dirty, which excludes a change to the show-recent flag alone.
                if ((dirtyFlags & 0x261L) != 0) {
                    popularSearchNotLoaded = !popularSearchLoaded;
                    if (popularSearchNotLoaded) {
                        dirtyFlags |= 0x800000L;
                    }
                    else {
                        dirtyFlags |= 0x400000L;
                    }
                }
            }
        }

        int visualSearchVisibility = View.VISIBLE;
        int scannerVisibility = View.VISIBLE;
        // With no toolbar model, both flags stay false and both actions become GONE.
        if ((dirtyFlags & 0x390L) != 0) {
            if ((dirtyFlags & 0x290L) != 0) {
                boolean visualSearchEnabled = false;
                if (toolbarViewModel != null) {
                    visualSearchEnabled = toolbarViewModel.isVisualSearchEnabled();
                }
                if (visualSearchEnabled) {
                    dirtyFlags |= 0x8000000L;
                }
                else {
                    dirtyFlags |= 0x4000000L;
                }
                visualSearchVisibility = visualSearchEnabled ? View.VISIBLE : View.GONE;
            }

            if ((dirtyFlags & 0x310L) != 0) {
                boolean scannerEnabled = false;
                if (toolbarViewModel != null) {
                    scannerEnabled = toolbarViewModel.isScannerEnabled();
                }
                if (scannerEnabled) {
                    dirtyFlags |= 0x80000L;
                }
                else {
                    dirtyFlags |= 0x40000L;
                }
                scannerVisibility = scannerEnabled ? View.VISIBLE : View.GONE;
            }
        }

        boolean instantSearchDisabled = false;
        // 0x408000 means popular searches are loaded, from either of the two loaded branches
        // above. The instant-search flag is then read again even if its own bit is clean, because
        // recent-search visibility depends on it; if the field is missing, the earlier read is the
        // fallback.
        if ((dirtyFlags & 0x408000L) != 0) {
            if (viewModelSearch != null) {
                searchIsInstantSearchEnable = viewModelSearch.isInstantSearchEnable;
            }
            updateRegistration(0, searchIsInstantSearchEnable);
            instantSearchEnabled = ViewDataBinding.safeUnbox(searchIsInstantSearchEnable != null ? searchIsInstantSearchEnable.get() : searchIsInstantSearchEnableGet);
            if ((dirtyFlags & 0x249L) != 0) {
                if (instantSearchEnabled) {
                    dirtyFlags |= 0x200000L;
                }
                else {
                    dirtyFlags |= 0x100000L;
                }
            }
            if ((dirtyFlags & 0x8000L) != 0) {
                instantSearchDisabled = !instantSearchEnabled;
                if (instantSearchDisabled) {
                    dirtyFlags |= 0x20000L;
                }
                else {
                    dirtyFlags |= 0x10000L;
                }
            }
        }

        // popular searches are hidden while not loaded or while instant search is on
        int popularItemsVisibility = View.VISIBLE;
        if ((dirtyFlags & 0x261L) != 0) {
            // Example: loaded with instant search off gives false || false, so VISIBLE. Not loaded
            // gives GONE whatever the instant-search value.
            boolean hidePopularItems = popularSearchNotLoaded || instantSearchEnabled;
            if (hidePopularItems) {
                dirtyFlags |= 0x800L;
            }
            else {
                dirtyFlags |= 0x400L;
            }
            popularItemsVisibility = hidePopularItems ? View.GONE : View.VISIBLE;
        }

        boolean showRecentSearch = false;
        // The show-recent flag is read only when instant search is known to be off (0x100000 from
        // the first read, 0x20000 from the re-read). Otherwise it stays false and its registration
        // is left as it was.
        if ((dirtyFlags & 0x120000L) != 0) {
            ObservableField<Boolean> searchIsShowRecentSearch = null;
            if (viewModelSearch != null) {
                searchIsShowRecentSearch = viewModelSearch.isShowRecentSearch;
            }
            updateRegistration(3, searchIsShowRecentSearch);
            showRecentSearch = ViewDataBinding.safeUnbox(searchIsShowRecentSearch != null ? searchIsShowRecentSearch.get() : null);
        }

        boolean recentItemsVisible = false;
        // 0x8000 together with instantSearchDisabled means loaded and instant search off; only
        // then does the show-recent value carry through.
        if ((dirtyFlags & 0x8000L) != 0 && instantSearchDisabled) {
            recentItemsVisible = showRecentSearch;
        }

        int searchInfoVisibility = View.VISIBLE;
        if ((dirtyFlags & 0x249L) != 0) {
            // Example: instant search off with show-recent true gives hide true, so the info and
            // browse views go GONE; both false leaves them VISIBLE.
            boolean hideSearchInfo = instantSearchEnabled || showRecentSearch;
            if (hideSearchInfo) {
                dirtyFlags |= 0x2000L;
            }
            else {
                dirtyFlags |= 0x1000L;
            }
            searchInfoVisibility = hideSearchInfo ? View.GONE : View.VISIBLE;
        }

        // recent searches need popular searches loaded, instant search off and recent search enabled
        if ((dirtyFlags & 0x269L) != 0) {
            if (!popularSearchLoaded) {
                recentItemsVisible = false;
            }
            if (recentItemsVisible) {
                dirtyFlags |= 0x2000000L;
            }
            else {
                dirtyFlags |= 0x1000000L;
            }
            // Example: loaded true, instant false and show-recent true leave recentItemsVisibility
            // at its VISIBLE default; if any one of the three fails, it becomes GONE.
            if (!recentItemsVisible) {
                recentItemsVisibility = View.GONE;
            }
        }

        // Each view write is guarded by the mask of the inputs it depends on, so a pass touches
        // only views whose inputs changed, or all of them on a full rebind.
        if ((dirtyFlags & 0x269L) != 0) {
            this.chipGroupRecent.setVisibility(recentItemsVisibility);
            this.tvClear.setVisibility(recentItemsVisibility);
            this.tvRecentlySearched.setVisibility(recentItemsVisibility);
        }
        if ((dirtyFlags & 0x261L) != 0) {
            this.chipPopularItems.setVisibility(popularItemsVisibility);
            this.tvPopularSearch.setVisibility(popularItemsVisibility);
        }
        // When the view model changes, both setInitializer calls run: the adapter overload first,
        // then the initializer overload, because 0x240 lies inside 0x244. A change to the adapter
        // field alone runs only the first.
        if ((dirtyFlags & 0x244L) != 0) {
            RecyclerViewBindings.setInitializer(this.rvSearch, searchDataAdapterGet);
        }
        if ((dirtyFlags & 0x240L) != 0) {
            RecyclerViewBindings.setInitializer(this.rvSearch, searchInitializer);
        }
        if ((dirtyFlags & 0x310L) != 0) {
            this.scanProduct.setVisibility(scannerVisibility);
        }
        if ((dirtyFlags & 0x242L) != 0) {
            TextViewBindingAdapter.setText(this.searchProductsTextView, searchPhraseGet);
        }
        // Attached only on a full rebind, which the constructor triggers. The text watcher feeds
        // the inverse listener, so edits update searchPhrase.
        if ((dirtyFlags & 0x200L) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.searchProductsTextView, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, searchProductsTextViewandroidTextAttrChanged);
            this.tvClear.setOnClickListener(mCallback13);
        }
        if ((dirtyFlags & 0x249L) != 0) {
            this.searchViewInfo.setVisibility(searchInfoVisibility);
            this.viewSearchBrowse.setVisibility(searchInfoVisibility);
        }
        if ((dirtyFlags & 0x290L) != 0) {
            this.visualSearch.setVisibility(visualSearchVisibility);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // sourceId is ignored because the tvClear listener, id 1, is the only callback. Without a
        // bound view model, the click does nothing.
        SuggestSearchViewModel viewModelSearch = mSearch;

        if (viewModelSearch != null) {
            viewModelSearch.deleteAllRecent();
        }
    }
}
