package com.selravik.kompis.auth.login.remote;

import com.selravik.kompis.base.user.model.AuthResponse;

import io.reactivex.Single;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;

/**
 * Retrofit service to log in with e-mail and password.
 */
public interface LoginService {

    /**
     * Request to log in a user.
     *
     * @param countryCode of the selected market.
     * @param language    of the current device.
     * @param loginBody   the username and password.
     * @return Single {@link AuthResponse} observable.
     */
    @POST("customer/v1/{cc}/{lc}/login")
    @Headers("Content-Type: application/json")
    Single<AuthResponse> login(@Path("cc") String countryCode,
            @Path("lc") String language, @Body LoginBody loginBody);
}
