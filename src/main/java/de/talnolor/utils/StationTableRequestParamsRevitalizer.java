/*
 * A single shared instance of the request parameter revitalizer, specialised to TripRequestParams,
 * that adds no behaviour of its own.
 */
package de.talnolor.utils;

import talnolor.TripRequestParams;

public final class StationTableRequestParamsRevitalizer extends RequestParamsRevitalizer<TripRequestParams> {
    public static final int $stable = 0;
    public static final StationTableRequestParamsRevitalizer INSTANCE = new StationTableRequestParamsRevitalizer();
}
