/*
 * Binds one reassurance entry from a ReassuranceHolder onto a row made of a logo image, a title, a
 * link text and a grid of logo types. Setting the holder or calling invalidateAll sets a dirty bit
 * and calls requestRebind, which schedules a pass ending in executeBindings. That pass reads each
 * holder property once and writes all of them to the views together. Clicks on the link go through
 * one reused OnClickListenerImpl that forwards to the current holder. No observable fields are
 * registered, so only a new holder or invalidateAll causes the views to be rewritten.
 */
package com.selravik.kompis.mcommerce.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.selravik.kompis.mcommerce.BR;

public class ReassuranceOptionItemBindingImpl extends ReassuranceOptionItemBinding {

    /**
     * Both lookup tables stay null: this layout declares no included layouts and no views to be
     * looked up by id.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout container;
    @NonNull
    private final android.widget.ImageView logoImage;
    @NonNull
    private final android.widget.TextView titleView;
    @NonNull
    private final android.widget.TextView linkView;
    /**
     * Created on the first pass that has a non-null holder, then reused on later passes so a new
     * listener is not built on each rebind.
     */
    @Nullable
    private OnClickListenerImpl onTextClickListener;
    /**
     * Bit 0x1 means a new holder was set and 0x2 means invalidateAll; the starting value -1 has
     * every bit set, but the constructor's invalidateAll replaces it with 0x2.
     */
    private long mDirtyFlags = -1L;

    public ReassuranceOptionItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots are mapped: 0 the container, 1 the logo, 2 the title, 3 the link and 4 the
        // logo-type grid handed to the superclass.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ReassuranceOptionItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable can be registered, which is why
        // onFieldChange has no cases and always returns false.
        super(bindingComponent, root, 0
            , (com.selravik.kompis.mcommerce.checkout.ui.GridShowingAllItems) bindings[4]
            );
        this.container = (android.widget.LinearLayout) bindings[0];
        // Each setTag(null) clears the marker tag that mapBindings used to find the view, so the
        // view's tag is free afterwards.
        this.container.setTag(null);
        this.logoImage = (android.widget.ImageView) bindings[1];
        this.logoImage.setTag(null);
        this.titleView = (android.widget.TextView) bindings[2];
        this.titleView.setTag(null);
        this.linkView = (android.widget.TextView) bindings[3];
        this.linkView.setTag(null);
        this.reassuranceLogoTypesGrid.setTag(null);
        // setRootTag stores this binding on the root view so it can be fetched from that view
        // later; invalidateAll then forces the first full bind.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so any earlier bits are replaced by the single
                // full-refresh bit, which the 0x3 mask in executeBindings still matches.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts, including one left by a setter whose scheduled pass has not yet
            // run.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the reassuranceHolder id is accepted; any other id returns false to tell the caller
        // the variable does not belong to this layout.
        if (BR.reassuranceHolder == variableId) {
            setReassuranceHolder((com.selravik.kompis.mcommerce.config.ReassuranceHolder) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setReassuranceHolder(@Nullable com.selravik.kompis.mcommerce.config.ReassuranceHolder ReassuranceHolder) {
        // The field is written before the dirty bit is set, so the pass started by requestRebind
        // reads the new holder; null is allowed and leaves the views with null values.
        this.mReassuranceHolder = ReassuranceHolder;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.reassuranceHolder);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Flags are copied and cleared under the lock, so a setter running during this pass sets
        // fresh bits and schedules another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String reassuranceHolderImageUrl = null;
        com.selravik.kompis.mcommerce.config.ReassuranceHolder reassuranceHolder = mReassuranceHolder;
        java.lang.String reassuranceHolderTitle = null;
        android.text.SpannableString reassuranceHolderTextToShow = null;
        int reassuranceHolderLogoTypeUrlsEmptyLogoImageAndroidVisibility4 = 0;
        com.selravik.kompis.mcommerce.databinding.ReassuranceOptionItemBindingImpl.OnClickListenerImpl reassuranceHolderOnTextClickedAndroidViewViewOnClickListener = null;
        boolean reassuranceHolderTextUrlEmptyLinkFocusable = false;
        java.lang.String reassuranceHolderTextUrl = null;
        java.util.List<java.lang.String> reassuranceHolderLogoTypeUrls = null;
        boolean reassuranceHolderTextUrlEmpty = false;
        boolean reassuranceHolderLogoTypeUrlsEmpty = false;

        if ((dirtyFlags & 0x3L) != 0) {


                // With a null holder every property stays null: the link gets no listener, and the
                // grid stays VISIBLE because a null list is treated as not empty.
                if (reassuranceHolder != null) {
                    // read reassuranceHolder.imageUrl
                    reassuranceHolderImageUrl = reassuranceHolder.getImageUrl();
                    // read reassuranceHolder.textToShow
                    reassuranceHolderTextToShow = reassuranceHolder.getTextToShow();
                    // read reassuranceHolder::onTextClicked
                    reassuranceHolderOnTextClickedAndroidViewViewOnClickListener = (((onTextClickListener == null) ? (onTextClickListener = new OnClickListenerImpl()) : onTextClickListener).setValue(reassuranceHolder));
                    // read reassuranceHolder.textUrl
                    reassuranceHolderTextUrl = reassuranceHolder.getTextUrl();
                    // read reassuranceHolder.logoTypeUrls
                    reassuranceHolderLogoTypeUrls = reassuranceHolder.getLogoTypeUrls();
                    // read reassuranceHolder.title
                    reassuranceHolderTitle = reassuranceHolder.getTitle();
                }


                // read StringUtil.isEmpty(reassuranceHolder.textUrl)
                reassuranceHolderTextUrlEmpty = com.selravik.kompis.base.util.StringUtil.isEmpty(reassuranceHolderTextUrl);
                // read reassuranceHolder.logoTypeUrls.empty
                reassuranceHolderLogoTypeUrlsEmpty = (reassuranceHolderLogoTypeUrls) != null ? reassuranceHolderLogoTypeUrls.isEmpty() : false;
                // Bit 0x8 records an empty logo-type list and 0x4 a non-empty one; they only widen
                // the local copy and never reach mDirtyFlags.
                if((dirtyFlags & 0x3L) != 0) {
                    if(reassuranceHolderLogoTypeUrlsEmpty) {
                            dirtyFlags |= 0x8L;
                    }
                    else {
                            dirtyFlags |= 0x4L;
                    }
                }


                // The link is focusable only when StringUtil.isEmpty reports textUrl as not empty;
                // the same flag is reused below as the clickable flag.
                reassuranceHolderTextUrlEmptyLinkFocusable = !reassuranceHolderTextUrlEmpty;
                // read reassuranceHolder.logoTypeUrls.empty ? View.GONE : View.VISIBLE
                reassuranceHolderLogoTypeUrlsEmptyLogoImageAndroidVisibility4 = ((reassuranceHolderLogoTypeUrlsEmpty) ? (8) : (0));
        }
        // Example: a holder with an empty logoTypeUrls list and an empty textUrl gives grid
        // visibility 8 (GONE) and a link that is neither focusable nor clickable, while the title,
        // image and text are still written.
        if ((dirtyFlags & 0x3L) != 0) {

            // The content description is set only when getBuildSdkInt() returns 4 or more; it
            // reuses the title text.
            if (getBuildSdkInt() >= 4) {
                this.logoImage.setContentDescription(reassuranceHolderTitle);
            }
            com.selravik.kompis.base.databindings.ImageViewBindings.setImageUrl(this.logoImage, reassuranceHolderImageUrl);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, reassuranceHolderTitle);
            this.linkView.setFocusable(reassuranceHolderTextUrlEmptyLinkFocusable);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.linkView, reassuranceHolderTextToShow);
            // setOnClick installs the listener and applies the same boolean as clickable, so an
            // empty textUrl leaves the link unclickable even when a listener is present.
            ViewBindingAdapter.setOnClick(this.linkView, reassuranceHolderOnTextClickedAndroidViewViewOnClickListener, reassuranceHolderTextUrlEmptyLinkFocusable);
            // 0 (VISIBLE) or 8 (GONE), chosen above from whether the list is empty.
            this.reassuranceLogoTypesGrid.setVisibility(reassuranceHolderLogoTypeUrlsEmptyLogoImageAndroidVisibility4);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * Holds the holder from the latest pass; because a single instance is reused, a click
         * always reaches the most recently bound holder.
         */
        private com.selravik.kompis.mcommerce.config.ReassuranceHolder value;
        public OnClickListenerImpl setValue(com.selravik.kompis.mcommerce.config.ReassuranceHolder value) {
            this.value = value;
            // Returns null for a null holder, so the link is given no listener rather than one
            // with nothing to forward to.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Passes the clicked view on to the holder's onTextClicked.
            this.value.onTextClicked(arg0); 
        }
    }
}
