package com.selravik.kompis.digitalticket.network;

import androidx.annotation.NonNull;

import com.selravik.kompis.digitalticket.db.entity.QueueMarketEntity;
import com.selravik.kompis.digitalticket.db.entity.TicketEntity;
import com.selravik.kompis.digitalticket.db.entity.TicketMonitorEntity;
import com.selravik.kompis.digitalticket.network.model.ServiceModel;

import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.List;

import retrofit2.Response;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Contains all API calls associated with digital ticket
 */
interface DigitalTicketEndPoints {

    /**
     * GET list of queue markets in a certain location radius.
     *
     * @param countryCode retail country code.
     * @param longitude of user location.
     * @param latitude of user location.
     *
     * @return A single with the queue markets.
     */
    @NonNull
    @GET("v1/ticket/{cc}/branches/?radius=500")
    Single<List<QueueMarketEntity>> getMarket(
            @Path("cc") @NonNull String countryCode,
            @Query("longitude") final double longitude,
            @Query("latitude") final double latitude);

    /**
     * GET the services offered by a branch.
     *
     * @param countryCode retail country code.
     * @param branchId of chosen market.
     *
     * @return A single with the services.
     */
    @NonNull
    @GET("v1/ticket/{cc}/branches/{marketId}/services/wait-info")
    Single<List<ServiceModel>> getServices(
            @Path("cc") @NonNull String countryCode,
            @Path("marketId") final int branchId);

    /**
     * POST to join the queue for a particular service.
     *
     * @param countryCode retail country code.
     * @param branchId of chosen market.
     * @param serviceId id of service
     *
     * @return A single with the issued ticket.
     */
    @NonNull
    @Headers("Content-Type: application/json")
    @POST("v1/ticket/{cc}/services/{serviceId}/branches/{marketId}/ticket/issue")
    Single<TicketEntity> joinQueue(
            @Path("cc") @NonNull String countryCode,
            @Path("marketId") final int branchId,
            @Path("serviceId") final int serviceId);

    /**
     * DELETE to leave the queue.
     *
     * @param countryCode retail country code.
     * @param branchId of chosen market.
     * @param visitId of the currently running ticket visit.
     * @param checksum for the currently running ticket.
     *
     * @return A single with the response.
     */
    @NonNull
    @DELETE("v1/ticket/{cc}/myvisit/branches/{marketId}/ticket/{visitId}")
    Single<Response<Void>> leaveQueue(
            @Path("cc") @NonNull String countryCode,
            @Path("marketId") final int branchId,
            @Path("visitId") final int visitId,
            @Query("checksum") final String checksum);

    /**
     * GET the current status of a ticket for a certain market and visit id.
     *
     * @param countryCode retail country code.
     * @param marketId of chosen market.
     * @param visitId of the currently running ticket visit.
     * @param checksum for the currently running ticket.
     *
     * @return An observable with the ticket status response.
     */
    @NonNull
    @GET("v1/ticket/{cc}/myvisit/currentstatus/branches/{marketId}/visits/{visitId}")
    Observable<Response<TicketMonitorEntity>> pollTicket(
            @Path("cc") @NonNull String countryCode,
            @Path("marketId") final int marketId,
            @Path("visitId") final int visitId,
            @Query("checksum") final String checksum);

}
