/*
 * Keeps the station board trip request in a map-backed preference under AbfahrtRequest: loading
 * the companion restores the stored request string, saveValue writes values back as request
 * strings, and adjustSearchMode flips bdepart when the config disables that direction.
 */
package talnolor

import de.talnolor.app.MainConfig

class AppSettings2(defaultValue: TalnolorRequestParams, key: String) : MapBackedPreference<TalnolorRequestParams>(defaultValue, key) {

    override fun adjustSearchMode(params: TalnolorRequestParams): TalnolorRequestParams {
        var tripRequestParams = params as TripRequestParams

        // The early return means a disabled DEPARTURE always gives bdepart false, even when
        // ARRIVAL is disabled too.
        if (tripRequestParams.bdepart && !MainConfig.getInstance().isEnabled("DEPARTURE", true)) {
            return tripRequestParams.copyWith(bdepart = false)
        }
        if (!tripRequestParams.bdepart && !MainConfig.getInstance().isEnabled("ARRIVAL", true)) {
            tripRequestParams = tripRequestParams.copyWith(bdepart = true)
        }

        return tripRequestParams
    }

    override fun saveValue(params: TalnolorRequestParams) {
        params as TripRequestParams
        map.put(cacheKey, params.toRequestString(0))
    }

    companion object {
        @JvmField
        val departureRequest = AppSettings2(TripRequestParams(), "AbfahrtRequest")

        /** The station board request, as the start-up tasks reach it. */
        @JvmStatic
        val requestParams: AppSettings2 get() = departureRequest

        /**
         * The board request as the board's options screen holds it: each screen gets a holder that
         * starts from the stored request and stores every change it makes.
         */
        @JvmStatic
        val instance: RequestHolder<TripRequestParams>
            get() = object : RequestHolder<TripRequestParams>(departureRequest.value as TripRequestParams) {
                override fun update(newRequest: TripRequestParams) {
                    departureRequest.update(newRequest)
                    // The holder takes the stored value, not newRequest, so it mirrors what the
                    // preference kept.
                    super.update(departureRequest.value as TripRequestParams)
                }
            }

        /**
         * A missing string, or one that does not parse to TripRequestParams, leaves the default
         * request in place.
         */
        init {
            val oldRequest = departureRequest.map.get(departureRequest.cacheKey)
            if (oldRequest != null) {
                (TalnolorRequestParams.ParamsFactory.parse(oldRequest) as? TripRequestParams)?.let {
                    departureRequest.setValue(it)
                }
            }
        }
    }

    /**
     * Only these three fields carry over; all others return to the TripRequestParams constructor
     * defaults.
     */
    fun resetToCurrent() {
        val v = value as TripRequestParams
        setValue(TripRequestParams(v.startLocation, v.requestTime, v.bdepart))
    }

}
