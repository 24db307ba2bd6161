/*
 * Binds one ServiceEntity to an inflated service card by setting the binding's service variable.
 */
package com.selravik.kompis.digitalticket.viewmodel;

import androidx.annotation.NonNull;

import com.selravik.kompis.base.databindings.DataBindingViewHolder;
import com.selravik.kompis.digitalticket.BR;
import com.selravik.kompis.digitalticket.databinding.ServiceCardBinding;
import com.selravik.kompis.digitalticket.db.entity.ServiceEntity;

class ServiceViewHolder extends DataBindingViewHolder<ServiceEntity> {

    private final ServiceCardBinding mServiceCardBinding;

    ServiceViewHolder(@NonNull final ServiceCardBinding serviceCardBinding) {
        super(serviceCardBinding.getRoot());
        mServiceCardBinding = serviceCardBinding;
    }

    @Override
    public void bind(@NonNull final ServiceEntity serviceEntity) {
        mServiceCardBinding.setVariable(BR.service, serviceEntity);
        // Applies the new service at once instead of on the next frame, so a recycled card never
        // briefly shows the previous service.
        mServiceCardBinding.executePendingBindings();
    }
}
