/*
 * Holds one shared Retrofit instance for backend calls. init builds an OkHttp client with a disk
 * cache, 60-second timeouts and fixed consumer, contract and User-Agent headers, then builds
 * Retrofit against the base URL read from BackendRepository. setClient can swap in another client
 * or a subscription scheduler, and updateBaseUrl rebuilds Retrofit when that URL changes.
 * getRetrofit throws until one of these has run, and every method that touches the static fields
 * is synchronized on the class.
 */
package com.selravik.kompis.base.network;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.selravik.kompis.base.BackendRepository;
import com.selravik.kompis.base.util.JavaUtil;

import io.reactivex.Scheduler;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import timber.log.Timber;

@SuppressWarnings("WeakerAccess") // Public API
public final class RetrofitHelper {

    /**
     * Used in seconds for both the connect and the read timeout; the write timeout is left at
     * OkHttp's default.
     */
    private static final long CONNECTION_TIMEOUT = 60;
    private static final String USER_AGENT_PROPERTY = "http.agent";
    private static final String USER_AGENT_KEY = "User-Agent";
    private static final String CONTRACT = "YOUR_CONTRACT_ID";
    private static final String CONTRACT_KEY = "contract";
    private static final String CONSUMER = "YOUR_CONSUMER_ID";
    private static final String CONSUMER_KEY = "consumer";
    public static final String JSON_BODY_TYPE = "application/json";

    private static Retrofit sRetrofit;
    private static OkHttpClient sOkHttpClient;
    /**
     * The URL sRetrofit was last built with; updateBaseUrl compares against it to decide whether a
     * rebuild is needed.
     */
    private static String sBaseUrl;

    private RetrofitHelper() {
    }

    /**
     * Must run before getRetrofit unless setClient was called; cacheSize is the byte limit of the
     * OkHttp cache kept in cacheDirectory.
     */
    public synchronized static void init(Context context, File cacheDirectory, long cacheSize) {
        Cache cache = new Cache(cacheDirectory, cacheSize);
        String userAgent = JavaUtil.safeValue(System.getProperty(USER_AGENT_PROPERTY), "");

        sOkHttpClient = new OkHttpClient.Builder()
                .cache(cache)
                .connectTimeout(CONNECTION_TIMEOUT, TimeUnit.SECONDS)
                .readTimeout(CONNECTION_TIMEOUT, TimeUnit.SECONDS)
                .addInterceptor(chain -> {
                    // Every request is rebuilt here: addHeader appends the consumer and contract
                    // headers, while header replaces any User-Agent already present so only one is
                    // sent.
                    return chain.proceed(chain.request().newBuilder()
                            .addHeader(CONSUMER_KEY, CONSUMER)
                            .addHeader(CONTRACT_KEY, CONTRACT)
                            .header(USER_AGENT_KEY, userAgent)
                            .build());
                })
                .build();

        // While no Retrofit has been built, sBaseUrl is null, so the comparison in updateBaseUrl
        // fails and an instance is built.
        updateBaseUrl();
    }

    private static void logOkHttp(String msg) {
        Timber.tag("OkHttp").d(msg);
    }

    /**
     * A null argument falls back to the client built by init. In both branches the base URL is
     * read again, and the given client is used only for Retrofit: sOkHttpClient is not replaced,
     * so getClient and evictAllCache keep acting on the client from init.
     */
    public synchronized static void setClient(@Nullable OkHttpClient okHttpClient) {
        if (okHttpClient != null) {
            sBaseUrl = BackendRepository.getInstance().getServicesBaseUrl();
            sRetrofit = buildInstance(sBaseUrl, okHttpClient);
        } else {
            sBaseUrl = BackendRepository.getInstance().getServicesBaseUrl();
            sRetrofit = buildInstance(sBaseUrl, sOkHttpClient);
        }
    }

    /**
     * Like the non-null branch above, but calls are subscribed on the given scheduler instead of
     * being run through OkHttp's asynchronous dispatcher.
     */
    public synchronized static void setClient(@NonNull OkHttpClient okHttpClient, @NonNull Scheduler callSubscriptionScheduler) {
        sBaseUrl = BackendRepository.getInstance().getServicesBaseUrl();
        sRetrofit = buildInstance(sBaseUrl, okHttpClient, callSubscriptionScheduler);
    }


    public synchronized static OkHttpClient getClient() {
        return sOkHttpClient;
    }

    /**
     * Throws until init or one of the setClient overloads has built an instance.
     */
    public synchronized static Retrofit getRetrofit() {
        if (sRetrofit == null) {
            throw new IllegalStateException("Must be initialized before using");
        }
        return sRetrofit;
    }

    /**
     * Rebuilds only when the backend URL differs from the stored one, and the rebuild uses
     * sOkHttpClient with the async call adapter, so a client or scheduler passed to setClient is
     * not carried into the new instance.
     */
    public synchronized static void updateBaseUrl() {
        String baseUrl = BackendRepository.getInstance().getServicesBaseUrl();
        if (!baseUrl.equals(sBaseUrl)) {
            Timber.d("Update base url: %s", baseUrl);
            sRetrofit = buildInstance(baseUrl, sOkHttpClient);
            // Stored only after the build succeeds, so if Retrofit rejects the URL (for example a
            // path without a trailing slash) sBaseUrl stays unchanged and the next call tries
            // again.
            sBaseUrl = baseUrl;
        }
    }

    public synchronized static void evictAllCache() {
        try {
            // I/O errors while deleting cached responses are logged instead of being thrown to the
            // caller.
            sOkHttpClient.cache().evictAll();
        } catch (IOException e) {
            Timber.e(e, "Unable to clear cache");
        }
    }

    /**
     * createWithScheduler makes each Rx call subscribe on the given scheduler; the Gson converter
     * maps request and response bodies to and from JSON.
     */
    private static Retrofit buildInstance(String baseUrl, OkHttpClient okHttpClient, Scheduler callSubscriptionScheduler) {
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(okHttpClient)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(callSubscriptionScheduler))
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }

    /**
     * createAsync runs calls through OkHttp's own asynchronous dispatcher, so no scheduler is
     * needed.
     */
    private static Retrofit buildInstance(String baseUrl, OkHttpClient okHttpClient) {
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(okHttpClient)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.createAsync())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }
}
