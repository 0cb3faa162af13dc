/*
 * Retrofit interface for getTrmPois, called either without arguments or filtered by an "id" query
 * parameter; both forms return a list.
 */
package com.siemens.sdk.flow.repository;

import com.siemens.sdk.flow.poi.data.TrmPoi;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

import java.util.List;

public interface PoiApi {

    @GET("getTrmPois")
    Call<List<TrmPoi>> getTrmPois();

    @GET("getTrmPois")
    Call<List<TrmPoi>> getPoiById(@Query("id") Integer id);
}
