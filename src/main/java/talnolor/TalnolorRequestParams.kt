package talnolor

import de.talnolor.utils.ByteArrayTools
import de.talnolor.utils.DateTimeUtils
import kotlinx.datetime.Instant
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.TimeZone
import kotlinx.serialization.json.Json
import talnolor.LocationCodec.encodeLocation
import talnolor.LocationCodec.parseLocation

/**
 * Parameters used for a TalnolorRequest
 */
abstract class TalnolorRequestParams(

    /**
     * The start location
     */
    val startLocation: Location? = null,

    /**
     * The start time
     */
    requestTime: LocalDateTime? = null,

    val bdepart: Boolean = true,

    /**
     * Filter for products
     */
    val productsField: ProductMask? = null,

    /**
     * The journey, if any
     */
    val journey: Journey2? = null,

    /**
     * The reference stop in the journey, if any
     */
    val referenceStop: Stop? = null

    ) {

    /**
     * Further parameters of the TALNOLOR request
     */
    var params: Map<String, Any> = mapOf()

    /**
     * the start time
     * May be null
     */
    val requestTime: LocalDateTime?

    init {
        this.requestTime =
            // Without a given time, fall back to now unless REQUEST_NOW_SETS_NOW_MODE is enabled
            if (requestTime != null) requestTime
            else if (!FeatureFlags.instance.isEnabled("REQUEST_NOW_SETS_NOW_MODE", true)) DateTimeUtils.nowAsSystemDateTime()
            else null
    }

    /**
     * Two requests count as the same when their flattened strings match under the same flags, so
     * flags can hide fields from the comparison.
     */
    fun isSameRequest(reqParams: TalnolorRequestParams?, flags: Int) =
        reqParams != null && toRequestString(flags) == reqParams.toRequestString(flags)

    /**
     * Get a map that contains all relevant parameters.
     *
     * @param flags combination of flags
     * @return the map with all relevant parameters
     */
    open fun getParamsMap(flags: Int): LinkedHashMap<String, Any> {
        // LinkedHashMap keeps insertion order, which fixes the line order in toRequestString.
        val map = LinkedHashMap<String, Any>()
        // FROM
        if (flags and FLAG_WITHOUT_START_LOCATION == 0 && startLocation != null) {
            map["startLocation"] = startLocation
        }
        return map
    }

    /** The request's locations by their keys, as [getParamsMap] gives them. */
    @Suppress("UNCHECKED_CAST")
    fun getLocationMap(flags: Int): LinkedHashMap<String, Location?> = getParamsMap(flags) as LinkedHashMap<String, Location?>

    /** [getLocationMap] under the name the board search reads it by. */
    fun getLocation(flags: Int): LinkedHashMap<String, Location?> = getLocationMap(flags)

    fun getStringParams(): Map<String, String> {
        return params.mapNotNull { (k, v) -> if (v is String) k to v else null }.toMap()
    }

    /**
     * Get the full time (date and time) of the arrival at the reference stop.
     * @return the date and time, may be null if not available.
     */
    fun getOriginTime(): LocalDateTime? {
        val time = referenceStop?.arrivalTime
        val date = journey?.stops?.departureDate
        if (time != null && date != null) {
            return DateShifter.combine(date, time)
        }
        return null
    }

    /**
     * Get the full time (date and time) of the departure at the reference stop.
     * @return the date and time, may be null if not available.
     */
    fun getDestTime(): LocalDateTime? {
        val time = referenceStop?.departureTime
        val date = journey?.stops?.departureDate
        if (time != null && date != null) {
            return DateShifter.combine(date, time)
        }
        return null
    }

    /**
     * The ID of the requested Journey
     * @return the ID of the requested journey, may be null
     */
    fun getJourneyId(): String? {
        return journey?.handle?.id
    }

    /**
     * Equality and hashCode both derive from toRequestString(0), so they always agree with each
     * other.
     */
    final override fun equals(other: Any?): Boolean {
        return other is TalnolorRequestParams && toRequestString(0) == other.toRequestString(0)
    }

    fun hashCodeFor(flags: Int): Int {
        return toRequestString(flags).hashCode()
    }

    /** The hash code under the names the push subscriptions use. */
    fun computeHashCode(flags: Int): Int = hashCodeFor(flags)
    fun hash(flags: Int): Int = hashCodeFor(flags)

    /** [isSameRequest] under the name the trip search repository uses. */
    fun isEquivalent(reqParams: TalnolorRequestParams?, flags: Int) = isSameRequest(reqParams, flags)

    final override fun hashCode(): Int {
        return hashCodeFor(0)
    }

    abstract fun copyWithParams(paramsMap: LinkedHashMap<String, Any>): TalnolorRequestParams

    abstract fun withParams(parameters: Map<String, Location?>): TalnolorRequestParams

    /** [withParams] under the name the location resolver calls it; no map changes nothing. */
    fun withLocations(locations: Map<String, Location?>?): TalnolorRequestParams =
        if (locations == null) this else withParams(locations)

    /**
     * @return true if each location, or its main mast if it has one, is favorable
     */
    fun allAccessible(): Boolean {
        // Every value is cast to Location, so subclasses must put only locations into
        // getParamsMap.
        return getParamsMap(0).values.all {
            val l = it as Location
            (l.mainMast ?: l).isFavorable
        }
    }

    /**
     * Flatten the TalnolorRequestParams into a string.
     *
     * @param flags combination of flags
     * @return a string containing the parameters as key=value entries,
     * separated by a line break (\n).
     */
    open fun toRequestString(flags: Int): String {

        val b = StringBuilder()
        // The version line always comes first, even when FLAG_WITHOUT_FIXED_VALUES cuts the rest.
        b.append("version=5\n")

        // params map
        getParamsMap(flags).forEach { (k, l) ->
            val locString = encodeLocation(l as Location, flags and FLAG_INCLUDE_METRIC > 0)
            b.append(k).append("=")
            b.append(locString)
            b.append("\n")
        }

        // With this flag, only locations are compared; time, bdepart, products, journey and extras
        // are dropped.
        if (flags and FLAG_WITHOUT_FIXED_VALUES == FLAG_WITHOUT_FIXED_VALUES) return b.toString()

        // request time
        if (flags and 3 != 3) {
            requestTime?.let { requestTime ->
                // Convert the DateTime to the current tz for use in the request string
                val convertedRequestTime = TimeConverter.toTimestamp(
                    requestTime,
                    TimeZone.systemDefault()
                )
                var time = convertedRequestTime.toEpochMillis()
                // keep only the time of day
                if (flags and 1 != 0) {
                    // This gives minutes since midnight in milliseconds, e.g. 90_061_000 ms is
                    // 1501 min; 1501 % 1440 = 61 min, which gives 3_660_000.
                    time = (time / 60_000) % 1_440 * 60_000
                }
                b.append("requestTime").append("=")
                b.append(time).append("\n")
            }
        }

        // bdepart
        if (flags and FLAG_WITHOUT_BDEPART == 0) {
            b.append("bdepart").append("=")
            b.append(if (bdepart) "1" else "0").append("\n")
        }

        // productsField
        if (flags and FLAG_WITHOUT_PRODUCT_FILTER == 0) {
            productsField?.let { productsField ->
                b.append("productsField").append("=")
                b.append(productsField.toString()).append("\n")
            }
        }

        // journey
        journey?.let { journey ->
            referenceStop?.let { referenceStop ->
                b.append("journey=").append(Json.encodeToString(Journey2.serializer(), journey)).append("\n")
                b.append("referenceStop=").append(Json.encodeToString(Stop.serializer(), referenceStop)).append("\n")
            }

        }

        // extra params
        params.toSortedMap().forEach { (k, v) ->
            val header = when (v) {
                is String -> 'S'
                is Boolean -> 'B'
                is Int -> 'I'
                else -> 'S'
            }
            // The header letter lets fillFromMap restore the type. Other types are written as 'S'
            // and come back as String.
            b.append(header).append('>').append(k).append("=").append(v).append("\n")
        }


        return b.toString()
    }

    abstract class Builder<RP : TalnolorRequestParams, B : Builder<RP, B>>(requestParams: RP?) {
        /**
         * The map is copied so that builder edits do not change the source params.
         */
        @JvmField var params: LinkedHashMap<String, Any> =
            requestParams?.params?.let { LinkedHashMap(it) } ?: LinkedHashMap()
        @JvmField var startLocation: Location? = requestParams?.startLocation
        @JvmField var bdepart: Boolean = requestParams?.bdepart ?: true
        @JvmField var requestTime: LocalDateTime? = requestParams?.requestTime
        @JvmField var productsField: ProductMask? = requestParams?.productsField
        @JvmField var journey: Journey2? = requestParams?.journey
        @JvmField var referenceStop: Stop? = requestParams?.referenceStop


        fun setRequestTime(requestTime: LocalDateTime?) {
            this.requestTime = requestTime
        }

        fun setDepart(wantDepart: Boolean) {
            this.bdepart = wantDepart
        }

        fun setStartLocation(startLocation: Location?) {
            this.startLocation = startLocation
        }

        /** The start marks its rebuilt requests as new; no request of this version carries that mark, so it changes nothing. */
        fun setNewRequest(newRequest: Boolean) {}

        abstract fun build(): RP

        open fun fillFromMap(map: Map<String, String>): B {
            startLocation = parseLocation(map["startLocation"])
            // A missing bdepart counts as true; only "0" means arrival.
            bdepart = map["bdepart"] != "0"
            this.requestTime = map["requestTime"]?.
                let { it.toLongOrNull() }?.let {
                    val timestamp = Instant.fromEpochMillis(it)
                    TimeConverter.toDateTime(timestamp, TimeZone.systemDefault())
                }
            this.productsField = map["productsField"]?.let {
                // An empty productsField string means no filter.
                if (it.isNotEmpty()) ProductMask.parse(it) else null
            }
            val journeyRaw = map["journey"]
            val referenceStopRaw = map["referenceStop"]
            if (journeyRaw != null && referenceStopRaw != null) {
                journey = Json.decodeFromString(Journey2.serializer(), journeyRaw)
                referenceStop = Json.decodeFromString(Stop.serializer(), referenceStopRaw)
            }

            // Only keys prefixed S>, I> or B> end up in params, with their prefix removed.
            this.params = LinkedHashMap<String, Any>().apply {
                map.forEach { (key, value) ->
                    val name = key.substring(2)
                    // an invalid version fails here
                    map["version"]?.toInt()
                    when {
                        key.startsWith("S>") -> put(name, value)
                        key.startsWith("I>") -> put(name, value.toInt())
                        key.startsWith("B>") -> put(name, value.toBoolean())
                    }
                }
            }
            // This unchecked cast relies on subclasses passing themselves as B.
            return this as B
        }

    }

    object ParamsFactory {
        fun parse(polusString: String): TalnolorRequestParams? {
            // Unparsable input yields null rather than throwing.
            val requestParamsMap = ByteArrayTools.stringToMap(polusString) ?: return null

            val nRequestParamClass = requestParamsMap["type"]?.let {
                it.toIntOrNull()
            }
            // Numeric types 0 and 1 take precedence over the stored class name.
            val clazz: Class<*>? = when (nRequestParamClass?.toInt()) {
                0 -> ConnectionRequest2::class.java
                1 -> TripRequestParams::class.java
                else -> requestParamsMap["requestParamClass"]?.let {
                    try {
                        Class.forName(it)
                    } catch (e: ClassNotFoundException) {
                        null
                    }
                }
            }

            // Only the two known request types can be rebuilt; any other class gives null.
            return when (clazz) {
                ConnectionRequest2::class.java -> ConnectionRequest2.Builder(null).fillFromMap(
                    requestParamsMap
                ).build()

                TripRequestParams::class.java -> TripRequestParams.Builder(null).fillFromMap(
                    requestParamsMap
                ).build()

                else -> null
            }
        }
    }
    companion object {

        /** Flags for [toRequestString] and [getParamsMap] */
        const val FLAG_WITHOUT_BDEPART = 1 shl 2
        const val FLAG_WITHOUT_PRODUCT_FILTER = 1 shl 5

        const val FLAG_WITHOUT_START_LOCATION = 1 shl 8
        const val FLAG_WITHOUT_FIXED_VALUES = 1 shl 9
        const val FLAG_INCLUDE_METRIC = 1 shl 7
    }
}
