package com.selravik.kompis.digitalticket.mapper;

import com.selravik.kompis.digitalticket.db.entity.ServiceEntity;
import com.selravik.kompis.digitalticket.network.model.ServiceModel;

/**
 * Maps raw network data models into database entities
 */
public final class ServiceEntityMapper {

    private ServiceEntityMapper() {
        // not used
    }

    /**
     * Maps a {@link ServiceModel} object to a {@link ServiceEntity}.
     *
     * @param marketId  id of the market the service belongs to
     * @param serviceModel  service model to be mapped
     * @return converted entity
     */
    public static ServiceEntity mapToLocal(final int marketId, final ServiceModel serviceModel) {
        // The argument order must match the ServiceEntity constructor: service id, name, customers
        // in queue, waiting time, then the market id, which the service model does not carry.
        return new ServiceEntity(serviceModel.getId(),
                serviceModel.getServiceName(),
                serviceModel.getCustomersInQueue(),
                serviceModel.getWaitingTime(),
                marketId);
    }

}
