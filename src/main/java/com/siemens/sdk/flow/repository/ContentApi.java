package com.siemens.sdk.flow.repository;

import com.siemens.sdk.flow.poi.data.TrmPoi;

import talnolor.ApiCall;
import talnolor.HttpGet;

import java.util.List;

public interface ContentApi {

    /**
     * Requests the "pois" path, unlike PoiApi, which uses "getTrmPois".
     */
    @HttpGet("pois")
    ApiCall<List<TrmPoi>> getTrmPois();

}
