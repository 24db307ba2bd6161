/*
 * Holds one app-wide Retrofit instance obtained from RetrofitHelper.
 */
package com.selravik.kompis.base.data.source.remote.retrofit

import com.selravik.kompis.base.network.RetrofitHelper
import retrofit2.Retrofit

val retrofit: Retrofit = RetrofitHelper.getRetrofit()
