/*
 * Describes a station board request on top of the shared request parameters, adding direction
 * stops, a mast filter flag and an optional board URL. The request can be turned into a parameter
 * map or a newline-separated request string. It can also be rebuilt through the nested Builder,
 * which fills from a string map or a location map. Copies go through copyWith, which carries over
 * the params map.
 */
package talnolor

import kotlinx.datetime.LocalDateTime

/** The station board request, under the name the option descriptions tell it apart by. */
typealias StationBoardRequestParams = TripRequestParams

class TripRequestParams @JvmOverloads constructor(
    startLocation: Location? = null,
    requestTime: LocalDateTime? = null,
    bdepart: Boolean = true,
    productsField: ProductMask? = null,
    val directions: List<Location> = emptyList(),
    val filterMasts: Boolean = false,
    val stboardUrl: String? = null
) : TalnolorRequestParams(
        startLocation, requestTime, bdepart, productsField
) {

    /** The date and time a station table request asks from. */
    val dateTime: LocalDateTime?
        get() = requestTime

    /** The request time, under the name the board's location handler reads it by. */
    val dayFilter: LocalDateTime?
        get() = requestTime

    /**
     * filterMasts and stboardUrl have no argument here and are always taken from this object;
     * dayFilter becomes the new request time.
     */
    fun copyWith(
            startLocation: Location? = this.startLocation,
            dayFilter: LocalDateTime? = this.requestTime,
            bdepart: Boolean = this.bdepart,
            productsField: ProductMask? = this.productsField,
            directions: List<Location> = this.directions
    ) : TripRequestParams {
        return TripRequestParams(
                startLocation, dayFilter, bdepart, productsField,
                directions, filterMasts, stboardUrl).apply {
            // The copy takes this object's params value.
            params = this@TripRequestParams.params
        }
    }

    /** The same request for departures or arrivals, as the board list asks it for its direction. */
    fun copy(isDeparture: Boolean = bdepart): TripRequestParams = copyWith(bdepart = isDeparture)

    /** The same request from another stop and time, as a board shortcut starts it (no time: now). */
    fun copy(start: Location?, time: LocalDateTime?): TripRequestParams = copyWith(startLocation = start, dayFilter = time)

    /**
     * A full copy whose params is replaced by the given options.
     */
    override fun copyWithParams(options: LinkedHashMap<String, Any>): TalnolorRequestParams {
        return copyWith().apply {
            params = options
        }
    }

    override fun getParamsMap(options: Int): LinkedHashMap<String, Any> {
        val params = super.getParamsMap(options)
        // Bit 1024 of options leaves the directions out; otherwise two directions A and B add
        // possibleDestinations0=A and possibleDestinations1=B.
        if (options and 1024 == 0) {
            for ((index, item) in directions.withIndex()) {
                params["possibleDestinations$index"] = item
            }
        }
        return params
    }

    /**
     * The string starts with a type=1 line, then the base lines; with filterMasts true and
     * stboardUrl "x" it ends with "filterMasts=1\nstboardurl=x\n".
     */
    override fun toRequestString(options: Int): String {
        val sb = StringBuilder(2048)
        sb.append("type=1\n")
        sb.append(super.toRequestString(options))
        if (filterMasts) {
            sb.append("filterMasts=1\n")
        }
        if (stboardUrl != null) {
            sb.append("stboardurl=").append(stboardUrl).append("\n")
        }
        return sb.toString()
    }

    override fun withParams(locations: Map<String, Location?>): TalnolorRequestParams {
        return Builder(this)
                .apply { putLocations(locations) }
                .build()
    }

    class Builder(requestParams: TripRequestParams? = null) : TalnolorRequestParams.Builder<TripRequestParams, Builder>(
            requestParams
    ) {

        /**
         * Each field starts from the given request, or from its default when none is given.
         */
        var directions: List<Location> = requestParams?.directions ?: emptyList()
        var filterMasts = requestParams?.filterMasts ?: false
        var stboardUrl = requestParams?.stboardUrl

        /** The board's direction filter: the stops the departures are to go towards (none: all). */
        fun setStationFilter(stations: List<Location>) {
            directions = stations
        }

        override fun fillFromMap(map: Map<String, String>): Builder {
            super.fillFromMap(map)
            val dirs = mutableListOf<Location>()
            var index = 0
            // Indices are read from 0 upward and stop at the first missing key, so entries after a
            // gap are dropped; values for which LocationCodec returns null are skipped without
            // ending the scan.
            while (map.containsKey("possibleDestinations$index")) {
                LocationCodec.parseLocation(map["possibleDestinations$index"])?.let { dirs.add(it) }
                ++index
            }
            directions = dirs
            // Only the exact value "1" turns the filter on; a missing key turns it off.
            filterMasts = map["filterMasts"] == "1"
            stboardUrl = map["stboardurl"]
            return this
        }

        override fun build(): TripRequestParams {
            return TripRequestParams(
                    startLocation, requestTime, bdepart, productsField,
                    directions, filterMasts, stboardUrl
            ).apply {
                params = this@Builder.params
            }
        }

        fun putLocations(map: Map<String, Location?>) {
            // startLocation changes only when the key is present, and a null value there clears
            // it.
            if (map.containsKey("startLocation")) {
                startLocation = map["startLocation"]
            }
            val dirs = mutableListOf<Location>()
            var index = 0
            while (map.containsKey("possibleDestinations${index}")) {
                map["possibleDestinations${index}"]?.let { dirs.add(it) }
                ++index
            }
            // directions is always replaced, so a map without possibleDestinations0 leaves it
            // empty; null entries are skipped.
            directions = dirs
        }
    }
}
