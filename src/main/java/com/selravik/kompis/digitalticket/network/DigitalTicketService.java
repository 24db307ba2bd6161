package com.selravik.kompis.digitalticket.network;

import androidx.annotation.NonNull;

import com.selravik.kompis.base.AppConfigManager;
import com.selravik.kompis.base.network.RetrofitHelper;
import com.selravik.kompis.digitalticket.db.entity.QueueMarketEntity;
import com.selravik.kompis.digitalticket.db.entity.TicketEntity;
import com.selravik.kompis.digitalticket.db.entity.TicketMonitorEntity;
import com.selravik.kompis.digitalticket.network.model.ServiceModel;

import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.List;

import retrofit2.Response;

import timber.log.Timber;

/**
 * This class interact with the API retail service to retrieve required data.
 */
public final class DigitalTicketService extends AbstractMonitoringServerCommunication {

    /**
     * Only static calls are offered, so no instance is needed.
     */
    private DigitalTicketService() {
    }

    /**
     * Get list of queue markets in a certain location radius.
     *
     * @param longitude of user location.
     * @param latitude of user location.
     *
     * @return A single with the queue markets.
     */
    @NonNull
    public static Single<List<QueueMarketEntity>> getQueueMarket(final double longitude,
            final double latitude) {
        // A new endpoint proxy is built on every call. The retail code is read from
        // AppConfigManager at call time, so a change to it affects the next request.
        final DigitalTicketEndPoints digitalTicketEndPoints =
                RetrofitHelper.getRetrofit().create(DigitalTicketEndPoints.class);
        // Wrapping counts this request toward the global downloading status.
        return createSingleRequest(digitalTicketEndPoints.getMarket(
                AppConfigManager.getInstance().getRetailCode(), longitude, latitude));
    }

    /**
     * Get services offered by a branch.
     *
     * @param marketId market id which has the service.
     *
     * @return A single with information about the services.
     */
    @NonNull
    public static Single<List<ServiceModel>> getServices(final int marketId) {
        final DigitalTicketEndPoints digitalTicketEndPoints =
                RetrofitHelper.getRetrofit().create(DigitalTicketEndPoints.class);
        return createSingleRequest(digitalTicketEndPoints.getServices(
                AppConfigManager.getInstance().getRetailCode(), marketId));
    }

    /**
     * Issue a ticket and join queue for a certain market and service.
     *
     * @param marketId of chosen market.
     * @param serviceId the id of the type of service.
     *
     * @return A single with the ticket.
     */
    @NonNull
    public static Single<TicketEntity> joinQueue(final int marketId, final int serviceId) {
        final DigitalTicketEndPoints digitalTicketEndPoints =
                RetrofitHelper.getRetrofit().create(DigitalTicketEndPoints.class);
        return createSingleRequest(digitalTicketEndPoints.joinQueue(
                AppConfigManager.getInstance().getRetailCode(), marketId, serviceId));
    }

    /**
     * DELETE to leave the queue.
     *
     * @param branchId of chosen market.
     * @param visitId of the currently running ticket visit.
     * @param checksum for the currently running ticket.
     */
    public static void leaveQueue(final int branchId, final int visitId,
            final String checksum) {
        final DigitalTicketEndPoints digitalTicketEndPoints =
                RetrofitHelper.getRetrofit().create(DigitalTicketEndPoints.class);
        // This call is not wrapped, so it does not affect the downloading status, and the caller
        // gets no result back.
        digitalTicketEndPoints.leaveQueue(AppConfigManager.getInstance().getRetailCode(),
                branchId, visitId, checksum)
                .subscribe(response -> { }, Timber::d);
    }

    /**
     * Poll status of the current ticket. A result of 404 means that the ticket is no longer valid.
     *
     * @param marketId of chosen market.
     * @param visitId the id of the visit
     * @param checksum checksum of the current ticket
     *
     * @return An observable with the ticket status response.
     */
    @NonNull
    public static Observable<Response<TicketMonitorEntity>> getTicketStatus(final int marketId,
            final int visitId, final String checksum) {
        final DigitalTicketEndPoints digitalTicketEndPoints =
                RetrofitHelper.getRetrofit().create(DigitalTicketEndPoints.class);
        // Polling is not wrapped, so repeated polls never touch the downloading status. The body
        // is wrapped in Response, so HTTP codes such as 404 arrive as normal emissions instead of
        // errors.
        return digitalTicketEndPoints.pollTicket(AppConfigManager.getInstance().getRetailCode(),
                marketId, visitId, checksum);
    }

}
