package com.selravik.kompis.auth.supersignup.remote;

import com.selravik.kompis.base.user.model.CaptchaChallenge;

import io.reactivex.Observable;
import io.reactivex.Single;

import okhttp3.RequestBody;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;

/**
 * Retrofit service to communicate with super sign up endpoints.
 */
public interface SuperSignUpService {

    /**
     * Request to get a list of sign up field descriptions from the backend
     *
     * @param countryCode of the selected market.
     * @param language    of device.
     * @return Observable {@link Response} with data of {@link SignUpRemote}.
     */
    @GET("configuration/v1/{cc}/{lc}/marketsettings/signup")
    @Headers("Content-Type: application/json")
    Observable<Response<SignUpRemote>> getSignUpFields(@Path("cc") String countryCode,
            @Path("lc") String language);

    /**
     * Request to get a captcha from backend.
     *
     * @param countryCode of the selected market.
     * @param language    of the current device.
     * @return Single {@link CaptchaChallenge} observable.
     */
    @GET("customer/v1/{cc}/{lc}/captcha")
    @Headers("Content-Type: application/json")
    Single<CaptchaChallenge> getCaptcha(@Path("cc") String countryCode,
            @Path("lc") String language);

    /**
     * Request to perform a sign up on the backend and create a user with fields of the
     * super sign up.
     *
     * @param countryCode of the selected market.
     * @param language    of the current device.
     * @param body        {@link RequestBody} wrapping a json string of key - value pairs.
     * @return Single observable for the request.
     */
    @POST("v2/customer/{cc}/{lc}/profile")
    @Headers({"Content-Type: application/json"})
    Single<Response<Void>> signUp(@Path("cc") String countryCode,
            @Path("lc") String language, @Body RequestBody body);
}
