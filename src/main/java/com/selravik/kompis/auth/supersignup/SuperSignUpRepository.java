/*
 * Wraps the sign-up REST calls behind one lazily created shared instance that holds no state of
 * its own. Each call builds its Retrofit service on demand and passes the retail and language
 * codes from AppConfigManager. getSignUpFields turns the remote field descriptions into a list of
 * SuperSignUpEntity. signUp posts a JSON string, and handleResponse turns the HTTP result into
 * either a SuperSignUpResponse or a failed Single. login forwards a LoginBody to the login
 * service.
 */
package com.selravik.kompis.auth.supersignup;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.selravik.kompis.auth.login.remote.LoginBody;
import com.selravik.kompis.auth.login.remote.LoginService;
import com.selravik.kompis.auth.supersignup.entity.SuperSignUpEntity;
import com.selravik.kompis.auth.supersignup.mapper.SuperSignUpEntityMapper;
import com.selravik.kompis.auth.supersignup.remote.SuperSignUpError;
import com.selravik.kompis.auth.supersignup.remote.SuperSignUpService;
import com.selravik.kompis.base.AppConfigManager;
import com.selravik.kompis.base.network.RetrofitHelper;
import com.selravik.kompis.base.user.model.AuthResponse;
import com.selravik.kompis.base.util.IOUtils;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.disposables.Disposable;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Response;

public class SuperSignUpRepository {

    private static SuperSignUpRepository sInstance = null;

    private SuperSignUpRepository() {

    }

    /**
     * Synchronized so that concurrent first calls create only one instance.
     */
    public static synchronized SuperSignUpRepository getInstance() {
        if (sInstance == null) {
            sInstance = new SuperSignUpRepository();
        }
        return sInstance;
    }

    /**
     * Api call to fetch sign up fields and get back a list of entity objects.
     * @return Single stream on the fetched entity objects.
     */
    public Single<List<SuperSignUpEntity>> getSignUpFields() {
        final SuperSignUpService superSignUpService = RetrofitHelper.getRetrofit().create(SuperSignUpService.class);
        final AppConfigManager appConfigManager = AppConfigManager.getInstance();
        // Each remote model in the response body is emitted on its own, mapped to a local entity
        // and collected back into one list; the final to call passes the Single through unchanged.
        return superSignUpService.getSignUpFields(appConfigManager.getRetailCode(), appConfigManager.getLanguageCode())
                .map(remoteResponse ->
                        Observable.fromIterable(remoteResponse.body().getSignUpRemoteModels()))
                .flatMap(remoteModels -> remoteModels)
                .map(SuperSignUpEntityMapper::mapRemoteToLocal)
                .toList()
                .to(single -> single);
    }

    /**
     * Sign up API call.
     * @param superSignUpJson The super sign up json as string.
     * @return Stream on the sign up response.
     */
    public Single<SuperSignUpRepository.SuperSignUpResponse> signUp(@NonNull final String superSignUpJson) {


        // Wraps the service call so that handleResponse can reshape its outcome.
        return Single.create(observableEmitter -> {
            final SuperSignUpService superSignUpService = RetrofitHelper.getRetrofit().create(SuperSignUpService.class);
            // The string is sent as is, with a JSON media type.
            RequestBody body = RequestBody.create(
                    MediaType.parse("application/json"), superSignUpJson);

            Disposable disposable = superSignUpService.signUp(AppConfigManager.getInstance().getRetailCode(),
                    AppConfigManager.getInstance().getLanguageCode(), body)
                    .subscribe(response -> handleResponse(observableEmitter, response),
                            observableEmitter::onError);
            // Disposing the returned Single disposes the inner subscription and so cancels the
            // request.
            observableEmitter.setCancellable(disposable::dispose);

        });

    }

    public Single<AuthResponse> login(LoginBody loginData){
        return RetrofitHelper.getRetrofit().create(LoginService.class).login(
                AppConfigManager.getInstance().getRetailCode(),
                AppConfigManager.getInstance().getLanguageCode(),
                loginData);
    }

    /**
     * A 2xx code succeeds with an empty, successful response, a 400 parses the error body, and
     * every other code fails with a generic error. For a 400, two validation errors give a
     * response with isSuccessful false that holds both errors. One non-validation error fails the
     * Single with that error's message. An empty array gives a response with no errors.
     */
    private void handleResponse(SingleEmitter<SuperSignUpResponse> observableEmitter,
                                Response<Void> signUpResponse) throws IOException {
        if (signUpResponse.isSuccessful()) {
            observableEmitter.onSuccess(new SuperSignUpResponse());
        } else if (signUpResponse.code() == 400) {

            final ResponseBody errorBody = signUpResponse.errorBody();
            if (errorBody == null) {
                observableEmitter.onError(new Throwable("This just do not work"));
                return;
            }

            final Gson gson = IOUtils.getGSONBuilderObj().create();
            // The TypeToken captures the generic list type, which Gson needs in order to build
            // SuperSignUpError elements.
            Type listType = new TypeToken<ArrayList<SuperSignUpError>>() {
            }.getType();
            final List<SuperSignUpError> superSignUpErrors;
            try {
                // Reading the body can fail, and that IOException is passed to the subscriber
                // instead of being thrown.
                superSignUpErrors = gson.fromJson(errorBody.string(), listType);
            } catch (IOException e) {
                observableEmitter.onError(e);
                return;
            }
            if (superSignUpErrors == null) {
                observableEmitter.onError(new Throwable("This just do not work"));
                return;
            }
            if (superSignUpErrors.size() == 1 && !superSignUpErrors.get(0).isValidationError()) {
                observableEmitter.onError(new Throwable(superSignUpErrors.get(0).getErrorMessage()));
                return;
            }
            observableEmitter.onSuccess(new SuperSignUpResponse(superSignUpErrors));
        }

        // Any other unsuccessful code fails the Single with a generic message.
        if (!signUpResponse.isSuccessful() && signUpResponse.code() != 400) {
            observableEmitter.onError(new Throwable("Something is just wrong."));
        }
    }

    /**
     * Holds the result of a sign-up call, where an empty error list means success.
     */
    public static class SuperSignUpResponse {
        private final List<SuperSignUpError> mErrors = new ArrayList<>();

        SuperSignUpResponse() {
        }

        /**
         * Copies the given errors into this response's own list.
         */
        SuperSignUpResponse(@NonNull List<SuperSignUpError> databaseErrors) {
            this.mErrors.addAll(databaseErrors);
        }

        public boolean isSuccessful() {
            return mErrors.isEmpty();
        }

        /**
         * Returns the internal list itself, so a caller's changes alter this response.
         */
        public List<SuperSignUpError> getErrors() {
            return mErrors;
        }
    }

}
