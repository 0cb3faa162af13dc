package talnolor

import kotlinx.datetime.LocalDateTime
import kotlinx.serialization.json.Json

/** The connection request under the other names its callers give it. */
typealias NavigationConfig = ConnectionRequest2
typealias ConnectionRequestParams = ConnectionRequest2
typealias TalnolorConnectionRequestParams = ConnectionRequest2
typealias ConnectionRequestSerializer = ConnectionRequestParamsSerializer
typealias RequestParams = TalnolorRequestParams.ParamsFactory

/**
 * The parameters of a trip search: start, target, time, vias and options, or the context of a
 * connection to rebuild. Trip search, journeys, push subscriptions and widgets share it; it is
 * stored as the request string of [toRequestString] and read back by [parse].
 */
class ConnectionRequest2 @JvmOverloads constructor(
    start: Location? = null,
    val target: Location? = null,
    time: LocalDateTime? = null,
    isDeparture: Boolean = true,
    val vias: List<Location> = emptyList(),
    val viaDurations: List<Int> = emptyList(),
    val antiVias: List<Location> = emptyList(),
    products: ProductMask? = null,
    val lines: List<String> = emptyList(),
    val includeLines: Boolean = true,
    val group: String? = null,
    journey: Journey2? = null,
    referenceStop: Stop? = null,
    val reconCtx: String? = null,
    val storageId: String? = null,
    val connectionId: String? = null,
    val requestScenario: String? = null,
    val requestMode: RequestMode = RequestMode.DEFAULT,
    val resultCount: Int = 0,
    val maxChanges: Int = -1,
    val minChangeTime: Int = -1,
    val intervalMinutes: Int = 0,
    val label: String? = null,
    val profile: String? = null,
    val filters: List<FilterEntry> = emptyList(),
    val departurePreferredStations: List<Location> = emptyList(),
    val arrivalPreferredStations: List<Location> = emptyList(),
) : TalnolorRequestParams(start, time, isDeparture, products, journey, referenceStop) {

    /** The form that rebuilds a connection from its reference (the web shop's connection details). */
    constructor(dep: Location, dest: Location, time: LocalDateTime?, connectionRef: String) :
        this(start = dep, target = dest, time = time, reconCtx = connectionRef)

    enum class RequestMode { DEFAULT, ALTERNATIVES, INTERVAL_PUSH, CONNECTION_PUSH }

    val start: Location? get() = startLocation
    val origin: Location? get() = startLocation
    val departureName: String? get() = startLocation?.name
    val departure: Location? get() = startLocation
    val destination: Location? get() = target
    val arrival: Location? get() = target
    val targetLocation: Location? get() = target

    /** The target, under the name the home screen's connection shortcuts read and copy it by. */
    val directions: Location? get() = target
    val time: LocalDateTime? get() = requestTime
    val dateTime: LocalDateTime? get() = requestTime
    val dayFilter: LocalDateTime? get() = requestTime
    val requestDate: LocalDateTime? get() = requestTime
    val isDeparture: Boolean get() = bdepart
    /** The departure flag, under the name the kids overview's time button reads it by. */
    val flag: Boolean get() = bdepart
    val products: ProductMask? get() = productsField
    val lineFilters: List<String> get() = lines
    val mode: RequestMode get() = requestMode
    val type: RequestMode get() = requestMode
    val transferLimit: Int get() = maxChanges
    val requestContext: String? get() = reconCtx
    val reconstructionContext: String? get() = reconCtx
    val connectionContext: String? get() = reconCtx

    val maxViaCount: Int get() = MAX_VIA_COUNT

    /** The number of vias the request holds. */
    val viaCount: Int get() = vias.size

    /** The request's transfer limits, which the trip search request takes over. */
    val transferSettings: TransferSettings get() = TransferSettings(maxChanges, minChangeTime)

    /** The request's walking settings as the trip search request takes them; this request keeps none. */
    val walkSettings: List<HciGisFilter> get() = emptyList()

    fun getVia(index: Int): Location? = vias.getOrNull(index)

    /** The index of each via in [vias], the form the via editor carries its rows' vias by. */
    val viaIndices: List<Int> get() = vias.indices.toList()

    fun getViaDuration(index: Int): Int = viaDurations.getOrElse(index) { 0 }

    fun getAntiVia(index: Int): Location? = antiVias.getOrNull(index)

    fun copy(
        start: Location? = this.startLocation,
        target: Location? = this.target,
        time: LocalDateTime? = this.requestTime,
        isDeparture: Boolean = this.bdepart,
        vias: List<Location> = this.vias,
        products: ProductMask? = this.productsField,
        profile: String? = this.profile,
    ): ConnectionRequest2 = Builder(this).apply {
        setStartLocation(start)
        this.target = target
        setRequestTime(time)
        setDepart(isDeparture)
        setVias(vias)
        this.productsField = products
        this.profile = profile
    }.build()

    /** The request with the preferred stations of its start and target (their smart locations'). */
    fun copy(departurePreferredStations: List<Location>, arrivalPreferredStations: List<Location>): ConnectionRequest2 =
        Builder(this).apply {
            this.departurePreferredStations = departurePreferredStations
            this.arrivalPreferredStations = arrivalPreferredStations
        }.build()

    /** The via editor's form: the vias with the index each one had, whose stay time it keeps. */
    fun copy(start: Location?, target: Location?, vias: List<Location>, viaIndices: List<Int>, viaDurations: List<Int> = this.viaDurations): ConnectionRequest2 =
        Builder(copy(start = start, target = target, vias = vias)).apply {
            this.viaDurations = if (viaDurations.isEmpty()) viaDurations else viaIndices.map { viaDurations.getOrElse(it) { 0 } }
        }.build()

    /** The map screen's form: the time type is departure or arrival, null being the default, departure. */
    fun copy(start: Location? = this.startLocation, time: LocalDateTime? = this.requestTime, timeType: RequestPresenter.TimeMode?): ConnectionRequest2 =
        copy(start = start, time = time, isDeparture = timeType != RequestPresenter.TimeMode.ARRIVE)

    /** The request from another start (the alternative search's form). */
    fun copy(from: Location?): ConnectionRequest2 = copy(start = from)

    /** The request at another time wish (the push subscriptions' form). */
    fun copyWith(wish: LocalDateTime?): ConnectionRequest2 = copy(time = wish)

    /** The request with the via at the index set (null removes it), as the builder's setVia does. */
    fun withVia(index: Int, via: Location?): ConnectionRequest2 = Builder(this).apply { setVia(index, via) }.build()

    override fun copyWithParams(paramsMap: LinkedHashMap<String, Any>): TalnolorRequestParams =
        Builder(this).apply { params = paramsMap }.build()

    /** Start, target and vias taken from the map where it holds them ("start", "target", "via0"...). */
    override fun withParams(parameters: Map<String, Location?>): TalnolorRequestParams = Builder(this).apply {
        if (parameters.containsKey(START)) setStartLocation(parameters[START])
        if (parameters.containsKey(TARGET)) target = parameters[TARGET]
        viaLocations = viaLocations.indices.mapNotNull { i -> if (parameters.containsKey(VIA + i)) parameters[VIA + i] else viaLocations[i] }
    }.build()

    /** The extra parameters of the request, such as "baim". */
    val queryParams: Map<String, Any> get() = params

    fun getRequestParameters(): Map<String, Any> = params

    /** The request options, such as "baim", under the name the options parser reads them by. */
    val options: Map<String, Any> get() = params

    fun withOptions(options: Map<String, Any>): ConnectionRequest2 = withParams(options)

    /** The request with these option values in place of its own (null keys and values are dropped). */
    fun withValues(values: Map<*, *>): ConnectionRequest2 =
        withParams(values.entries.mapNotNull { (k, v) -> if (k != null && v != null) k.toString() to v else null }.toMap())

    /** The request's filter selection, filter id to the chosen option's value: its options of the stored filter trees' ids. */
    fun filterSelection(): Map<String, String> = RequestFilterStore.ids().let { ids -> getStringParams().filterKeys { it in ids } }

    /** The request with this filter selection in place of its own; its other options (such as "baim") stay. */
    fun withFilterSelection(selection: Map<String, String>): ConnectionRequest2 =
        RequestFilterStore.ids().let { ids -> withValues(params.filterKeys { it !in ids } + selection) }

    /** A copy of the request with these extra parameters. */
    @JvmName("withQueryParams")
    fun withParams(parameters: Map<String, Any>): ConnectionRequest2 =
        Builder(this).apply { params = LinkedHashMap(parameters) }.build()

    override fun getParamsMap(flags: Int): LinkedHashMap<String, Any> {
        val map = super.getParamsMap(flags)
        target?.let { map[TARGET] = it }
        vias.forEachIndexed { i, via -> map[VIA + i] = via }
        antiVias.forEachIndexed { i, via -> map[ANTI_VIA + i] = via }
        return map
    }

    override fun toRequestString(flags: Int): String {
        val b = StringBuilder("type=0\n")
        b.append(super.toRequestString(flags))
        if (flags and FLAG_WITHOUT_FIXED_VALUES == FLAG_WITHOUT_FIXED_VALUES) return b.toString()
        viaDurations.forEachIndexed { i, d -> b.append(VIA_DURATION).append(i).append('=').append(d).append('\n') }
        if (lines.isNotEmpty()) b.append("lines=").append(lines.joinToString(",")).append('\n')
        if (!includeLines) b.append("includeLines=0\n")
        line(b, "group", group)
        line(b, "reconCtx", reconCtx)
        line(b, "storageId", storageId)
        line(b, "connectionId", connectionId)
        line(b, "requestScenario", requestScenario)
        line(b, "label", label)
        line(b, "profile", profile)
        if (requestMode != RequestMode.DEFAULT) b.append("requestMode=").append(requestMode.name).append('\n')
        if (resultCount > 0) b.append("resultCount=").append(resultCount).append('\n')
        if (maxChanges >= 0) b.append("maxChanges=").append(maxChanges).append('\n')
        if (minChangeTime >= 0) b.append("minChangeTime=").append(minChangeTime).append('\n')
        if (intervalMinutes > 0) b.append("intervalMinutes=").append(intervalMinutes).append('\n')
        if (filters.isNotEmpty()) b.append("filters=").append(Json.encodeToString(filters)).append('\n')
        return b.toString()
    }

    private fun line(b: StringBuilder, key: String, value: String?) {
        if (value != null) b.append(key).append('=').append(value).append('\n')
    }

    /** The request string under the names its callers store it by. */
    fun toParamString(flags: Int): String = toRequestString(flags)
    fun asString(flags: Int): String = toRequestString(flags)
    fun encode(flags: Int): String = toRequestString(flags)
    fun serialize(flags: Int): String = toRequestString(flags)
    fun toStorageString(flags: Int): String = toRequestString(flags)
    fun getPropertyString(flags: Int): String = toRequestString(flags)
    fun getProperties(flags: Int): String = toRequestString(flags)

    /** A request with both a start and a target. */
    val isComplete: Boolean get() = startLocation != null && target != null

    /** Hears of the connection loaded for a stored request (a reminder's). */
    interface Callback {
        fun onConnectionLoaded(connection: Connection, requestParams: NavigationConfig?)

        fun onFailed()
    }

    class Builder @JvmOverloads constructor(requestParams: ConnectionRequest2? = null) :
        TalnolorRequestParams.Builder<ConnectionRequest2, Builder>(requestParams) {
        var target: Location? = requestParams?.target

        /** The vias and anti-vias, fields under the names the home screen's search sets them by. */
        @JvmField
        var viaLocations: List<Location> = requestParams?.vias ?: emptyList()
        @JvmField
        var antiViaLocations: List<Location> = requestParams?.antiVias ?: emptyList()
        /**
         * The via slots as the location info's via action fills them: the vias, then null for each
         * empty slot up to [MAX_VIA_COUNT]; a location added at a slot becomes a via there, a null
         * stays an empty slot.
         */
        var vias: MutableList<Location?>
            get() = viaSlots
            set(value) { viaLocations = value.filterNotNull() }
        private val viaSlots = object : AbstractMutableList<Location?>() {
            override val size: Int get() = maxOf(viaLocations.size, MAX_VIA_COUNT)
            override fun get(index: Int): Location? {
                if (index !in 0 until size) throw IndexOutOfBoundsException("$index")
                return viaLocations.getOrNull(index)
            }
            override fun add(index: Int, element: Location?) {
                if (element != null) viaLocations = viaLocations.toMutableList().apply { add(minOf(index, size), element) }
            }
            override fun removeAt(index: Int): Location? = get(index).also {
                if (it != null) viaLocations = viaLocations.filterIndexed { i, _ -> i != index }
            }
            override fun set(index: Int, element: Location?): Location? = get(index).also {
                if (element == null) removeAt(index)
                else if (index < viaLocations.size) viaLocations = viaLocations.toMutableList().apply { this[index] = element }
                else add(index, element)
            }
        }
        var viaDurations: List<Int> = requestParams?.viaDurations ?: emptyList()
        var antiVias: List<Location>
            get() = antiViaLocations
            set(value) { antiViaLocations = value }
        var lines: List<String> = requestParams?.lines ?: emptyList()
        var includeLines: Boolean = requestParams?.includeLines ?: true
        var group: String? = requestParams?.group
        var reconCtx: String? = requestParams?.reconCtx
        var storageId: String? = requestParams?.storageId
        var connectionId: String? = requestParams?.connectionId
        var requestScenario: String? = requestParams?.requestScenario
        var requestType: RequestMode = requestParams?.requestMode ?: RequestMode.DEFAULT
        var resultCount: Int = requestParams?.resultCount ?: 0
        var maxChanges: Int = requestParams?.maxChanges ?: -1
        var minChangeTime: Int = requestParams?.minChangeTime ?: -1
        @JvmField
        var intervalMinutes: Int = requestParams?.intervalMinutes ?: 0
        @JvmField
        var label: String? = requestParams?.label
        var profile: String? = requestParams?.profile
        var filters: List<FilterEntry>? = requestParams?.filters
        var departurePreferredStations: List<Location> = requestParams?.departurePreferredStations ?: emptyList()
        var arrivalPreferredStations: List<Location> = requestParams?.arrivalPreferredStations ?: emptyList()

        /** The start clears the via sorting; no request of this version holds one, so it reads null and clearing changes nothing. */
        var viaSorting: String?
            get() = null
            set(value) {}

        /** The app link's trip mode 2 (NavigationHelper sets it); no request of this version holds that mode, so it reads false and setting it changes nothing. */
        var mode2: Boolean
            get() = false
            set(value) {}

        var departureStop: Stop?
            get() = referenceStop
            set(value) { referenceStop = value }

        /** The anti-vias and target under the names the home screen shortcuts set them by. */
        var avoidLocations: List<Location>
            get() = antiViaLocations
            set(value) { antiViaLocations = value }
        var directions: Location?
            get() = target
            set(value) { target = value }

        /** The target under the location info's name for it. */
        var destination: Location?
            get() = target
            set(value) { target = value }

        /**
         * The start's details and its alternative, which the location info clears when its place
         * becomes the start; no request of this version holds them, so they read null and clearing
         * changes nothing.
         */
        var startDetails: String?
            get() = null
            set(value) {}
        var startAlternative: Location?
            get() = null
            set(value) {}

        fun setStart(start: Location?) = setStartLocation(start)

        /** The start and the journey with its stop under the names the journey details screen sets them by. */
        fun setFrom(start: Location?) = setStartLocation(start)

        fun setJourneyAndStop(journey: Journey2?, stop: Stop?) {
            this.journey = journey
            referenceStop = stop
        }

        /** The start, target, search kind and connection context under the alternative search's names. */
        var location: Location?
            get() = startLocation
            set(value) { startLocation = value }
        var otherLocation: Location?
            get() = target
            set(value) { target = value }
        var isAlternativeSearch: Boolean
            get() = requestType == RequestMode.ALTERNATIVES
            set(value) {
                if (value) requestType = RequestMode.ALTERNATIVES
                else if (requestType == RequestMode.ALTERNATIVES) requestType = RequestMode.DEFAULT
            }
        var reconstructionKey: String?
            get() = reconCtx
            set(value) { reconCtx = value }

        /** The setters the app's links call the request's parts by. */
        @JvmName("updateTarget")
        fun setTarget(target: Location?) { this.target = target }

        fun setDateTime(dateTime: LocalDateTime?) = setRequestTime(dateTime)

        fun setIsDeparture(isDeparture: Boolean) = setDepart(isDeparture)

        /** The vias set as the options profile summary sets them. */
        @JvmName("updateVias")
        fun setVias(vias: List<Location>) { viaLocations = vias }

        @JvmName("updateProducts")
        fun setProducts(products: ProductMask?) { productsField = products }

        /** The request options (such as "minChangeTime"), as the request's extra parameters. */
        fun setOptions(options: Map<String, Any>) { params = LinkedHashMap(options) }

        fun setDeparture(start: Location?) = setStartLocation(start)

        fun setDate(date: LocalDateTime?) = setRequestTime(date)

        fun setTime(time: LocalDateTime?) = setRequestTime(time)

        fun setDayFilter(dayFilter: LocalDateTime?) = setRequestTime(dayFilter)

        /** The request starts at the beginning of the timetable day. */
        fun setDate(date: kotlinx.datetime.LocalDate?) = setRequestTime(date?.let { DateTimeConversions.combine(it, ConnectionTime(0, 0, 0, 0)) })

        fun setVia(index: Int, via: Location?) {
            val list = viaLocations.toMutableList()
            while (via != null && list.size <= index) list.add(Location())
            if (via == null) { if (index < list.size) list.removeAt(index) } else list[index] = via
            viaLocations = list
            if (via == null) viaDurations = viaDurations.filterIndexed { i, _ -> i != index }
        }

        /** A subscription request (interval or connection push) is sent as an interval push. */
        fun setPushRequest(push: Boolean) {
            requestType = if (push) RequestMode.INTERVAL_PUSH else RequestMode.DEFAULT
        }

        /** The request's options taken from its request string's map. */
        fun setProductOptions(properties: Map<String, String>) = fillFromMap(properties)

        override fun fillFromMap(map: Map<String, String>): Builder {
            super.fillFromMap(map)
            target = map[TARGET].let(LocationCodec::parseLocation)
            viaLocations = indexed(map, VIA).map { LocationCodec.parseLocation(it)!! }
            antiVias = indexed(map, ANTI_VIA).map { LocationCodec.parseLocation(it)!! }
            viaDurations = indexed(map, VIA_DURATION).map { it.toInt() }
            lines = map["lines"]?.split(",") ?: emptyList()
            includeLines = map["includeLines"] != "0"
            group = map["group"]
            reconCtx = map["reconCtx"]
            storageId = map["storageId"]
            connectionId = map["connectionId"]
            requestScenario = map["requestScenario"]
            label = map["label"]
            profile = map["profile"]
            requestType = map["requestMode"]?.let { RequestMode.valueOf(it) } ?: RequestMode.DEFAULT
            resultCount = map["resultCount"]?.toInt() ?: 0
            maxChanges = map["maxChanges"]?.toInt() ?: -1
            minChangeTime = map["minChangeTime"]?.toInt() ?: -1
            intervalMinutes = map["intervalMinutes"]?.toInt() ?: 0
            filters = map["filters"]?.let { Json.decodeFromString<List<FilterEntry>>(it) }
            return this
        }

        /** Values of key0, key1, ... up to the first missing index. */
        private fun indexed(map: Map<String, String>, key: String): List<String> =
            generateSequence(0) { it + 1 }.map { map[key + it] }.takeWhile { it != null }.map { it!! }.toList()

        override fun build(): ConnectionRequest2 = ConnectionRequest2(
            startLocation, target, requestTime, bdepart, viaLocations, viaDurations, antiVias, productsField, lines,
            includeLines, group, journey, referenceStop, reconCtx, storageId, connectionId, requestScenario,
            requestType, resultCount, maxChanges, minChangeTime, intervalMinutes, label, profile, filters ?: emptyList(),
            departurePreferredStations, arrivalPreferredStations,
        ).also { it.params = params }
    }

    /** Requests made from a stored request string or from the reconstruction key of a connection. */
    object RequestFactory {
        @JvmStatic
        fun parse(requestString: String?): ConnectionRequest2? = ConnectionRequest2.parse(requestString)

        @JvmStatic
        fun fromReconstructionKey(reconstructionKey: String?): ConnectionRequest2 = ConnectionRequest2(reconCtx = reconstructionKey)

        @JvmStatic
        fun create(reconstructionKey: String?): ConnectionRequest2 = fromReconstructionKey(reconstructionKey)
    }

    companion object {
        @JvmField
        val factory = RequestFactory

        const val MAX_VIA_COUNT = 5
        private const val START = "startLocation"
        private const val TARGET = "targetLocation"
        private const val VIA = "via"
        private const val ANTI_VIA = "antiVia"
        private const val VIA_DURATION = "viaDuration"

        /** A request read back from its request string; null for another kind of request or none. */
        @JvmStatic
        fun parse(requestString: String?): ConnectionRequest2? =
            requestString?.let { ParamsFactory.parse(it) as? ConnectionRequest2 }

        @JvmStatic
        fun fromString(requestString: String?): ConnectionRequest2? = parse(requestString)

        /** The request of a connection's start and target, with the options of [params]. */
        @JvmStatic
        fun createFromConnection(connection: Connection, params: ConnectionRequest2): ConnectionRequest2 =
            params.copy(start = connection.getDepartureLocation().location, target = connection.getArrivalLocation().location)

        /** The request that rebuilds a connection from its reconstruction context (a link's "ctx"). */
        @JvmStatic
        fun fromReconstructionContext(reconstructionContext: String?): ConnectionRequest2 =
            RequestFactory.fromReconstructionKey(reconstructionContext)
    }
}

/** The transfer limits of a request: the most changes (-1: no limit) and the least minutes per change (-1: the server's). */
data class TransferSettings(val maxChanges: Int, val minChangeTime: Int)
