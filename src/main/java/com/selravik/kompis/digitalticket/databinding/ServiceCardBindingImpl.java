/*
 * Binds a ServiceEntity and an ObservableBoolean to the service card. The service name, queue
 * length and waiting time in minutes go to text views, the flag enables the join button, and a
 * click on that button calls QueueMarketViewModel.joinQueue for the service. The setters and the
 * flag's change callback set bits in mDirtyFlags and request a rebind; executeBindings takes and
 * clears the bits and updates only the views those bits cover. The click listener is built once in
 * the constructor and attached only on a full refresh.
 */
package com.selravik.kompis.digitalticket.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.selravik.kompis.digitalticket.BR;
import com.selravik.kompis.digitalticket.R;

public class ServiceCardBindingImpl extends ServiceCardBinding implements com.selravik.kompis.digitalticket.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Indices 0 (root) and 1 to 4 (time, service name, queue, join button) are not mapped by
        // id; the six views mapped by id fill slots 5 to 10 of the 11.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cardView, 5);
        sViewsWithIds.put(R.id.time_icon, 6);
        sViewsWithIds.put(R.id.queue_icon, 7);
        sViewsWithIds.put(R.id.line, 8);
        sViewsWithIds.put(R.id.pplText, 9);
        sViewsWithIds.put(R.id.timeUnitText, 10);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback2;

    public ServiceCardBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ServiceCardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (androidx.cardview.widget.CardView) bindings[5]
            , (android.widget.Button) bindings[4]
            , (android.widget.FrameLayout) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.TextView) bindings[10]
            );
        this.joinQueue.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.queue.setTag(null);
        this.serviceName.setTag(null);
        this.time.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new com.selravik.kompis.digitalticket.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-refresh bit and the only bit that attaches the click listener,
                // so the constructor's call is what wires the button.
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
        if (BR.service == variableId) {
            setService((com.selravik.kompis.digitalticket.db.entity.ServiceEntity) variable);
        }
        else if (BR.possibleToTakeTicket == variableId) {
            setPossibleToTakeTicket((androidx.databinding.ObservableBoolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setService(@Nullable com.selravik.kompis.digitalticket.db.entity.ServiceEntity service) {
        this.mService = service;
        synchronized(this) {
            // 0x2 refreshes the three text views but not the button's enabled state.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.service);
        super.requestRebind();
    }

    @Override
    public void setPossibleToTakeTicket(@Nullable androidx.databinding.ObservableBoolean possibleToTakeTicket) {
        // Registers slot 0 on the new observable before storing it, so later value changes reach
        // onFieldChange.
        updateRegistration(0, possibleToTakeTicket);
        this.mPossibleToTakeTicket = possibleToTakeTicket;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.possibleToTakeTicket);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangePossibleToTakeTicket((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangePossibleToTakeTicket(androidx.databinding.ObservableBoolean PossibleToTakeTicket, int fieldId) {
        // Only whole-object notifications count; they set the same 0x1 bit as
        // setPossibleToTakeTicket, so the button's enabled state is read again.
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.selravik.kompis.digitalticket.db.entity.ServiceEntity service = mService;
        int serviceWaitingTime = 0;
        long javaLangIntegerLongServiceWaitingTime = 0;
        java.lang.String javaLangIntegerToStringServiceCustomersInQueue = null;
        int serviceCustomersInQueue = 0;
        androidx.databinding.ObservableBoolean possibleToTakeTicket = mPossibleToTakeTicket;
        java.lang.String serviceServiceName = null;
        boolean possibleToTakeTicketGet = false;

        // 0x6 covers a new service or a full refresh; with a null service both counts stay 0 and
        // the name stays null, so the texts become "0", "0" and null.
        if ((dirtyFlags & 0x6L) != 0) {



            if (service != null) {
                // read service.getWaitingTime()
                serviceWaitingTime = service.getWaitingTime();
                // read service.getCustomersInQueue()
                serviceCustomersInQueue = service.getCustomersInQueue();
                // read service.getServiceName()
                serviceServiceName = service.getServiceName();
            }


            // read java.util.concurrent.TimeUnit.SECONDS.toMinutes(service.getWaitingTime())
            javaLangIntegerLongServiceWaitingTime = java.util.concurrent.TimeUnit.SECONDS.toMinutes(serviceWaitingTime);
            // read Integer.toString(service.getCustomersInQueue())
            javaLangIntegerToStringServiceCustomersInQueue = java.lang.Integer.toString(serviceCustomersInQueue);
        }
        if ((dirtyFlags & 0x5L) != 0) {



            // A null flag leaves possibleToTakeTicketGet at its default of false, so the button is
            // disabled.
            if (possibleToTakeTicket != null) {
                // read possibleToTakeTicket.get()
                possibleToTakeTicketGet = possibleToTakeTicket.get();
            }
        }
        // 0x5 covers a flag change or a full refresh; a new service alone (0x2) leaves the enabled
        // state untouched.
        if ((dirtyFlags & 0x5L) != 0) {
            this.joinQueue.setEnabled(possibleToTakeTicketGet);
        }
        // Only the full-refresh bit attaches mCallback2, so setting either variable never replaces
        // the listener.
        if ((dirtyFlags & 0x4L) != 0) {
            this.joinQueue.setOnClickListener(mCallback2);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.queue, javaLangIntegerToStringServiceCustomersInQueue);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.serviceName, serviceServiceName);
            // Waiting time is in seconds and TimeUnit.toMinutes truncates, so 150 seconds shows as
            // 2 and anything under 60 shows as 0.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.time, java.lang.Long.toString(javaLangIntegerLongServiceWaitingTime));
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // service != null
        boolean serviceJavaLangObjectNull = false;
        // service
        com.selravik.kompis.digitalticket.db.entity.ServiceEntity service = mService;



        // Without a service the click does nothing.
        serviceJavaLangObjectNull = (service) != (null);
        if (serviceJavaLangObjectNull) {




            // Passes the clicked view, the service id and the raw waiting time in seconds, not the
            // minute value shown on the card.
            com.selravik.kompis.digitalticket.viewmodel.QueueMarketViewModel.joinQueue(callbackArg_0, service.getId(), service.getWaitingTime());
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
