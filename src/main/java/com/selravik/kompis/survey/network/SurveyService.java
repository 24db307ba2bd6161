/*
 * Creates the Retrofit survey endpoint and exposes the message fetch as a Single. Both the request
 * and its downstream callbacks are placed on the IO scheduler.
 */
package com.selravik.kompis.survey.network;

import com.selravik.kompis.base.network.RetrofitHelper;
import com.selravik.kompis.survey.network.model.SurveyMessageModel;

import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class SurveyService {

    private SurveyService() {
    }

    public static Single<List<SurveyMessageModel>> getSurveyMessages(String channel,
        String clientType, String storeNumber) {
        return RetrofitHelper.getRetrofit().create(SurveyEndPoints.class)
            .getSurveyMessages(channel, clientType, storeNumber).observeOn(Schedulers.io())
            .subscribeOn(Schedulers.io());
    }
}
