/*
 * Declares the Retrofit endpoints for catalog search, with country and language codes as path
 * segments. Each returns an RxJava Single wrapping the raw Retrofit Response, so callers can read
 * the HTTP status as well as the parsed body.
 */
package com.selravik.kompis.search.network;

import com.selravik.kompis.search.model.TopSearches;
import com.selravik.kompis.search.model.instantSearch.SikInstantSearch;

import io.reactivex.Single;

import java.util.HashMap;

import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;

/**
 * Interface for the Search Service
 */
public interface SearchService {
  String SEARCH_SCOPE = "root";
  String QUERY_PARAMETER = "q";
  String CATEGORY_ROOT_PARAMETER = "c";

  /**
   * The query map is marked as already encoded, so Retrofit sends its keys and values without
   * escaping them.
   */
  @GET("catalog/v1/{cc}/{lc}/sikinstantsearch")
  Single<Response<SikInstantSearch>> suggestions(
          @Path("cc") String countryCode,
          @Path("lc") String languageCode,
          @QueryMap(encoded = true) HashMap<String, String> queryParams);

  @GET("catalog/v1/{cc}/{lc}/siktopsearch")
  Single<Response<TopSearches>> topSearches(
          @Path("cc") String countryCode,
          @Path("lc") String languageCode);
}
