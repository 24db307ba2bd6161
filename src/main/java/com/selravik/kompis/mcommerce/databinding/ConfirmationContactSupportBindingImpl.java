/*
 * Concrete binding for the contact-support layout. It keeps a bit mask of dirty state under a
 * lock: setContactSupport and invalidateAll set bits and request a rebind, and executeBindings
 * later clears the mask and applies the model. The model's number text goes into the text view and
 * its callClicked handler is wired to the button. One reusable OnClickListenerImpl carries the
 * current model to the click handler. Observable change callbacks arrive through onFieldChange in
 * slot 0 and mark the model dirty only when every property changed.
 */
package com.selravik.kompis.mcommerce.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.selravik.kompis.mcommerce.BR;
import com.selravik.kompis.mcommerce.R;

public class ConfirmationContactSupportBindingImpl
  extends ConfirmationContactSupportBinding {

  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new android.util.SparseIntArray();
    // Only the title view is located by resource id, at index 3 of the bindings array; the other
    // three indices are filled by mapBindings, which scans all four views.
    sViewsWithIds.put(R.id.confirmation_contact_support_title, 3);
  }

  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;

  // variables
  @Nullable
  private OnClickListenerImpl mContactSupportCallClickedAndroidViewViewOnClickListener;

  /**
   * Starts with every bit set; the constructor's invalidateAll then narrows it to 0x2.
   */
  private long mDirtyFlags = -1L;

  public ConfirmationContactSupportBindingImpl(
      @Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private ConfirmationContactSupportBindingImpl(
      androidx.databinding.DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Index 2 is the button, 1 the number text and 3 the title; the 1 is the single observable
    // slot used by setContactSupport.
    super(bindingComponent, root, 1
        , (android.widget.Button) bindings[2]
        , (android.widget.TextView) bindings[1]
        , (android.widget.TextView) bindings[3]
        );
    // Clears the tags used to find the bound views during mapping, so those views carry no
    // leftover tag.
    this.confirmationContactSupportButton.setTag(null);
    this.confirmationContactSupportText.setTag(null);
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Marks everything dirty so the first executeBindings runs even before any model is set,
    // leaving the listener and text null.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigns rather than ORs the mask, which drops any pending 0x1 bit; both bits lead to the
        // same work in executeBindings, so no update is lost.
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // Any set bit, whether from a new model or from invalidation, means executeBindings has
        // work left.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Returns true only for BR.contactSupport; any other variable id is reported as not belonging
    // to this layout.
    if (BR.contactSupport == variableId) {
      setContactSupport((com.selravik.kompis.mcommerce.checkout.viewmodel.ContactSupportViewModel) variable);
    }
    else {
      variableSet = false;
    }
          return variableSet;
  }

  @Override
  public void setContactSupport(
      @Nullable com.selravik.kompis.mcommerce.checkout.viewmodel.ContactSupportViewModel ContactSupport) {
    // Moves the slot-0 change listener from the old model to the new one, or simply unregisters it
    // when the value is null.
    updateRegistration(0, ContactSupport);
    this.mContactSupport = ContactSupport;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.contactSupport);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeContactSupport((com.selravik.kompis.mcommerce.checkout.viewmodel.ContactSupportViewModel) object, fieldId);
    }
    return false;
  }
  private boolean onChangeContactSupport(
      com.selravik.kompis.mcommerce.checkout.viewmodel.ContactSupportViewModel ContactSupport,
      int fieldId) {
    // Only a whole-object change (BR._all) marks the model dirty; a change to any single property
    // returns false and triggers no rebind.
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
    long dirtyFlags = 0;
    synchronized(this) {
      // Copying and zeroing under the lock means a set that arrives during binding leaves fresh
      // bits for the next pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    android.text.SpannableString contactSupportContactSupportNumberText = null;
    OnClickListenerImpl contactSupportCallClickedAndroidViewViewOnClickListener = null;
    com.selravik.kompis.mcommerce.checkout.viewmodel.ContactSupportViewModel contactSupport = mContactSupport;

    // Either bit (0x1 model, 0x2 invalidate) causes a full recompute; with a null model both
    // locals stay null.
    if ((dirtyFlags & 0x3L) != 0) {
        if (contactSupport != null) {
          // reuse one listener instance across rebinds
          if (mContactSupportCallClickedAndroidViewViewOnClickListener == null) {
            mContactSupportCallClickedAndroidViewViewOnClickListener = new OnClickListenerImpl();
          }
          contactSupportCallClickedAndroidViewViewOnClickListener = mContactSupportCallClickedAndroidViewViewOnClickListener.setValue(contactSupport);
          // read contactSupport.contactSupportNumberText
          contactSupportContactSupportNumberText = contactSupport.getContactSupportNumberText();
        }
    }
    // batch finished
    if ((dirtyFlags & 0x3L) != 0) {
      // A null model passes null here, which removes the click listener and blanks the number
      // text.
      this.confirmationContactSupportButton.setOnClickListener(contactSupportCallClickedAndroidViewViewOnClickListener);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.confirmationContactSupportText, contactSupportContactSupportNumberText);
    }
  }
  // Listener Stub Implementations
  public static class OnClickListenerImpl implements android.view.View.OnClickListener{
    private com.selravik.kompis.mcommerce.checkout.viewmodel.ContactSupportViewModel value;
    public OnClickListenerImpl setValue(com.selravik.kompis.mcommerce.checkout.viewmodel.ContactSupportViewModel value) {
      this.value = value;
      // Returning null for a null model lets the caller clear the button's listener instead of
      // keeping one that points at nothing.
      return value == null ? null : this;
    }
    @Override
    public void onClick(android.view.View arg0) {
      // Forwards the tapped view to the model; the model is the one last given to setValue,
      // because the same listener object is reused.
      value.callClicked(arg0); 
    }
  }
  /* flag mapping
      flag 0 (0x1L): contactSupport
      flag 1 (0x2L): null
    flag mapping end*/
}
