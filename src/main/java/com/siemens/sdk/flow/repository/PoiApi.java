package com.siemens.sdk.flow.repository;

import com.siemens.sdk.flow.poi.data.TrmPoi;

import talnolor.ApiCall;
import talnolor.HttpGet;
import talnolor.QueryParam;

import java.util.List;

public interface PoiApi {

    @HttpGet("getTrmPois")
    ApiCall<List<TrmPoi>> getTrmPois();

    /**
     * Same endpoint as getTrmPois, narrowed by the "id" query parameter, and still returns a list.
     */
    @HttpGet("getTrmPois")
    ApiCall<List<TrmPoi>> getPoiById(@QueryParam("id") Integer id);
}
