/*
 * Fills the checkout help views from a CheckoutHelpViewModel, keeping a bit set of pending changes
 * so each binding pass copies only the properties that changed. setCheckoutHelp swaps the model
 * and registers for its notifications, onChangeCheckoutHelp maps each notified property to its own
 * bit, and invalidateAll sets one bit that refreshes every view. executeBindings takes a snapshot
 * of the bits, reads the affected getters, then applies the results to the views. Every read and
 * write of the bits happens inside synchronized(this), so changes reported from other threads are
 * not lost.
 */
package com.selravik.storeapp.scanandshop.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.selravik.storeapp.scanandshop.BR;

public class CheckoutHelpContentBindingImpl extends CheckoutHelpContentBinding {

  /**
   * Both are null, so mapBindings gets no included layouts and no ID-to-slot table; all six views
   * are located through their binding tags.
   */
  @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // variables
    private com.selravik.storeapp.scanandshop.databinding.CheckoutHelpContentBindingImpl.OnClickListenerImpl mCheckoutHelpOnNextClickAndroidViewViewOnClickListener;
    // runtime
    private long mDirtyFlags = 0xffffffffffffffffL;
    public CheckoutHelpContentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns six view slots, which the private constructor casts to the field
        // types: 0 root, 1 headerImage, 2 title, 3 body, 4 additional, 5 nextButton.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private CheckoutHelpContentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local observable field is declared, the model in slot 0, which matches
        // updateRegistration(0, ...) in setCheckoutHelp.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (com.airbnb.lottie.LottieAnimationView) bindings[1]
            , (android.widget.Button) bindings[5]
            , (android.widget.TextView) bindings[2]
            );
        // Clearing the tags frees them once mapping is done; setRootTag then stores this binding
        // on the root view.
        this.additional.setTag(null);
        this.body.setTag(null);
        this.headerImage.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.nextButton.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        // Marks every view dirty, so the first binding pass fills all views even before any model
        // is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x80 is the full-refresh bit, and every mask in executeBindings includes it, so
                // assigning it rather than OR-ing it still rebinds every view.
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the initial all-ones value, means a binding pass is still
            // due.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns false for any variable ID other than checkoutHelp, telling the caller this layout
     * has no such variable.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.checkoutHelp == variableId) {
            setCheckoutHelp((com.selravik.storeapp.scanandshop.ui.CheckoutHelpViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCheckoutHelp(@Nullable com.selravik.storeapp.scanandshop.ui.CheckoutHelpViewModel CheckoutHelp) {
        // Slot 0 drops the listener on the previous model and listens to the new one (none when
        // null), so its property changes arrive in onFieldChange with localFieldId 0.
        updateRegistration(0, CheckoutHelp);
        this.mCheckoutHelp = CheckoutHelp;
        synchronized(this) {
            // Bit 0x1 means the model was replaced; every mask includes it, so all views are read
            // again from the new model.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.checkoutHelp);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeCheckoutHelp((com.selravik.storeapp.scanandshop.ui.CheckoutHelpViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeCheckoutHelp(com.selravik.storeapp.scanandshop.ui.CheckoutHelpViewModel CheckoutHelp, int fieldId) {
        // Each property sets its own bit: _all 0x1, headerImage 0x2, title 0x4, body 0x8,
        // additionalBody 0x10, additionalBodyValid 0x20, mainActionButtonText 0x40. Returning true
        // asks for a rebind, and unknown properties return false. For example, a title change sets
        // 0x4, which matches only mask 0x85, so only title.setText runs.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.headerImage) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BR.title) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BR.body) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == BR.additionalBody) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == BR.additionalBodyValid) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == BR.mainActionButtonText) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The bits are copied and cleared under the lock before the model is read, so a change
            // that arrives during this pass sets fresh bits and triggers another pass instead of
            // being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults stay in place when the model is null: a null header image, 0 for the int
        // properties, and false for additionalBodyValid, which leads to GONE.
        java.lang.String javaLangStringCheckoutHelpHeaderImage = null;
        com.selravik.storeapp.scanandshop.ui.CheckoutHelpViewModel checkoutHelp = mCheckoutHelp;
        com.selravik.storeapp.scanandshop.databinding.CheckoutHelpContentBindingImpl.OnClickListenerImpl checkoutHelpOnNextClickAndroidViewViewOnClickListener = null;
        int javaLangStringCheckoutHelpMainActionButtonText = 0;
        int javaLangStringCheckoutHelpTitle = 0;
        int checkoutHelpAdditionalBodyValidViewVISIBLEViewGONE = 0;
        int javaLangStringCheckoutHelpAdditionalBodyCheckoutHelpAdditionalBody = 0;
        boolean checkoutHelpAdditionalBodyValid = false;
        int javaLangStringCheckoutHelpBody = 0;

        // 0xff covers all eight bits; when none is set, nothing is read here, and no mask below
        // matches either.
        if ((dirtyFlags & 0xffL) != 0) {


            // Each mask joins 0x80, 0x1 and one property bit; here 0x83 = 0x80 | 0x2 | 0x1 for
            // headerImage.
            if ((dirtyFlags & 0x83L) != 0) {

                    if (checkoutHelp != null) {
                        // read checkoutHelp.headerImage
                        javaLangStringCheckoutHelpHeaderImage = checkoutHelp.getHeaderImage();
                    }
            }
            if ((dirtyFlags & 0x89L) != 0) {

                    if (checkoutHelp != null) {
                        // read checkoutHelp.body
                        javaLangStringCheckoutHelpBody = checkoutHelp.getBody();
                    }
            }
            // 0xa1 = 0x80 | 0x20 | 0x1. When additionalBodyValid is false, visibility becomes
            // View.GONE, so the view also gives up its layout space.
            if ((dirtyFlags & 0xa1L) != 0) {

                    if (checkoutHelp != null) {
                        // read checkoutHelp.additionalBodyValid
                        checkoutHelpAdditionalBodyValid = checkoutHelp.isAdditionalBodyValid();
                    }
                if((dirtyFlags & 0xa1L) != 0) {
                    if(checkoutHelpAdditionalBodyValid) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }


                // read !CheckoutHelp.additionalBodyValid ? View.GONE : View.VISIBLE
                checkoutHelpAdditionalBodyValidViewVISIBLEViewGONE = ((!checkoutHelpAdditionalBodyValid) ? (View.GONE) : (View.VISIBLE));
            }
            if ((dirtyFlags & 0x85L) != 0) {

                    if (checkoutHelp != null) {
                        // read checkoutHelp.title
                        javaLangStringCheckoutHelpTitle = checkoutHelp.getTitle();
                    }
            }
            if ((dirtyFlags & 0x91L) != 0) {

                    if (checkoutHelp != null) {
                        // read checkoutHelp.additionalBody
                        javaLangStringCheckoutHelpAdditionalBodyCheckoutHelpAdditionalBody = checkoutHelp.getAdditionalBody();
                    }
            }
            if ((dirtyFlags & 0x81L) != 0) {



                    // One listener object is created on first use and reused, and setValue points
                    // it at the current model. With a null model the local stays null, so
                    // setOnClickListener(null) below removes the click handler.
                    if (checkoutHelp != null) {
                        // read (CheckoutHelp)::onNextClick
                        checkoutHelpOnNextClickAndroidViewViewOnClickListener = (((mCheckoutHelpOnNextClickAndroidViewViewOnClickListener == null) ? (mCheckoutHelpOnNextClickAndroidViewViewOnClickListener = new com.selravik.storeapp.scanandshop.databinding.CheckoutHelpContentBindingImpl.OnClickListenerImpl()) : mCheckoutHelpOnNextClickAndroidViewViewOnClickListener).setValue(checkoutHelp));
                    }
            }
            if ((dirtyFlags & 0xc1L) != 0) {

                    if (checkoutHelp != null) {
                        // read checkoutHelp.mainActionButtonText
                        javaLangStringCheckoutHelpMainActionButtonText = checkoutHelp.getMainActionButtonText();
                    }
            }
        }
        // The write phase uses the same masks as the read phase, so a view is touched only when
        // one of its own inputs, the model or a full refresh is dirty.
        if ((dirtyFlags & 0x91L) != 0) {

            // The getters used for the texts return ints, and TextView.setText(int) loads the
            // string resource with that ID.
            this.additional.setText(javaLangStringCheckoutHelpAdditionalBodyCheckoutHelpAdditionalBody);
        }
        if ((dirtyFlags & 0xa1L) != 0) {

            this.additional.setVisibility(checkoutHelpAdditionalBodyValidViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x89L) != 0) {

            this.body.setText(javaLangStringCheckoutHelpBody);
        }
        if ((dirtyFlags & 0x83L) != 0) {

            // The header image value is a String, handed to
            // LottieAnimationViewBindings.setAnimation together with the Lottie view.
            com.selravik.storeapp.scanandshop.ui.LottieAnimationViewBindings.setAnimation(this.headerImage, javaLangStringCheckoutHelpHeaderImage);
        }
        if ((dirtyFlags & 0x81L) != 0) {

            this.nextButton.setOnClickListener(checkoutHelpOnNextClickAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0xc1L) != 0) {

            this.nextButton.setText(javaLangStringCheckoutHelpMainActionButtonText);
        }
        if ((dirtyFlags & 0x85L) != 0) {

            this.title.setText(javaLangStringCheckoutHelpTitle);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.selravik.storeapp.scanandshop.ui.CheckoutHelpViewModel value;
        public OnClickListenerImpl setValue(com.selravik.storeapp.scanandshop.ui.CheckoutHelpViewModel value) {
            this.value = value;
            // Returning null for a null model means no listener is installed, so onClick never
            // runs while value is null.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the clicked view to the model's onNextClick.
            this.value.onNextClick(arg0); 
        }
    }
}
