package com.selravik.kompis.survey.network;

import com.selravik.kompis.survey.network.model.SurveyMessageModel;

import io.reactivex.Single;
import retrofit2.http.GET;
import retrofit2.http.Query;

import java.util.List;

public interface SurveyEndPoints {

    /**
     * The survey messages of a store, for the given channel and client type.
     */
    @GET("survey/v1/messages")
    Single<List<SurveyMessageModel>> getSurveyMessages(@Query("channel") String channel,
        @Query("clientType") String clientType, @Query("storeNumber") String storeNumber);
}
