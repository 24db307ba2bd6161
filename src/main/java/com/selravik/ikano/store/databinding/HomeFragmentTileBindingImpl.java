/*
 * Binds a TilesViewModel and a TileType to a card-shaped tile: header and description text plus
 * two images, with clicks on the card sent back to the view model. Setters and view-model change
 * events only set bits in mDirtyFlags and request a rebind. executeBindings later reads and clears
 * those bits under the lock and pushes fresh values into the views. A click on the card lands in
 * _internalCallbackOnClick, which forwards the clicked view and the current tile type to the view
 * model.
 */
package com.selravik.ikano.store.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.selravik.ikano.store.BR;

@SuppressWarnings("unchecked")
public class HomeFragmentTileBindingImpl extends HomeFragmentTileBinding implements com.selravik.ikano.store.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    @Nullable
    private final View.OnClickListener mCallback5;
    /**
     * Bit 0x1 marks the view model, 0x2 the tile type and 0x4 a full invalidation. Starting at -1
     * sets every bit until the constructor's invalidateAll replaces it with 0x4.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final androidx.cardview.widget.CardView mboundView0;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public HomeFragmentTileBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private HomeFragmentTileBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields; only the view model, registered as field 0
        // in setTiles, is watched. Index 0 of bindings is the root card and indexes 1 to 4 are the
        // tile's image and text views.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[1]
            );
        this.description.setTag(null);
        this.header.setTag(null);
        this.icon.setTag(null);
        this.iconBackground.setTag(null);
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback5 = new com.selravik.ikano.store.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so pending 0x1 or 0x2 bits are replaced, but 0x4 alone
                // passes every check in executeBindings.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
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
        // Unknown ids return false, so callers can tell that the variable does not belong to this
        // layout.
        if (BR.tiles == variableId) {
            setTiles((com.selravik.kompis.fragments.TilesViewModel) variable);
        }
        else if (BR.tileType == variableId) {
            setTileType((com.selravik.kompis.fragments.TilesViewModel.TileType) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setTiles(@Nullable com.selravik.kompis.fragments.TilesViewModel Tiles) {
        // Moves the change observer from any previous view model to this one, so the new one's
        // notifications reach onFieldChange as local field 0.
        updateRegistration(0, Tiles);
        this.mTiles = Tiles;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.tiles);
        super.requestRebind();
    }
    public void setTileType(@Nullable com.selravik.kompis.fragments.TilesViewModel.TileType TileType) {
        this.mTileType = TileType;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.tileType);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeTiles((com.selravik.kompis.fragments.TilesViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Only a BR._all notification marks the tile dirty; a change reported for a single property id
     * returns false and causes no rebind.
     */
    private boolean onChangeTiles(com.selravik.kompis.fragments.TilesViewModel Tiles, int fieldId) {
        // 0: any property of the view model changed
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Reading and clearing the flags together under the lock means a setter that runs during
        // the rebind sets fresh bits that schedule another pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int tilesGetDescriptionResTileType = 0;
        com.selravik.kompis.fragments.TilesViewModel tiles = mTiles;
        int tilesGetHeaderResTileType = 0;
        int tilesGetOverlayImageResTileType = 0;
        com.selravik.kompis.fragments.TilesViewModel.TileType tileType = mTileType;
        int tilesGetBackgroundResTileType = 0;

        if ((dirtyFlags & 0x7L) != 0) {
            if (tiles != null) {
                tilesGetDescriptionResTileType = tiles.getDescriptionRes(tileType);
                tilesGetOverlayImageResTileType = tiles.getOverlayImageRes(tileType);
                tilesGetBackgroundResTileType = tiles.getBackgroundRes(tileType);
                tilesGetHeaderResTileType = tiles.getHeaderRes(tileType);
            }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            this.description.setText(tilesGetDescriptionResTileType);
            this.header.setText(tilesGetHeaderResTileType);
            com.selravik.kompis.base.databindings.ImageViewBindings.setImageResource(this.icon, tilesGetOverlayImageResTileType);
            com.selravik.kompis.base.databindings.ImageViewBindings.setImageResource(this.iconBackground, tilesGetBackgroundResTileType);
        }
        // Only the 0x4 bit attaches the listener. For example, a later setTileType leaves flags at
        // 0x2: 0x2 & 0x7 refreshes texts and images, but 0x2 & 0x4 is 0, so the listener is not
        // set again.
        if ((dirtyFlags & 0x4L) != 0) {

            this.mboundView0.setOnClickListener(mCallback5);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.selravik.kompis.fragments.TilesViewModel tiles = mTiles;
        com.selravik.kompis.fragments.TilesViewModel.TileType tileType = mTileType;

        // A click before setTiles is ignored; tileType may still be null and is passed as it is.
        if (tiles != null) {

            tiles.handleClick(callbackArg_0, tileType);
        }
    }
}
