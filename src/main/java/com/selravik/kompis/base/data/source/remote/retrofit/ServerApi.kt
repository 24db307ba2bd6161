package com.selravik.kompis.base.data.source.remote.retrofit

//All Api service calls

object ServerApi {
    /**
     * Created on first use and then shared; lazy initialization is synchronized by default.
     */
    val retrofitService: ApiService by lazy {
        retrofit.create(ApiService::class.java)
    }
}
