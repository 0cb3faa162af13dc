package talnolor

import de.talnolor.app.MainConfig

class AppSettings2(defaultValue: TalnolorRequestParams, key: String) : MapBackedPreference(defaultValue, key) {

    override fun adjustSearchMode(params: TalnolorRequestParams): TalnolorRequestParams {
        var tripRequestParams = params as TripRequestParams

        // A departure search becomes an arrival search when departures are disabled, and returns
        // at once, so with both disabled the result is arrival.
        if (tripRequestParams.bdepart && !MainConfig.getInstance().D("DEPARTURE")) {
            return tripRequestParams.copy(bdepart = false)
        }
        // An arrival search falls back to departure when arrivals are disabled.
        if (!tripRequestParams.bdepart && !MainConfig.getInstance().D("ARRIVAL")) {
            tripRequestParams = tripRequestParams.copy(bdepart = true)
        }

        return tripRequestParams
    }

    override fun saveValue(params: TalnolorRequestParams) {
        params as TripRequestParams
        map.b(cacheKey, params.toRequestString(0))
    }

    companion object {
        val departureRequest = AppSettings2(TripRequestParams(), "AbfahrtRequest")

        /**
         * Restores the saved request on first companion use; values that are not TripRequestParams
         * keep the default.
         */
        init {
            val oldRequest = departureRequest.map.a(departureRequest.cacheKey)
            if (oldRequest != null) {
                (TalnolorRequestParams.ParamsFactory.parse(oldRequest) as? TripRequestParams)?.let {
                    departureRequest.c(it)
                }
            }
        }
    }

    fun resetToCurrent() {
        val v = c as TripRequestParams
        // Keeps only start location, request time and direction; every other field takes its
        // constructor default.
        c(TripRequestParams(v.startLocation, v.requestTime, v.bdepart))
    }

}
