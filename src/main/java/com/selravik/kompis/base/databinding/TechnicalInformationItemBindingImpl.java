/*
 * Data-binding implementation for a technical information row: a LinearLayout root with a value
 * text and a unit text, filled from a TechnicalInformationViewModel. Setting the model or
 * invalidating marks bits in mDirtyFlags and requests a rebind. executeBindings later takes and
 * clears those bits under the lock, reads the text, unit and background color from the model and
 * applies them to the three views. Either bit triggers the same work.
 */
package com.selravik.kompis.base.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.selravik.kompis.base.BR;

public class TechnicalInformationItemBindingImpl extends TechnicalInformationItemBinding  {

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
    private final android.widget.LinearLayout mRootLayout;
    @NonNull
    private final android.widget.TextView mTextView;
    @NonNull
    private final android.widget.TextView mUnitTextView;

    public TechnicalInformationItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills an array of three views in their binding index order, which the
        // private constructor reads as root, value text and unit text.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private TechnicalInformationItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mRootLayout = (android.widget.LinearLayout) bindings[0];
        // Clearing each tag after mapping frees it for other uses; setRootTag then ties this
        // binding to the root so it can be found from the view.
        this.mRootLayout.setTag(null);
        this.mTextView = (android.widget.TextView) bindings[1];
        this.mTextView.setTag(null);
        this.mUnitTextView = (android.widget.TextView) bindings[2];
        this.mUnitTextView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns 0x2 rather than ORing it in; since executeBindings tests the 0x3
                // mask, this alone is enough to refresh all three views.
                mDirtyFlags = 0x2L;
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
        if (BR.technicalInformation == variableId) {
            setTechnicalInformation((com.selravik.kompis.base.model.TechnicalInformationViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTechnicalInformation(@Nullable com.selravik.kompis.base.model.TechnicalInformationViewModel TechnicalInformation) {
        this.mTechnicalInformation = TechnicalInformation;
        synchronized(this) {
            // Sets bit 0x1 under the same lock executeBindings uses, then notifies observers of
            // the property and schedules a rebind.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.technicalInformation);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and then clearing the flags inside the lock means a set that arrives during
            // this pass marks new bits for the next pass rather than being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.selravik.kompis.base.model.TechnicalInformationViewModel technicalInformation = mTechnicalInformation;
        int technicalInformationBackgroundColor = 0;
        java.lang.String technicalInformationText = null;
        int androidxDatabindingAdaptersViewBindingAdapterSetBackgroundTechnicalInformationBackgroundColorAndroidColorRootGetRootContextGetResourcesGetColorTechnicalInformationBackgroundColor = 0;
        java.lang.String javaLangStringNullTechnicalInformationGetTextUnitInJavaLangString = null;

        // Example: after construction the flags are 0x2, and setting a model before the first pass
        // makes them 0x3; either way flags & 0x3 is non-zero, so the values are read.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null model the text and unit stay null and the color id stays 0, and
                // those defaults are still passed on below.
                if (technicalInformation != null) {
                    // read technicalInformation.textUnit
                    javaLangStringNullTechnicalInformationGetTextUnitInJavaLangString = technicalInformation.getTextUnit();
                    // read technicalInformation.backgroundColor
                    technicalInformationBackgroundColor = technicalInformation.getBackgroundColor();
                    // read technicalInformation.text
                    technicalInformationText = technicalInformation.getText();
                }


                // read getRoot().getContext().getResources().getColor(technicalInformation.backgroundColor)
                androidxDatabindingAdaptersViewBindingAdapterSetBackgroundTechnicalInformationBackgroundColorAndroidColorRootGetRootContextGetResourcesGetColorTechnicalInformationBackgroundColor = getRoot().getContext().getResources().getColor(technicalInformationBackgroundColor);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The model's color is a resource id, resolved through the root's resources and
            // wrapped as a drawable before becoming the root's background.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mRootLayout, androidx.databinding.adapters.Converters.convertColorToDrawable(androidxDatabindingAdaptersViewBindingAdapterSetBackgroundTechnicalInformationBackgroundColorAndroidColorRootGetRootContextGetResourcesGetColorTechnicalInformationBackgroundColor));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mTextView, technicalInformationText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mUnitTextView, javaLangStringNullTechnicalInformationGetTextUnitInJavaLangString);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): technicalInformation
        flag 1 (0x2L): null
    flag mapping end*/
}
