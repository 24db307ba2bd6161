/*
 * Binds a DeliveryInformationViewModel and an index string onto the checkout delivery layout: a
 * delivery cost text, a disclaimer and a button shown only for more than one delivery, a full and
 * a collapsed delivery-option list, a continue button and an included category header. Setters and
 * observable callbacks only record bits in mDirtyFlags and request a rebind. executeBindings later
 * snapshots and clears those bits and updates just the views whose mask overlaps them. Three
 * observables of the view model are registered in slots 0 to 2, so their changes arrive through
 * onFieldChange, and the header binding receives the view model and index from here before its own
 * bindings run.
 */
package com.selravik.kompis.mcommerce.databinding;

import android.text.Html;
import android.text.Spanned;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.selravik.kompis.base.databindings.RecyclerViewBindings;
import com.selravik.kompis.base.databindings.RecyclerViewInitializer;
import com.selravik.kompis.mcommerce.BR;
import com.selravik.kompis.mcommerce.R;
import com.selravik.kompis.mcommerce.checkout.viewmodel.DeliveryInformationViewModel;

public class CheckoutDeliveryInformationBindingImpl extends CheckoutDeliveryInformationBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Both listener objects are created on the first bind that has a view model and are then
     * reused; each later rebind only swaps the view model they forward clicks to.
     */
    private OnClickListenerImpl mDeliveryInformationOnContinueClickedAndroidViewViewOnClickListener;
    private OnClickListenerImpl1 mDeliveryInformationOnWhatIsIncludedClickedAndroidViewViewOnClickListener;
    /**
     * Pending-change bits: 1 delivery price, 2 collapsed flag and 4 delivery count (observable
     * slots 0, 1 and 2), 8 index, 16 view model, 32 everything. They are read and written under
     * synchronized(this), so setters and callbacks can mark bits while a binding pass takes its
     * snapshot.
     */
    private long mDirtyFlags;
    @NonNull
    private final CheckoutCategoryHeaderBinding mboundView0;
    @NonNull
    private final LinearLayout mboundView1;
    @NonNull
    private final Button mboundView5;

    /**
     * Replacing the view model sets bit 16, which every mask in executeBindings contains except
     * the index-only one. Price, visibilities, listeners, list initializers and the header
     * category are therefore all recomputed, and the observable registrations move to the new
     * model's fields.
     */
    @Override // com.selravik.kompis.mcommerce.databinding.CheckoutDeliveryInformationBinding
    public void setDeliveryInformation(@Nullable DeliveryInformationViewModel deliveryInformationViewModel) {
        this.mDeliveryInformation = deliveryInformationViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 16;
        }
        notifyPropertyChanged(BR.deliveryInformation);
        super.requestRebind();
    }

    /**
     * Bit 8 is checked only by mask 40, so a new index only re-pushes the index into the included
     * header.
     */
    @Override // com.selravik.kompis.mcommerce.databinding.CheckoutDeliveryInformationBinding
    public void setIndex(@Nullable String index) {
        this.mIndex = index;
        synchronized (this) {
            this.mDirtyFlags |= 8;
        }
        notifyPropertyChanged(BR.index);
        super.requestRebind();
    }

    static {
        // Position 0 (the root) includes the category header layout, and that header's binding
        // lands in slot 8 of the 10-slot bindings array. The postal code view has an id but no
        // expression and takes slot 9.
        ViewDataBinding.IncludedLayouts includedLayouts = new ViewDataBinding.IncludedLayouts(10);
        sIncludes = includedLayouts;
        includedLayouts.setIncludes(0, new String[]{"checkout_category_header"}, new int[]{8}, new int[]{R.layout.checkout_category_header});
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.checkout_delivery_postal_code, 9);
    }

    /**
     * mapBindings walks the inflated view tree and fills a 10-slot array following sIncludes and
     * sViewsWithIds. The private constructor then casts that array by position.
     */
    public CheckoutDeliveryInformationBindingImpl(@NonNull DataBindingComponent dataBindingComponent, @NonNull View view) {
        this(dataBindingComponent, view, mapBindings(dataBindingComponent, view, 10, sIncludes, sViewsWithIds));
    }

    private CheckoutDeliveryInformationBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        // The slot indices must match the static tables and the layout. The value 3 is the number
        // of observable slots later used by updateRegistration.
        super(dataBindingComponent, view, 3, (TextView) bindings[4], (TextView) bindings[2], (LinearLayout) bindings[0], (TextView) bindings[9], (Button) bindings[6], (RecyclerView) bindings[7], (RecyclerView) bindings[3]);
        // All bits start set, but invalidateAll at the end replaces them with 32, which every
        // binding mask contains, so the first pass writes every view.
        this.mDirtyFlags = -1L;
        this.checkoutDeliveryCost.setTag(null);
        this.checkoutDeliveryDisclaimer.setTag(null);
        this.checkoutDeliveryInformationContainer.setTag(null);
        this.deliveryInformationContinueButton.setTag(null);
        this.deliveryOptionsCollapsedRecyclerView.setTag(null);
        this.deliveryOptionsRecyclerView.setTag(null);
        CheckoutCategoryHeaderBinding checkoutCategoryHeaderBinding = (CheckoutCategoryHeaderBinding) bindings[8];
        this.mboundView0 = checkoutCategoryHeaderBinding;
        // Marks the header as contained in this binding, which runs the header's pending bindings
        // itself at the end of executeBindings.
        setContainedBinding(checkoutCategoryHeaderBinding);
        LinearLayout linearLayout = (LinearLayout) bindings[1];
        this.mboundView1 = linearLayout;
        linearLayout.setTag(null);
        Button button = (Button) bindings[5];
        this.mboundView5 = button;
        button.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        // Assigns 32 instead of ORing it, because that bit alone already covers every view. The
        // header is invalidated as well, so its own values are rewritten in the same pass.
        synchronized (this) {
            this.mDirtyFlags = 32L;
        }
        this.mboundView0.invalidateAll();
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return this.mboundView0.hasPendingBindings();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (com.selravik.kompis.mcommerce.BR.index == variableId) {
            setIndex((String) variable);
            return true;
        } else if (com.selravik.kompis.mcommerce.BR.deliveryInformation != variableId) {
            return false;
        } else {
            setDeliveryInformation((DeliveryInformationViewModel) variable);
            return true;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.mboundView0.setLifecycleOwner(lifecycleOwner);
    }

    @Override // androidx.databinding.ViewDataBinding
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId == 0) {
            return onChangeDeliveryInformationDeliveryPrice((ObservableField) object, fieldId);
        }
        if (localFieldId == 1) {
            return onChangeDeliveryInformationShowCollapsed((ObservableBoolean) object, fieldId);
        }
        if (localFieldId != 2) {
            return false;
        }
        return onChangeDeliveryInformationGetNumberOfDeliveries((ObservableInt) object, fieldId);
    }

    /**
     * Only a whole-value change (BR._all) of the price observable marks bit 1. Returning true is
     * what tells the base class to schedule a rebind.
     */
    private boolean onChangeDeliveryInformationDeliveryPrice(ObservableField<String> observableField, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    /**
     * Same rule as for the price, marking bit 2 for the collapsed flag.
     */
    private boolean onChangeDeliveryInformationShowCollapsed(ObservableBoolean observableBoolean, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        return true;
    }

    /**
     * Same rule again, marking bit 4 for the delivery count.
     */
    private boolean onChangeDeliveryInformationGetNumberOfDeliveries(ObservableInt observableInt, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        return true;
    }

    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        long dirtyFlags;
        int disclaimerVisibility;
        String deliveryPriceText;
        OnClickListenerImpl onClickListenerImpl;
        Spanned spanned;
        OnClickListenerImpl1 onClickListenerImpl1;
        RecyclerViewInitializer initializer;
        RecyclerViewInitializer initializerCollapsed;
        int containerVisibility;
        int collapsedVisibility;
        int collapsedFlags;
        // Taking and clearing the bits under the lock means a change that arrives during this pass
        // sets fresh bits and triggers another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        String index = this.mIndex;
        DeliveryInformationViewModel deliveryInformationViewModel = this.mDeliveryInformation;
        // 55 combines bits 1, 2, 4, 16 and 32, that is, everything that depends on the view model.
        // When none of them is set, all derived values keep their defaults and the matching blocks
        // below are skipped.
        if ((55 & dirtyFlags) != 0) {
            if ((dirtyFlags & 49) != 0) {
                // Re-registering slot 0 moves observation to the current model's price field, or
                // drops it when there is no model, in which case the text is null.
                ObservableField<String> deliveryPrice = deliveryInformationViewModel != null ? deliveryInformationViewModel.getDeliveryPrice() : null;
                updateRegistration(0, deliveryPrice);
                deliveryPriceText = deliveryPrice != null ? deliveryPrice.get() : null;
            } else {
                deliveryPriceText = null;
            }
            if ((dirtyFlags & 50) != 0) {
                // With no model the flag reads false, so the full-list container shows and the
                // collapsed list is hidden. Example: showCollapsed true gives the collapsed list
                // VISIBLE and the container GONE.
                ObservableBoolean isShowCollapsed = deliveryInformationViewModel != null ? deliveryInformationViewModel.isShowCollapsed() : null;
                updateRegistration(1, isShowCollapsed);
                boolean showCollapsed = isShowCollapsed != null ? isShowCollapsed.get() : false;
                if ((dirtyFlags & 50) != 0) {
                    if (showCollapsed) {
                        dirtyFlags |= 2048;
                        collapsedFlags = 512;
                    } else {
                        dirtyFlags |= 1024;
                        collapsedFlags = 256;
                    }
                    dirtyFlags |= collapsedFlags;
                }
                collapsedVisibility = showCollapsed ? View.VISIBLE : View.GONE;
                containerVisibility = showCollapsed ? View.GONE : View.VISIBLE;
            } else {
                containerVisibility = 0;
                collapsedVisibility = 0;
            }
            // Listeners and list initializers depend only on the model reference, so they are
            // refreshed only on bit 16 or 32. With a null model, both listeners and both
            // initializers stay null.
            if ((dirtyFlags & 48) != 0 && deliveryInformationViewModel != null) {
                RecyclerViewInitializer recyclerViewInitializerCollapsed = deliveryInformationViewModel.getInitializerCollapsed();
                initializer = deliveryInformationViewModel.getInitializer();
                OnClickListenerImpl continueListener = this.mDeliveryInformationOnContinueClickedAndroidViewViewOnClickListener;
                if (continueListener == null) {
                    continueListener = new OnClickListenerImpl();
                    this.mDeliveryInformationOnContinueClickedAndroidViewViewOnClickListener = continueListener;
                }
                OnClickListenerImpl onClickListenerImplValue = continueListener.setValue(deliveryInformationViewModel);
                OnClickListenerImpl1 whatIsIncludedListener = this.mDeliveryInformationOnWhatIsIncludedClickedAndroidViewViewOnClickListener;
                if (whatIsIncludedListener == null) {
                    whatIsIncludedListener = new OnClickListenerImpl1();
                    this.mDeliveryInformationOnWhatIsIncludedClickedAndroidViewViewOnClickListener = whatIsIncludedListener;
                }
                onClickListenerImpl1 = whatIsIncludedListener.setValue(deliveryInformationViewModel);
                initializerCollapsed = recyclerViewInitializerCollapsed;
                onClickListenerImpl = onClickListenerImplValue;
            } else {
                onClickListenerImpl = null;
                onClickListenerImpl1 = null;
                initializer = null;
                initializerCollapsed = null;
            }
            if ((dirtyFlags & 52) != 0) {
                // A missing count reads as 0. Example: 3 deliveries make the disclaimer and the
                // what-is-included button VISIBLE, with the plural text for 3 rendered from HTML;
                // 1 or 0 hides both.
                ObservableInt numberOfDeliveries = deliveryInformationViewModel != null ? deliveryInformationViewModel.getNumberOfDeliveries() : null;
                updateRegistration(2, numberOfDeliveries);
                int deliveryCount = ViewDataBinding.safeUnbox(numberOfDeliveries != null ? numberOfDeliveries.get() : 0);
                boolean multipleDeliveries = deliveryCount > 1;
                this.checkoutDeliveryDisclaimer.getResources().getQuantityString(R.plurals.checkout_delivery_info_multiple_deliveries, deliveryCount, Integer.valueOf(deliveryCount));
                String quantityString = this.checkoutDeliveryDisclaimer.getResources().getQuantityString(R.plurals.checkout_delivery_info_multiple_deliveries, deliveryCount, Integer.valueOf(deliveryCount));
                if ((dirtyFlags & 52) != 0) {
                    dirtyFlags |= multipleDeliveries ? 128 : 64;
                }
                disclaimerVisibility = multipleDeliveries ? View.VISIBLE : View.GONE;
                Html.fromHtml(quantityString);
                spanned = Html.fromHtml(quantityString);
            } else {
                disclaimerVisibility = 0;
                spanned = null;
            }
        } else {
            disclaimerVisibility = 0;
            deliveryPriceText = null;
            containerVisibility = 0;
            collapsedVisibility = 0;
            onClickListenerImpl = null;
            spanned = null;
            onClickListenerImpl1 = null;
            initializerCollapsed = null;
            initializer = null;
        }
        // Each block below writes views only when one of its inputs changed: 49 price, 52 count,
        // 48 model, 50 collapsed flag, 40 index.
        if ((dirtyFlags & 49) != 0) {
            TextViewBindingAdapter.setText(this.checkoutDeliveryCost, deliveryPriceText);
        }
        if ((52 & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.checkoutDeliveryDisclaimer, spanned);
            this.checkoutDeliveryDisclaimer.setVisibility(disclaimerVisibility);
            this.mboundView5.setVisibility(disclaimerVisibility);
        }
        if ((dirtyFlags & 48) != 0) {
            this.deliveryInformationContinueButton.setOnClickListener(onClickListenerImpl);
            RecyclerViewBindings.setInitializer(this.deliveryOptionsCollapsedRecyclerView, initializerCollapsed);
            RecyclerViewBindings.setInitializer(this.deliveryOptionsRecyclerView, initializer);
            // The header receives the same view model as its checkout category whenever the model
            // changes or everything is invalidated.
            this.mboundView0.setCheckoutCategory(deliveryInformationViewModel);
            this.mboundView5.setOnClickListener(onClickListenerImpl1);
        }
        if ((50 & dirtyFlags) != 0) {
            this.deliveryOptionsCollapsedRecyclerView.setVisibility(collapsedVisibility);
            this.mboundView1.setVisibility(containerVisibility);
        }
        if ((dirtyFlags & 40) != 0) {
            this.mboundView0.setIndex(index);
        }
        // Runs the header's pending bindings after its variables were set above, so it shows the
        // new category and index in this same pass.
        executeBindingsOn(this.mboundView0);
    }

    /**
     * Forwards clicks on the continue button to the bound model's onContinueClicked.
     */
    public static class OnClickListenerImpl implements View.OnClickListener {
        private DeliveryInformationViewModel value;

        /**
         * Returning null for a null model lets the caller install no listener at all, instead of
         * one whose onClick would dereference a null model.
         */
        public OnClickListenerImpl setValue(DeliveryInformationViewModel deliveryInformationViewModel) {
            this.value = deliveryInformationViewModel;
            if (deliveryInformationViewModel == null) {
                return null;
            }
            return this;
        }

        @Override // android.view.View.OnClickListener
        public void onClick(View view) {
            this.value.onContinueClicked(view);
        }
    }

    /**
     * Follows the same pattern for the what-is-included button, forwarding to
     * onWhatIsIncludedClicked.
     */
    public static class OnClickListenerImpl1 implements View.OnClickListener {
        private DeliveryInformationViewModel value;

        public OnClickListenerImpl1 setValue(DeliveryInformationViewModel deliveryInformationViewModel) {
            this.value = deliveryInformationViewModel;
            if (deliveryInformationViewModel == null) {
                return null;
            }
            return this;
        }

        @Override // android.view.View.OnClickListener
        public void onClick(View view) {
            this.value.onWhatIsIncludedClicked(view);
        }
    }
}
