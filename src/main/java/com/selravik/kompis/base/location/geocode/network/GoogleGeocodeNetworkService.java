/*
 * Wraps two calls to the geocoding JSON endpoint through a Retrofit interface that is built on
 * each use. getCountryFromLocation runs a reverse lookup synchronously, while
 * getCityFromPostalCode returns an RxJava Single. Both pass the raw Response through
 * checkResponse, which turns HTTP errors and bad statuses into IOExceptions, and then read the
 * first result's address components through findComponent. The nested classes mirror the parts of
 * the JSON that Gson needs.
 */
package com.selravik.kompis.base.location.geocode.network;

import android.location.Location;

import androidx.annotation.NonNull;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.gson.annotations.SerializedName;
import com.selravik.kompis.base.AppConfigManager;
import com.selravik.kompis.base.network.RetrofitHelper;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Query;

import timber.log.Timber;

/**
 * Geocoding requests in the geocoding web service's JSON form: the country of a location and the
 * city of a postal code. Requests go to "maps/api/geocode/json" under the services base URL.
 */
public class GoogleGeocodeNetworkService {

    private static final String TYPE_COUNTRY = "country";
    private static final String TYPE_LOCALITY = "locality";
    private static final String TYPE_POSTAL_TOWN = "postal_town";
    /**
     * Only OK and ZERO_RESULTS pass checkResponse. ZERO_RESULTS gives no results, so lookups find
     * nothing rather than fail.
     */
    private static final String STATUS_OK = "OK";
    private static final String STATUS_ZERO_RESULTS = "ZERO_RESULTS";

    private GoogleGeocodeNetworkService() {
    }

    public static GoogleGeocodeNetworkService getInstance() {
        return LazyHolder.INSTANCE;
    }

    /**
     * The holder class is loaded on the first getInstance call, and class initialization
     * guarantees the instance is built once, even across threads.
     */
    private static class LazyHolder {
        private static final GoogleGeocodeNetworkService INSTANCE = new GoogleGeocodeNetworkService();
    }

    /**
     * Blocking; runs the request on the calling thread.
     *
     * @return the country name at 0 and the country code at 1, or an empty list when the place has
     * no country
     */
    public List<String> getCountryFromLocation(@NonNull final Location location) throws IOException {
        // The two doubles are joined as "lat,lng", e.g. 59.33 and 18.07 give "59.33,18.07".
        Response<GeocodeResponse> response = getApi()
                .getCountry(location.getLatitude() + "," + location.getLongitude())
                .execute();
        List<String> country = new ArrayList<>();
        AddressComponent component = findComponent(checkResponse(response), TYPE_COUNTRY);
        // Both names must be present; otherwise the list stays empty instead of holding a single
        // entry.
        if (component != null && component.longName != null && component.shortName != null) {
            // Long name first and short code second, the order callers index by.
            country.add(component.longName);
            country.add(component.shortName);
        }
        return country;
    }

    /**
     * The city and bounds of a postal code in the app's country. A postal code with no city fails
     * with an IOException.
     */
    public Single<CityHolder> getCityFromPostalCode(final String postalCode, final String apiKey) {
        String components = "postal_code:" + postalCode;
        String countryCode = AppConfigManager.getInstance().getCountryCode();
        // Adding the app's country stops the same postal code in another country from matching,
        // e.g. "postal_code:11122|country:SE". Without a country code only "postal_code:11122" is
        // sent.
        if (countryCode != null) {
            components += "|country:" + countryCode;
        }
        // The request subscribes on the io scheduler, and both maps run there too. Only the result
        // or error is delivered on the main thread. An IOException thrown in a map ends the Single
        // with that error.
        return getApi().getCity(components, apiKey)
                .subscribeOn(Schedulers.io())
                .map(GoogleGeocodeNetworkService::checkResponse)
                .map(this::toCityHolder)
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Creates a fresh Retrofit proxy on every call, using the shared Retrofit's base URL.
     */
    private GeocodeApi getApi() {
        return RetrofitHelper.getRetrofit().create(GeocodeApi.class);
    }

    private CityHolder toCityHolder(final GeocodeResponse geocodeResponse) throws IOException {
        // Prefers locality and falls back to postal_town for places whose city is reported only
        // that way.
        AddressComponent city = findComponent(geocodeResponse, TYPE_LOCALITY);
        if (city == null) {
            city = findComponent(geocodeResponse, TYPE_POSTAL_TOWN);
        }
        if (city == null) {
            throw new IOException("no city for postal code");
        }
        // Index 0 is present here, because findComponent only finds a city when results is
        // non-empty.
        Geometry geometry = geocodeResponse.results.get(0).geometry;
        // Prefers bounds over viewport. Missing geometry or a missing corner gives null bounds
        // rather than an error.
        Viewport viewport = geometry == null ? null
                : geometry.bounds != null ? geometry.bounds : geometry.viewport;
        LatLngBounds bounds = viewport == null || viewport.southwest == null || viewport.northeast == null
                ? null
                : new LatLngBounds(new LatLng(viewport.southwest.lat, viewport.southwest.lng),
                new LatLng(viewport.northeast.lat, viewport.northeast.lng));
        Timber.d("City for postal code: %s", city.longName);
        return new CityHolder(city.longName, bounds);
    }

    private static GeocodeResponse checkResponse(final Response<GeocodeResponse> response) throws IOException {
        if (!response.isSuccessful() || response.body() == null) {
            throw new IOException("geocode status code: " + response.code());
        }
        // Any other status, such as a denied request, becomes an IOException carrying the status
        // text.
        if (!STATUS_OK.equals(response.body().status) && !STATUS_ZERO_RESULTS.equals(response.body().status)) {
            throw new IOException("geocode status: " + response.body().status);
        }
        return response.body();
    }

    /**
     * The first component of the given type in the first result, or null.
     */
    private static AddressComponent findComponent(final GeocodeResponse response, final String type) {
        // Only the first result is searched; later results are ignored.
        if (response.results == null || response.results.isEmpty()
                || response.results.get(0).addressComponents == null) {
            return null;
        }
        for (AddressComponent component : response.results.get(0).addressComponents) {
            // A component can list several types, so membership is tested rather than equality.
            if (component.types != null && component.types.contains(type)) {
                return component;
            }
        }
        return null;
    }

    /**
     * Immutable pair of city name and bounds; the bounds may be null.
     */
    public static class CityHolder {
        public final String cityName;
        public final LatLngBounds bounds;

        CityHolder(final String cityName, final LatLngBounds bounds) {
            this.cityName = cityName;
            this.bounds = bounds;
        }

        @Override
        public String toString() {
            return "CityHolder [cityName=" + cityName + ", bounds=" + bounds + "]";
        }
    }

    private interface GeocodeApi {
        /**
         * Reverse geocoding of "lat,lng".
         */
        @GET("maps/api/geocode/json")
        Call<GeocodeResponse> getCountry(@Query("latlng") String latLng);

        /**
         * Lookup by address components, "postal_code:X|country:CC".
         */
        @GET("maps/api/geocode/json")
        Single<Response<GeocodeResponse>> getCity(@Query("components") String components,
                                                  @Query("key") String apiKey);
    }

    /**
     * Gson fills these package-private fields by the annotated JSON keys. Any missing list or
     * object stays null, which findComponent and toCityHolder check for.
     */
    static class GeocodeResponse {
        @SerializedName("results")
        List<GeocodeResult> results;
        @SerializedName("status")
        String status;
    }

    static class GeocodeResult {
        @SerializedName("address_components")
        List<AddressComponent> addressComponents;
        @SerializedName("geometry")
        Geometry geometry;
    }

    static class AddressComponent {
        @SerializedName("long_name")
        String longName;
        @SerializedName("short_name")
        String shortName;
        @SerializedName("types")
        List<String> types;
    }

    static class Geometry {
        @SerializedName("bounds")
        Viewport bounds;
        @SerializedName("viewport")
        Viewport viewport;
    }

    static class Viewport {
        @SerializedName("northeast")
        Point northeast;
        @SerializedName("southwest")
        Point southwest;
    }

    /**
     * Primitive coordinates read 0.0 when a key is missing, because Gson leaves absent fields at
     * their defaults.
     */
    static class Point {
        @SerializedName("lat")
        double lat;
        @SerializedName("lng")
        double lng;
    }
}
