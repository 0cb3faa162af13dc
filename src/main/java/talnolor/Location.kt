/*
 * Holds a location such as a stop, address or position as a serializable data class, and maps each
 * field to its serial name through kotlinx.serialization. Two derived properties turn the fields
 * into string keys: requestKey, which is null when the location lacks enough data, and cursorKey.
 * The nested Builder copies a Location into fields, some of them reassignable, and build() makes a
 * new Location from them. iosPayload is set again after construction. tag, and attachment, which
 * reads and writes the same slot, and iosPayload are @Transient, so they are left out of
 * serialized data.
 */
package talnolor

import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
@SerialName("de.talnolor.model.Location")
public data class Location(
    public val name: String = "",
    public val type: LocationType = LocationType.UNKNOWN,
    @SerialName(value = "geoPoint") val geoPoint: GeoPoint? = null,
    @SerialName(value = "extId") val extId: String? = null,
    @SerialName(value = "provider") val provider: String? = null,
    @SerialName(value = "distance") val distance: Int? = null,
    @SerialName(value = "remoteId") val remoteId: String? = null,
    @SerialName(value = "isToRefine") val isToRefine: Boolean = false,
    @SerialName(value = "icon") public val icon: Icon? = null,
    @SerialName(value = "productMask") public val productMask: ProductMask = ProductMask.DEFAULT,
    @SerialName(value = "accuracyInMeters") val accuracyInMeters: Int? = null,
    @SerialName(value = "infoTexts") val infoTexts: List<InfoText2> = emptyList(),
    @SerialName(value = "interAppUrl") val interAppUrl: String? = null,
    @SerialName(value = "websiteURL") val websiteURL: String? = null,
    @SerialName(value = "dataGrids") val dataGrids: List<DataGrid> = emptyList(),
    override val messages: List<Message> = emptyList(),
    @Suppress(names = ["UNUSED"]) @Contextual public val mainMast: Location? = null,
    @Suppress(names = ["UNUSED"]) public val isMapSelectable: Boolean = true,
    @SerialName(value = "tariff") val tariff: Tariff? = null,
    @SerialName(value = "extCont") val extCont: TariffSource? = null,
    @SerialName(value = "description") public val description: String? = null,
    @SerialName(value = "contentStyle") public val contentStyle: ContentStyle? = null,
    @SerialName(value = "mapDisplayMode") public val mapDisplayMode: MapDisplayMode? = null,
    @SerialName(value = "mapMarkerContentStyleTemplateId") public val mapMarkerContentStyleTemplateId: String? = null,
    @SerialName(value = "isFavorable") public val isFavorable: Boolean = true,
    @SerialName(value = "hasDetails") public val hasDetails: Boolean = false,
    @SerialName(value = "products") public val products: List<LocationProduct> = emptyList(),
    @SerialName(value = "childLocations") public val childLocations: List<@Contextual Location> = emptyList(),
    @SerialName(value = "floorInfo") public val floorInfo: FloorInfo? = null,
    @SerialName(value = "serviceAreaQuery") public val serviceAreaQuery: String? = null,
    @Transient public var iosPayload: Any? = null,
) : ChildMessageItem {

    /** A caller's mark on the location, kept in memory only (not compared, not stored). */
    @Transient
    var tag: Any? = null

    /** The tag under the name the board request screen's history tabs read it. */
    var attachment: Any?
        get() = tag
        set(value) {
            // attachment has no storage of its own, so a value written through either name is read
            // back through the other.
            tag = value
        }

    // Builds "<type>|<name>", then adds extId and then the coordinates when present. For example,
    // name "A" with extId "7" and no geoPoint gives "<type>|A|7", and with both set it gives
    // "<type>|A|7|<lat>,<lon>".
    public val requestKey: String?
        get() {
            // An empty name gives null whatever extId or geoPoint hold.
            if (name.length == 0) return null

            val point = geoPoint
            val id = extId
            // At least one of extId or geoPoint is needed; a name alone yields no key.
            if (id == null && point == null) return null

            var key = "$type|$name"

            if (id != null) key += "|$id"

            if (point != null) key += "|${point.latitude},${point.longitude}"

            return key
        }

    // Every CURRENT_POS location gets the same key whatever its name. Any other location joins
    // name, type and description with no separator, and a null description adds nothing, so name
    // "A" becomes "A<type>".
    public val cursorKey: String
        get() = when (type) {
            LocationType.CURRENT_POS -> {
                "CUR_POS"
            }
            else -> {
                "$name$type${description ?: ""}"
            }
        }

    // Reports the model name "Location" instead of the Kotlin class name
    override fun toString(): String =
        "Location(name=$name, type=$type, geoPoint=$geoPoint, extId=$extId, provider=$provider, " +
            "distance=$distance, remoteId=$remoteId, isToRefine=$isToRefine, icon=$icon, " +
            "productMask=$productMask, accuracyInMeters=$accuracyInMeters, infoTexts=$infoTexts, " +
            "interAppUrl=$interAppUrl, websiteURL=$websiteURL, dataGrids=$dataGrids, messages=$messages, " +
            "mainMast=$mainMast, isMapSelectable=$isMapSelectable, tariff=$tariff, extCont=$extCont, " +
            "description=$description, contentStyle=$contentStyle, mapDisplayMode=$mapDisplayMode, " +
            "mapMarkerContentStyleTemplateId=$mapMarkerContentStyleTemplateId, isFavorable=$isFavorable, " +
            "hasDetails=$hasDetails, products=$products, childLocations=$childLocations, " +
            "floorInfo=$floorInfo, serviceAreaQuery=$serviceAreaQuery, iosPayload=$iosPayload)"

    // Mutable copy of a Location; only the var fields can be changed, the val fields are carried
    // over unchanged from the source location into build().
    public class Builder {
        /**
         * Only the var fields can be reassigned; the val fields are fixed at construction from the
         * source location.
         */
        public var name: String
        public var type: LocationType
        public var geoPoint: GeoPoint?
        public var extId: String?
        public val provider: String?
        public val distance: Int?
        public var remoteId: String?
        public var isToRefine: Boolean
        public var icon: Icon?
        public var productMask: ProductMask
        public var accuracyInMeters: Int?
        public val infoTexts: List<InfoText2>
        public val interAppUrl: String?
        public val websiteURL: String?
        public val dataGrids: List<DataGrid>
        public val messages: List<Message>
        public val mainMast: Location?
        public val isMapSelectable: Boolean
        public var tariff: Tariff?
        public var extCont: TariffSource?
        public var description: String?
        public var contentStyle: ContentStyle?
        public val mapDisplayMode: MapDisplayMode?
        public var mapMarkerContentStyleTemplateId: String?
        public var isFavorable: Boolean
        public val hasDetails: Boolean
        public var products: List<LocationProduct>
        public val childLocations: List<Location>
        public val floorInfo: FloorInfo?
        public val serviceAreaQuery: String?
        public val iosPayload: Any?

        public constructor() : this(Location())

        /**
         * Copies every field, including iosPayload, so build() on an untouched builder returns an
         * equal Location plus the same payload.
         */
        public constructor(location: Location) {
            // These assignments copy references, so lists and nested objects are shared with the
            // source location. tag is not read here, so a built Location always starts with a null
            // tag.
            name = location.name
            type = location.type
            geoPoint = location.geoPoint
            extId = location.extId
            provider = location.provider
            distance = location.distance
            remoteId = location.remoteId
            isToRefine = location.isToRefine
            icon = location.icon
            productMask = location.productMask
            accuracyInMeters = location.accuracyInMeters
            infoTexts = location.infoTexts
            interAppUrl = location.interAppUrl
            websiteURL = location.websiteURL
            dataGrids = location.dataGrids
            messages = location.messages
            mainMast = location.mainMast
            isMapSelectable = location.isMapSelectable
            tariff = location.tariff
            extCont = location.extCont
            description = location.description
            contentStyle = location.contentStyle
            mapDisplayMode = location.mapDisplayMode
            mapMarkerContentStyleTemplateId = location.mapMarkerContentStyleTemplateId
            isFavorable = location.isFavorable
            hasDetails = location.hasDetails
            products = location.products
            childLocations = location.childLocations
            floorInfo = location.floorInfo
            serviceAreaQuery = location.serviceAreaQuery
            iosPayload = location.iosPayload
        }

        /**
         * Fills only name and type and leaves every other field at its Location default.
         */
        public constructor(name: String, type: LocationType) : this(Location(name, type))

        /** The coordinates, under the name the main activity sets them by. */
        public var coordinates: GeoPoint?
            get() = geoPoint
            set(value) {
                geoPoint = value
            }

        /** Whether the location is to be refined, under the name the main activity sets it by. */
        public var toRefine: Boolean
            get() = isToRefine
            /**
             * The var isToRefine already compiles to a JVM setter named setToRefine(boolean), so
             * this setter needs a different JVM name to avoid a platform declaration clash.
             */
            @JvmName("setToRefineValue") set(value) {
                isToRefine = value
            }

        // The setter forms the link handlers and the main activity call (Kotlin reaches a
        // property's setter only by assignment).
        @JvmName("setTypeOf")
        public fun setType(type: LocationType) {
            this.type = type
        }

        @JvmName("setExtIdOf")
        public fun setExtId(extId: String?) {
            this.extId = extId
        }

        @JvmName("setToRefineOf")
        public fun setToRefine(toRefine: Boolean) {
            // isToRefine can be changed in three ways: directly, through toRefine, or through this
            // function. All three write the same field.
            isToRefine = toRefine
        }

        @JvmName("setGeoPointOf")
        public fun setGeoPoint(geoPoint: GeoPoint?) {
            // Sets the same field as the coordinates property.
            this.geoPoint = geoPoint
        }

        /**
         * Arguments are positional and must follow the primary-constructor order of Location;
         * adding or reordering a constructor parameter requires updating this call.
         */
        public fun build(): Location {
            val location = Location(name, type, geoPoint, extId, provider, distance, remoteId,
                isToRefine, icon, productMask, accuracyInMeters, infoTexts, interAppUrl, websiteURL, dataGrids,
                messages, mainMast, isMapSelectable, tariff, extCont, description, contentStyle, mapDisplayMode,
                mapMarkerContentStyleTemplateId, isFavorable, hasDetails, products, childLocations, floorInfo, serviceAreaQuery)
            // iosPayload is not among the positional arguments, so the constructor leaves it at
            // null and it is assigned here. Without this line, building a builder made from a
            // location would drop the payload.
            location.iosPayload = iosPayload
            return location
        }
    }
}
