/*
 * Keeps two TextViews of the date header in step with a DateHeaderViewModel whose date and day are
 * ObservableField<String> values. Setting the view model, or a change from either field, sets a
 * bit in mDirtyFlags and requests a rebind. executeBindings later takes and clears those bits
 * under the instance lock and re-reads only the parts they cover. Listener slots 0 and 1 are
 * re-pointed at the current date and day fields on each pass, so later field changes come back
 * through onFieldChange into the same flags.
 */
package com.selravik.kompis.mcommerce.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.selravik.kompis.mcommerce.BR;

public class DateHeaderBindingImpl extends DateHeaderBinding {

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
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;

    public DateHeaderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Maps three tagged views into bindings[0..2]: the root LinearLayout, the TextView that
        // shows the date and the TextView that shows the day.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private DateHeaderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local field slots: slot 0 for the date field and slot 1 for the day field, matching
        // onFieldChange and the updateRegistration calls.
        super(bindingComponent, root, 2
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Each setTag(null) clears the tag that mapBindings used to find that view.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // Sets only bit 0x8, which both the 0xd and 0xe masks include, so the first pass fills
        // both texts even before a view model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit still set, including one from a change that arrived after the last pass,
            // means a rebind is pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.dateHeader is accepted; any other id changes nothing and returns false, and a
        // value of another type fails at the cast.
        if (BR.dateHeader == variableId) {
            setDateHeader((com.selravik.kompis.mcommerce.checkout.viewmodel.DateHeaderViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setDateHeader(@Nullable com.selravik.kompis.mcommerce.checkout.viewmodel.DateHeaderViewModel DateHeader) {
        this.mDateHeader = DateHeader;
        synchronized(this) {
            // Bit 0x4 is in both the 0xd and 0xe masks, so a new view model refreshes date and day
            // together.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.dateHeader);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeDateHeaderDate((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeDateHeaderDay((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeDateHeaderDate(androidx.databinding.ObservableField<java.lang.String> DateHeaderDate, int fieldId) {
        // ObservableField reports its changes with BR._all, so only that id marks the date dirty;
        // bit 0x1 is matched only by the 0xd mask and refreshes the date text alone.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDateHeaderDay(androidx.databinding.ObservableField<java.lang.String> DateHeaderDay, int fieldId) {
        // Same rule for the day field, using bit 0x2, which only the 0xe mask matches.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing the flags under the lock means a change during this pass sets fresh
        // bits and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String dateHeaderDateGet = null;
        com.selravik.kompis.mcommerce.checkout.viewmodel.DateHeaderViewModel dateHeader = mDateHeader;
        java.lang.String dateHeaderDayGet = null;
        androidx.databinding.ObservableField<java.lang.String> dateHeaderDate = null;
        androidx.databinding.ObservableField<java.lang.String> dateHeaderDay = null;

        if ((dirtyFlags & 0xfL) != 0) {


            // Example: a date change alone leaves flags 0x1; 0x1 & 0xd is non-zero and 0x1 & 0xe
            // is zero, so only the date is re-read and written.
            if ((dirtyFlags & 0xdL) != 0) {

                    if (dateHeader != null) {
                        // read dateHeader.date
                        dateHeaderDate = dateHeader.getDate();
                    }
                    // Runs even when dateHeader is null, so slot 0 drops the previous field and
                    // stops reacting to it.
                    updateRegistration(0, dateHeaderDate);


                    if (dateHeaderDate != null) {
                        // read dateHeader.date.get()
                        dateHeaderDateGet = dateHeaderDate.get();
                    }
            }
            if ((dirtyFlags & 0xeL) != 0) {

                    if (dateHeader != null) {
                        // read dateHeader.day
                        dateHeaderDay = dateHeader.getDay();
                    }
                    // Same re-pointing for slot 1 and the day field.
                    updateRegistration(1, dateHeaderDay);


                    if (dateHeaderDay != null) {
                        // read dateHeader.day.get()
                        dateHeaderDayGet = dateHeaderDay.get();
                    }
            }
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // dateHeaderDateGet stays null when the view model or its date field is null, and that
            // null is what the TextView receives.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, dateHeaderDateGet);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, dateHeaderDayGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): dateHeader.date
        flag 1 (0x2L): dateHeader.day
        flag 2 (0x4L): dateHeader
        flag 3 (0x8L): null
    flag mapping end*/
}
