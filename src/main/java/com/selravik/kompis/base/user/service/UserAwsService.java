/*
 * Implements the user service over HTTP with Retrofit. Each operation builds a request against a
 * customer endpoint whose path carries the retail and language codes, enqueues it, and reports the
 * result through a ServiceCallback. Login and sign-up return an id from getNextRequestID so
 * callers can match later results. Login passes its result to saveResponse instead of the callback
 * once the callback is no longer valid, while sign-up both calls back and saves. The guest session
 * has no callback and hands its response to UserService.saveData.
 */
package com.selravik.kompis.base.user.service;

import com.google.gson.Gson;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.selravik.kompis.base.AppConfigManager;
import com.selravik.kompis.base.SignUpStickyResponse;
import com.selravik.kompis.base.StickyResponse;
import com.selravik.kompis.base.network.RetrofitHelper;
import com.selravik.kompis.base.user.model.AuthResponse;
import com.selravik.kompis.base.user.model.CaptchaChallenge;
import com.selravik.kompis.base.user.model.CaptchaResponse;
import com.selravik.kompis.base.user.model.DeleteAccountResponse;
import com.selravik.kompis.base.user.model.GuestUserModel;
import com.selravik.kompis.base.user.model.SignUpResponse;
import com.selravik.kompis.base.user.model.UserDetails;
import com.selravik.kompis.base.util.AppExecutors;
import com.selravik.kompis.base.util.ServiceCallback;

import java.io.IOException;
import java.util.concurrent.ExecutorService;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;

import timber.log.Timber;

class UserAwsService extends UserService {

    interface UserNetworkService {

        @Headers("Content-Type: application/json")
        @POST("customer/v1/{cc}/{lc}/login")
        Call<AuthResponse> login(@Path("cc") String retailCode, @Path("lc") String languageCode,
            @Body LoginBody loginBody);

        @Headers("Content-Type: application/json")
        @POST("customer/v1/{cc}/{lc}/profile")
        Call<SignUpResponse> postSignUp(@Path("cc") String retailCode, @Path("lc") String languageCode,
            @Body SignUpBody signUpBody);

        @Headers("Content-Type: application/json")
        @GET("customer/v1/{cc}/{lc}/captcha")
        Call<CaptchaChallenge> getCaptcha(@Path("cc") String retailCode, @Path("lc") String languageCode);

        @Headers("Content-Type: application/json")
        @GET("customer/v1/{cc}/{lc}/guestLogin")
        Call<GuestUserModel> getGuestSession(@Path("cc") String retailCode, @Path("lc") String languageCode);

        /**
         * Delete Account
         */
        @Headers("Content-Type: application/json")
        @HTTP(method = "DELETE", path = "customer/v2/{cc}/{lc}/profile", hasBody = true)
        Call<DeleteAccountResponse> accountDeletion(@Path("cc") String retailCode, @Path("lc") String languageCode,
                                                    @Header("Cookie") String cookie, @Body LoginBody loginBody);
    }

    final ExecutorService mExecutorService = AppExecutors.highPrio();

    protected UserAwsService() {
    }

    /**
     * Returns the request id at once. The outcome arrives later, either on the callback or as a
     * StickyResponse stored under the same id. An HTTP error becomes an Exception carrying the
     * status code with a null result, so 401 gives "Unable to login, code: 401".
     */
    @Override
    public long loginAsync(String userName, String password, final ServiceCallback<AuthResponse> callback) {
        final long requestId;
        requestId = getNextRequestID();

        UserNetworkService userNetworkService = RetrofitHelper.getRetrofit().create(UserNetworkService.class);
        Call<AuthResponse> call = userNetworkService.login(AppConfigManager.getInstance().getRetailCode(), AppConfigManager.getInstance().getLanguageCode(), new LoginBody(userName, password));

        // Reading the URL builds the request, which can throw when a path value such as the retail
        // code is null. The error is only logged and the call is still enqueued.
        try {
            Timber.d("Enqueue url: %s", call.request().url());
        } catch (Exception e) {
            Timber.e(e, "CC value must not be null");
        }
        call.enqueue(new Callback<AuthResponse>() {
            @Override
            public void onResponse(Call<AuthResponse> call, Response<AuthResponse> response) {
                // A successful status with an empty body still reaches the caller as a null result
                // with a null error.
                if (response.isSuccessful()) {
                    AuthResponse result = response.body();

                    if (callback.isValid()) {
                        callback.callbackDone(result, null);
                    } else {
                        saveResponse(new StickyResponse(requestId, result, null));
                    }
                } else {
                    Exception e = new Exception("Unable to login, code: " + response.code());
                    Timber.w(e);
                    if (callback.isValid()) {
                        callback.callbackDone(null, e);
                    } else {
                        saveResponse(new StickyResponse(requestId, null, e));
                    }
                }
            }

            // Transport failures are wrapped in an Exception, so callers get the same type as for
            // HTTP errors.
            @Override
            public void onFailure(Call<AuthResponse> call, Throwable t) {
                Timber.w(t, "Unable to login user");

                if (callback.isValid()) {
                    callback.callbackDone(null, new Exception(t));
                } else {
                    saveResponse(new StickyResponse(requestId, null, new Exception(t)));
                }
            }
        });

        return requestId;
    }

    /**
     * Unlike login, the codes come from the arguments. The callback is always invoked, with no
     * validity check, and the result is then also saved as a SignUpStickyResponse.
     */
    @Override
    public long signupAsync(UserDetails userDetails, CaptchaResponse captchaResponse,
            final ServiceCallback<SignUpResponse> callback, String languageCode, String retailCode) {
        final long requestId;
        requestId = getNextRequestID();

        UserNetworkService userNetworkService = RetrofitHelper.getRetrofit().create(UserNetworkService.class);
        Call<SignUpResponse> call = userNetworkService.postSignUp(retailCode, languageCode, new SignUpBody(userDetails, captchaResponse));

        try {
            Timber.d("Enqueue url: %s", call.request().url());
        } catch (Exception e) {
            Timber.e(e, "CC value must not be null");
        }
        call.enqueue(new Callback<SignUpResponse>() {
            @Override
            public void onResponse(Call<SignUpResponse> call, Response<SignUpResponse> response) {
                // Any exception in this handler, including one thrown by the callback, is logged
                // and reported to the callback with a null result. In that case no sticky response
                // is saved.
                try {
                    Timber.d("signupAsync response: %d", response.code());
                    Exception error = null;
                    SignUpResponse result;
                    if (response.isSuccessful()) {
                        result = response.body();
                    } else {
                        error = new Exception("Unable to signup, code: " + response.code());
                        ResponseBody errorBody = response.errorBody();
                        if (errorBody != null) {
                            // The error body is parsed so the caller gets the server's sign-up
                            // details together with the error. A parse failure leaves the result
                            // null and keeps the HTTP error.
                            try {
                                result = new Gson().fromJson(errorBody.charStream(), SignUpResponse.class);
                            } catch (Exception parseError) {
                                Timber.w(parseError);
                                result = null;
                            }
                        } else {
                            result = null;
                        }
                    }
                    callback.callbackDone(result, error);
                    saveSignUpResponse(new SignUpStickyResponse(requestId, result, error));
                } catch (Exception e) {
                    Timber.e(e);
                    callback.callbackDone(null, e);
                }
            }

            // Transport failures are both reported and saved, just as on the response path.
            @Override
            public void onFailure(Call<SignUpResponse> call, Throwable t) {
                Timber.w(t, "Unable to signup user");
                Exception error = new Exception(t);
                callback.callbackDone(null, error);
                saveSignUpResponse(new SignUpStickyResponse(requestId, null, error));
            }
        });

        return requestId;
    }

    /**
     * Checks the codes up front, so a missing one fails on the caller's thread without building a
     * request. The callback may be null, in which case results are dropped.
     */
    @Override
    public void getCaptcha(final ServiceCallback<CaptchaChallenge> callback) {
        String languageCode = AppConfigManager.getInstance().getLanguageCode();
        String retailCode = AppConfigManager.getInstance().getRetailCode();

        if (languageCode == null || retailCode == null) {
            Exception e = new IllegalArgumentException(
                "Invalid Language and/ or countryCode." + " languageCode: " + languageCode + ", retailCode: "
                    + retailCode);
            Timber.w(e);

            if (callback != null) {
                callback.callbackDone(null, e);
            }
        } else {
            UserNetworkService userNetworkService = RetrofitHelper.getRetrofit().create(UserNetworkService.class);
            Call<CaptchaChallenge> call = userNetworkService.getCaptcha(retailCode, languageCode);

            try {
                Timber.d("Enqueue url: %s", call.request().url());
            } catch (Exception e) {
                Timber.e(e, "CC value must not be null");
            }
            call.enqueue(new Callback<CaptchaChallenge>() {
                @Override
                public void onResponse(Call<CaptchaChallenge> call, Response<CaptchaChallenge> response) {
                    Timber.d("getCaptcha response: %d", response.code());
                    Exception error = null;
                    CaptchaChallenge result = null;
                    if (response.isSuccessful()) {
                        result = response.body();
                    } else {
                        error = new Exception("Unable to get captcha, code: " + response.code());
                        Timber.e(error);
                    }
                    if (callback != null) {
                        callback.callbackDone(result, error);
                    }
                }

                @Override
                public void onFailure(Call<CaptchaChallenge> call, Throwable t) {
                    Timber.w(t, "Unable to get captcha");
                    if (callback != null) {
                        callback.callbackDone(null, new Exception(t));
                    }
                }
            });
        }
    }

    /**
     * Nothing is returned and no caller is told. A successful body is passed to
     * UserService.saveData, and every error, including an IOException from saving, is only logged.
     */
    @Override
    public void getGuestSession() {
        UserNetworkService userNetworkService = RetrofitHelper.getRetrofit().create(UserNetworkService.class);
        Call<GuestUserModel> call = userNetworkService
            .getGuestSession(AppConfigManager.getInstance().getRetailCode(), AppConfigManager.getInstance().getLanguageCode());

        call.enqueue(new Callback<GuestUserModel>() {
            @Override
            public void onResponse(Call<GuestUserModel> call, Response<GuestUserModel> response) {
                if (response.isSuccessful()) {
                    try {
                        UserService.getInstance().saveData(response.body());
                    } catch (IOException e) {
                        Timber.w(e);
                    }
                } else {
                    Exception e = new Exception("Unable to fetch cookie " + response.code());
                    Timber.w(e);
                }
            }

            @Override
            public void onFailure(Call<GuestUserModel> call, Throwable t) {
                Timber.w(t, "Unable to fetch cookie");
            }
        });
    }

    /**
     * Sends the credentials in the body and the given cookie in the Cookie header.
     */
    @Override
    public void accountDeletion(String userName, String password, String cookie, DeleteAccountResponse accountResponse, final ServiceCallback<DeleteAccountResponse> callback) {

        UserNetworkService userNetworkService = RetrofitHelper.getRetrofit().create(UserNetworkService.class);
        final LoginBody loginbody = new LoginBody(userName, password);
        Call<DeleteAccountResponse> call = userNetworkService.accountDeletion(AppConfigManager.getInstance().getRetailCode(), AppConfigManager.getInstance().getLanguageCode(), cookie, loginbody);

        try {
            Timber.d("Enqueue url: %s", call.request().url());
        } catch (Exception e) {
            Timber.e(e, "CC value must not be null");
        }
        call.enqueue(new Callback<DeleteAccountResponse>() {
            @Override
            public void onResponse(Call<DeleteAccountResponse> call, Response<DeleteAccountResponse> response) {
                // A result carrying the HTTP status is built even when the request fails, so the
                // callback gets both the status and the error. A 403, for example, gives
                // statusCode 403 plus "Unable to delete Account, code: 403".
                try {
                    Timber.d("accountDeletion response: %d", response.code());

                    Exception error = null;
                    if (!response.isSuccessful()) {
                        error = new Exception("Unable to delete Account, code: " + response.code());
                    }

                    DeleteAccountResponse result = new DeleteAccountResponse();
                    result.setStatusCode(response.code());
                    callback.callbackDone(result, error);

                } catch (Exception e) {
                    Timber.e(e);
                    callback.callbackDone(null, e);
                }
            }

            @Override
            public void onFailure(Call<DeleteAccountResponse> call, Throwable t) {
                Timber.w(t, "Unable to delete user account");
                callback.callbackDone(null, new Exception(t));
            }
        });
    }

    /**
     * Gson body shared by login and deletion, serialized under the names username and password.
     */
    private static class LoginBody {

        @SerializedName("username")
        @Expose
        private final String mUsername;

        @SerializedName("password")
        @Expose
        private final String mPassword;

        private LoginBody(String mUsername, String mPassword) {
            this.mUsername = mUsername;
            this.mPassword = mPassword;
        }
    }

    /**
     * Gson body for sign-up, nesting the user details and the captcha answer under userDetails and
     * captchaDetails.
     */
    private static class SignUpBody {
        @SerializedName("userDetails")
        @Expose
        private final UserDetails mUserDetails;

        @SerializedName("captchaDetails")
        @Expose
        private final CaptchaResponse mCaptchaResponse;

        private SignUpBody(UserDetails userDetails, CaptchaResponse captchaResponse) {
            this.mUserDetails = userDetails;
            this.mCaptchaResponse = captchaResponse;
        }
    }

}
