/*
 * Binds the home screen layout to toolbar and tile view models. The setters and observed-field
 * callbacks record what changed as bits in mDirtyFlags, and executeBindings later reads and clears
 * those bits to update only the affected views. The toolbar model decides whether the visual
 * search and scan buttons are shown. The tiles model is passed to two included tile bindings and
 * decides whether each tile is shown, and the recently viewed section follows getRecentViewed().
 * The constructor needs mapBindings to fill every view slot first, then calls invalidateAll so the
 * first pass writes every value.
 */
package com.selravik.ikano.store.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.gridlayout.widget.GridLayout;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.selravik.ikano.store.R;
import com.selravik.ikano.store.BR;
import com.selravik.kompis.base.IkeaAppManager;
import com.selravik.kompis.fragments.AccountInformationViewModel;
import com.selravik.kompis.fragments.StoreInformationViewModel;
import com.selravik.kompis.fragments.TilesViewModel;
import com.selravik.kompis.fragments.ToolbarViewModel;
import com.selravik.kompis.shoppinglist.databinding.ListRowPopularItemsLabelShimmerBinding;
import com.selravik.kompis.shoppinglist.databinding.ListRowPopularItemsShimmerBinding;

public class FragmentHomeBindingImpl extends FragmentHomeBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // 29 is the size of the bindings array that mapBindings fills, so every slot index used in
        // this class must stay below it.
        sIncludes = new ViewDataBinding.IncludedLayouts(29);
        // The grid at slot 6 holds two includes of the tile layout, bound into slots 16 and 17;
        // slot 17 becomes digitalTicketTile and slot 16 becomes mboundView6, the AR tile.
        sIncludes.setIncludes(6,
                new String[] {"home_fragment_tile", "home_fragment_tile"},
                new int[] {16, 17},
                new int[]{com.selravik.ikano.store.R.layout.home_fragment_tile,
                        com.selravik.ikano.store.R.layout.home_fragment_tile});
        // Views that have an id but no binding expression are placed by id into slots 15 and 18 to
        // 28, which the private constructor then casts into fields.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.social_view, 15);
        sViewsWithIds.put(R.id.toolbar, 18);
        sViewsWithIds.put(R.id.search_button, 19);
        sViewsWithIds.put(R.id.textView7, 20);
        sViewsWithIds.put(R.id.rv_banner, 21);
        sViewsWithIds.put(R.id.shimmer_view_slider_container, 22);
        sViewsWithIds.put(R.id.ll_multiple_slider, 23);
        sViewsWithIds.put(R.id.tv_recently_viewed, 24);
        sViewsWithIds.put(R.id.tv_view_all, 25);
        sViewsWithIds.put(R.id.rv_recently_viewed, 26);
        sViewsWithIds.put(R.id.progressBar, 27);
        sViewsWithIds.put(R.id.change_state_progressBar, 28);
    }
    // views
    private final FrameLayout mboundView0;
    private final LinearLayout mboundView3;
    private final CarouselWithHeaderBinding mboundView31;
    private final LinearLayout mboundView4;
    private final ListRowPopularItemsLabelShimmerBinding mboundView41;
    private final LinearLayout mboundView5;
    private final ListRowPopularItemsShimmerBinding mboundView51;
    private final ListRowPopularItemsShimmerBinding mboundView52;
    private final ListRowPopularItemsShimmerBinding mboundView53;
    private final ListRowPopularItemsShimmerBinding mboundView54;
    private final ListRowPopularItemsShimmerBinding mboundView55;
    private final HomeFragmentTileBinding mboundView6;
    private final ConstraintLayout mboundView7;

    // dirty flag
    private long mDirtyFlags = -1L;

    public FragmentHomeBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the root's view tree once and returns the 29-slot array that the
        // private constructor reads by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 29, sIncludes, sViewsWithIds));
    }
    private FragmentHomeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 5 is the number of observable slots the base class keeps, matching local field ids 0
        // to 4 in onFieldChange. Each cast position must match the slot numbers set up in the
        // static block, and the follow-us view at slot 15 is bound only if it is present.
        super(bindingComponent, root, 5
                , (ProgressBar) bindings[28]
                , (HomeFragmentTileBinding) bindings[17]
                , (GridLayout) bindings[6]
                , (LinearLayout) bindings[23]
                , (RelativeLayout) bindings[27]
                , (RecyclerView) bindings[21]
                , (RecyclerView) bindings[26]
                , (ImageButton) bindings[2]
                , (ImageButton) bindings[19]
                , (ShimmerFrameLayout) bindings[22]
                , bindings[15] != null ? FollowUsViewBinding.bind((View) bindings[15]) : null
                , (TextView) bindings[20]
                , (Toolbar) bindings[18]
                , (TextView) bindings[24]
                , (TextView) bindings[25]
                , (ImageButton) bindings[1]
                );
        // Links the included tile binding to this one so its rebinding is coordinated with this
        // binding.
        setContainedBinding(this.digitalTicketTile);
        // The tags only served to locate these views during mapBindings, so they are cleared.
        this.gridView.setTag(null);
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView31 = bindings[8] != null ? CarouselWithHeaderBinding.bind((View) bindings[8]) : null;
        this.mboundView4 = (LinearLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView41 = bindings[9] != null ? ListRowPopularItemsLabelShimmerBinding.bind((View) bindings[9]) : null;
        this.mboundView5 = (LinearLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView51 = bindings[10] != null ? ListRowPopularItemsShimmerBinding.bind((View) bindings[10]) : null;
        this.mboundView52 = bindings[11] != null ? ListRowPopularItemsShimmerBinding.bind((View) bindings[11]) : null;
        this.mboundView53 = bindings[12] != null ? ListRowPopularItemsShimmerBinding.bind((View) bindings[12]) : null;
        this.mboundView54 = bindings[13] != null ? ListRowPopularItemsShimmerBinding.bind((View) bindings[13]) : null;
        this.mboundView55 = bindings[14] != null ? ListRowPopularItemsShimmerBinding.bind((View) bindings[14]) : null;
        this.mboundView6 = (HomeFragmentTileBinding) bindings[16];
        setContainedBinding(this.mboundView6);
        this.mboundView7 = (ConstraintLayout) bindings[7];
        this.mboundView7.setTag(null);
        this.scanProduct.setTag(null);
        this.visualSearch.setTag(null);
        setRootTag(root);
        // Sets the full-invalidation bit so the first executeBindings pass writes every value.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is an assignment, not an OR: 0x200 is part of every mask tested in
                // executeBindings, so this bit alone forces a complete rebind.
                mDirtyFlags = 0x200L;
        }
        // The included tiles keep their own dirty state, so they are invalidated separately.
        mboundView6.invalidateAll();
        digitalTicketTile.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Work is pending if any bit is set here or if either included tile still has unbound
        // changes.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView6.hasPendingBindings()) {
            return true;
        }
        if (digitalTicketTile.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Returns false for ids this layout does not declare, so the caller can tell the variable
        // was ignored. A value of the wrong type fails at the cast.
        boolean variableSet = true;
        if (BR.store == variableId) {
            setStore((StoreInformationViewModel) variable);
        }
        else if (BR.toolbarViewModel == variableId) {
            setToolbarViewModel((ToolbarViewModel) variable);
        }
        else if (BR.tiles == variableId) {
            setTiles((TilesViewModel) variable);
        }
        else if (BR.account == variableId) {
            setAccount((AccountInformationViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setStore(StoreInformationViewModel Store) {
        this.mStore = Store;
    }
    @Override
    public void setToolbarViewModel(ToolbarViewModel ToolbarViewModel) {
        // Registers the new model in observable slot 1, so its property changes arrive in
        // onFieldChange case 1.
        updateRegistration(1, ToolbarViewModel);
        this.mToolbarViewModel = ToolbarViewModel;
        synchronized(this) {
            // 0x2 makes both toolbar-driven visibilities recompute on the next pass.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.toolbarViewModel);
        super.requestRebind();
    }
    @Override
    public void setTiles(TilesViewModel Tiles) {
        // Registers the new model in observable slot 2, so its property changes arrive in
        // onFieldChange case 2.
        updateRegistration(2, Tiles);
        this.mTiles = Tiles;
        synchronized(this) {
            // 0x4 recomputes both tile visibilities and passes the new model to both includes.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.tiles);
        super.requestRebind();
    }
    @Override
    public void setAccount(AccountInformationViewModel Account) {
        this.mAccount = Account;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Both included tiles get the same lifecycle owner as this binding.
        mboundView6.setLifecycleOwner(lifecycleOwner);
        digitalTicketTile.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot that was given to updateRegistration. Returning true tells the
        // base class that a rebind is needed.
        switch (localFieldId) {
            case 0 :
                return onChangeStore((StoreInformationViewModel) object, fieldId);
            case 1 :
                return onChangeToolbarViewModel((ToolbarViewModel) object, fieldId);
            case 2 :
                return onChangeTiles((TilesViewModel) object, fieldId);
            case 3 :
                return onChangeDigitalTicketTile((HomeFragmentTileBinding) object, fieldId);
            case 4 :
                return onChangeAccount((AccountInformationViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeStore(StoreInformationViewModel Store, int fieldId) {
        // Only a whole-object change counts here. Any other property id returns false, so no
        // rebind is requested.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeToolbarViewModel(ToolbarViewModel ToolbarViewModel, int fieldId) {
        // BR._all means the whole object changed. visualSearchEnabled feeds only the visual search
        // mask and scannerEnabled only the scanner mask.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BR.visualSearchEnabled) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == BR.scannerEnabled) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTiles(TilesViewModel Tiles, int fieldId) {
        // showArTile feeds only the AR tile mask and showDigitalTicketTile only the digital ticket
        // mask.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BR.showArTile) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == BR.showDigitalTicketTile) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDigitalTicketTile(HomeFragmentTileBinding DigitalTicketTile, int fieldId) {
        // Only a whole-object change of the included tile sets 0x8; other ids are ignored.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAccount(AccountInformationViewModel Account, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the lock, so a change that arrives during
            // this pass sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Both models are read once, so the whole pass works from one reference even if a setter
        // runs meanwhile.
        ToolbarViewModel toolbarViewModel = mToolbarViewModel;
        TilesViewModel tiles = mTiles;
        // These VISIBLE defaults are never applied as they stand, because each visibility is
        // applied only under the same mask that computes it.
        int visualSearchVisibility = View.VISIBLE;
        int scanProductVisibility = View.VISIBLE;
        int arTileVisibility = View.VISIBLE;
        int digitalTicketTileVisibility = View.VISIBLE;

        // 0x222 is 0x200 | 0x20 | 0x2, so visual search is redone on a full invalidation, a new
        // toolbar model, or a change to visualSearchEnabled. The scanner uses 0x242, which puts 0x40
        // in place of 0x20.
        if ((dirtyFlags & 0x262L) != 0) {
            if ((dirtyFlags & 0x222L) != 0) {
                // A null model counts as disabled. For example, setToolbarViewModel(null) sets
                // 0x2, so both the visual search and scan product buttons become GONE.
                boolean visualSearchEnabled = toolbarViewModel != null && toolbarViewModel.isVisualSearchEnabled();
                dirtyFlags |= visualSearchEnabled ? 0x8000L : 0x4000L;
                visualSearchVisibility = visualSearchEnabled ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x242L) != 0) {
                boolean scannerEnabled = toolbarViewModel != null && toolbarViewModel.isScannerEnabled();
                dirtyFlags |= scannerEnabled ? 0x800L : 0x400L;
                scanProductVisibility = scannerEnabled ? View.VISIBLE : View.GONE;
            }
        }
        // 0x384 is 0x200 | 0x100 | 0x80 | 0x4: a full invalidation, a new tiles model, or a change
        // to either tile flag.
        if ((dirtyFlags & 0x384L) != 0) {
            // 0x284 is 0x200 | 0x80 | 0x4, so a change to showDigitalTicketTile alone (0x100)
            // skips this block and leaves the AR tile untouched.
            if ((dirtyFlags & 0x284L) != 0) {
                boolean tilesShowArTile = tiles != null && tiles.isShowArTile();
                dirtyFlags |= tilesShowArTile ? 0x200000L : 0x100000L;
                arTileVisibility = tilesShowArTile ? View.VISIBLE : View.GONE;
            }
            // 0x304 is 0x200 | 0x100 | 0x4, so a showArTile change alone does not touch the
            // digital ticket tile.
            if ((dirtyFlags & 0x304L) != 0) {
                boolean tilesShowDigitalTicketTile = tiles != null && tiles.isShowDigitalTicketTile();
                dirtyFlags |= tilesShowDigitalTicketTile ? 0x20000L : 0x10000L;
                digitalTicketTileVisibility = tilesShowDigitalTicketTile ? View.VISIBLE : View.GONE;
            }
        }
        if ((dirtyFlags & 0x200L) != 0) {
            dirtyFlags |= IkeaAppManager.getRecentViewed() != null ? 0x2000L : 0x1000L;
            dirtyFlags |= IkeaAppManager.getRecentViewed() != null && IkeaAppManager.getRecentViewed().size() > 0
                    ? 0x80000L : 0x40000L;
        }

        if ((dirtyFlags & 0x304L) != 0) {
            this.digitalTicketTile.getRoot().setVisibility(digitalTicketTileVisibility);
        }
        // Tile types are constants, so they are written only on a full invalidation. The recently
        // viewed visibility is also recomputed only here, which means a later change to that list
        // shows only after invalidateAll.
        if ((dirtyFlags & 0x200L) != 0) {
            this.digitalTicketTile.setTileType(TilesViewModel.TileType.DIGITAL_TICKET);
            this.mboundView6.setTileType(TilesViewModel.TileType.AR);
            // the recently viewed section is shown only when there are entries
            this.mboundView7.setVisibility(IkeaAppManager.getRecentViewed() == null
                    || IkeaAppManager.getRecentViewed().size() <= 0 ? View.GONE : View.VISIBLE);
        }
        // 0x204 hands the tiles model to both includes only for a new model or a full
        // invalidation, not for single property changes.
        if ((dirtyFlags & 0x204L) != 0) {
            this.digitalTicketTile.setTiles(tiles);
            this.mboundView6.setTiles(tiles);
        }
        if ((dirtyFlags & 0x284L) != 0) {
            // mboundView6 is the tile given type AR, so its root follows showArTile.
            this.mboundView6.getRoot().setVisibility(arTileVisibility);
        }
        if ((dirtyFlags & 0x242L) != 0) {
            this.scanProduct.setVisibility(scanProductVisibility);
        }
        if ((dirtyFlags & 0x222L) != 0) {
            this.visualSearch.setVisibility(visualSearchVisibility);
        }
        // The includes run their pending bindings only after this pass has pushed the tile type
        // and model into them.
        executeBindingsOn(mboundView6);
        executeBindingsOn(digitalTicketTile);
    }
}
