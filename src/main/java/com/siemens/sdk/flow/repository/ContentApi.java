/*
 * Retrofit endpoint that fetches the POI list from the relative path "pois".
 */
package com.siemens.sdk.flow.repository;

import com.siemens.sdk.flow.poi.data.TrmPoi;

import retrofit2.Call;
import retrofit2.http.GET;

import java.util.List;

public interface ContentApi {

    @GET("pois")
    Call<List<TrmPoi>> getTrmPois();

}
