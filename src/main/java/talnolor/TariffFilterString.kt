/*
 * Parses a filter string in URL query syntax into a key-value map and a fixed set of typed search
 * options, and provides a kotlinx.serialization serializer for them. The main constructor copies
 * every query parameter into params and then derives each option from one key, so params must be
 * filled first. The Serializer always writes filterString and writes any other element only when
 * it differs from what the filter string would yield, or when defaults are forced. deserialize
 * records the elements it read in a bitmask, and the second constructor recomputes every unread
 * option from the filter string. Equality and hashing use filterString alone.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class, kotlinx.serialization.ExperimentalSerializationApi::class)

package talnolor

import android.net.Uri
import java.util.HashMap
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.BooleanSerializer
import kotlinx.serialization.internal.EMPTY_SERIALIZER_ARRAY
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.HashMapSerializer
import kotlinx.serialization.internal.IntSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer
import kotlinx.serialization.internal.throwMissingFieldException

/**
 * Options for a tariff search, read from a filter string in URL query syntax.
 */
@Serializable(with = TariffFilterString.Serializer::class)
class TariffFilterString {
    /**
     * Raw query text, which may be null. It alone decides equals and hashCode.
     */
    val filterString: String?
    val params: HashMap<String, String?>
    /**
     * Value of the sFltr key, or null when the key is absent.
     */
    val originFilter: String?
    val hideOrigin: Boolean
    val destinationFilter: String?
    val hideDestination: Boolean
    /**
     * Value of the trfCtx key. When it is non-null, both valid and allowMissingStations become
     * true.
     */
    val tariffContext: String?
    val hideDate: Boolean
    val showTime: Boolean
    /**
     * The constructor sets this to -1 when the key is absent, which cannot be told apart from an
     * explicit -1.
     */
    val dateOffsetMin: Int
    val dateOffsetMax: Int
    val autoStart: Boolean
    /**
     * False only when a filter string is given without trfCtx, for example "sFltr=X".
     */
    val valid: Boolean

    /**
     * Worked example: "trfCtx=5&sHide=1&dateOffsetMax=3" gives tariffContext "5", hideOrigin true,
     * dateOffsetMax 3, dateOffsetMin -1 and valid true. All derived fields are computed once here,
     * so later changes to params do not update them.
     */
    constructor(filterString: String?) {
        this.filterString = filterString
        params = HashMap<String, String?>()
        if (filterString != null) addQueryParameters(Uri.parse("scheme://?$filterString"))

        originFilter = getString("sFltr")
        hideOrigin = isFlagSet("sHide")
        destinationFilter = getString("zFltr")
        hideDestination = isFlagSet("zHide")
        tariffContext = getString("trfCtx")
        hideDate = isFlagSet("dateHide")
        showTime = isFlagSet("timeShow")
        dateOffsetMin = getInt("dateOffsetMin")
        dateOffsetMax = getInt("dateOffsetMax")
        autoStart = isFlagSet("start")

        valid = filterString == null || tariffContext != null
    }

    // Used by the serializer; each bit of seen marks an element that was read.
    constructor(
        seen: Int,
        filterString: String?,
        params: HashMap<String, String?>?,
        originFilter: String?,
        hideOrigin: Boolean,
        destinationFilter: String?,
        hideDestination: Boolean,
        tariffContext: String?,
        hideDate: Boolean,
        showTime: Boolean,
        dateOffsetMin: Int,
        dateOffsetMax: Int,
        autoStart: Boolean,
        valid: Boolean,
    ) {
        // Bit 1 is element 0, filterString, the only required element. An encoded value must
        // include it even when it is null, or this throws.
        if (1 != (seen and 1)) {
            throwMissingFieldException(seen, 1, Serializer.descriptor)
        }
        this.filterString = filterString
        // With bit 2 set, the decoded map is used and is expected to be non-null. Otherwise params
        // starts as an empty map.
        this.params = if ((seen and 2) == 0) HashMap<String, String?>() else params!!
        // Parameters from the filter string are merged in after the decoded map and replace equal
        // keys. This must run before the options below, which read params.
        if (filterString != null) addQueryParameters(Uri.parse("scheme://?$filterString"))

        // Each option follows one rule: if its bit is set, the decoded value is kept; if not, the
        // value is recomputed from params exactly as in the main constructor. For example, seen =
        // 129 (bits 1 and 128) keeps only filterString and hideDate.
        this.originFilter = if ((seen and 4) == 0) getString("sFltr") else originFilter
        this.hideOrigin = if ((seen and 8) == 0) isFlagSet("sHide") else hideOrigin
        this.destinationFilter = if ((seen and 16) == 0) getString("zFltr") else destinationFilter
        this.hideDestination = if ((seen and 32) == 0) isFlagSet("zHide") else hideDestination
        this.tariffContext = if ((seen and 64) == 0) getString("trfCtx") else tariffContext
        this.hideDate = if ((seen and 128) == 0) isFlagSet("dateHide") else hideDate
        this.showTime = if ((seen and 256) == 0) isFlagSet("timeShow") else showTime
        this.dateOffsetMin = if ((seen and 512) == 0) getInt("dateOffsetMin") else dateOffsetMin
        this.dateOffsetMax = if ((seen and 1024) == 0) getInt("dateOffsetMax") else dateOffsetMax
        this.autoStart = if ((seen and 2048) == 0) isFlagSet("start") else autoStart
        // The rule uses the already resolved this.tariffContext, not the decoded argument.
        this.valid = if ((seen and 4096) == 0) filterString == null || this.tariffContext != null else valid
    }

    /** The location types a station field's search offers: fares are sold between stops. */
    val allowedTypes: LocationType?
        get() = LocationType.STATION

    /** A fare area (trfCtx) prices a search without its stations. */
    val allowMissingStations: Boolean
        get() = tariffContext != null

    /**
     * Adds each query key to params. For a repeated key, Android's getQueryParameter returns its
     * first value.
     */
    fun addQueryParameters(uri: Uri) {
        for (key in uri.queryParameterNames) {
            val value = uri.getQueryParameter(key)
            params.put(key, value)
        }
    }

    /**
     * Only the exact value "1" counts as set. "0", "true" and an absent key all give false.
     */
    fun isFlagSet(key: String): Boolean {
        return "1" == params.get(key)
    }

    /**
     * Returns -1 when the key is absent. A non-numeric value makes toInt throw
     * NumberFormatException, which propagates out of either constructor.
     */
    fun getInt(key: String): Int {
        return params.get(key)?.toInt()
            ?: -1
    }

    /**
     * Returns null for an absent key.
     */
    fun getString(key: String): String? {
        return params.get(key)
    }

    /**
     * Only filterString is compared, so two instances decoded with different options but the same
     * string are equal.
     */
    override fun equals(o: Any?): Boolean {
        if (this === o) {
            return true
        }
        if (o is TariffFilterString) {
            return filterString == o.filterString
        }
        return false
    }

    /**
     * Matches equals by hashing filterString alone, with 0 for null.
     */
    override fun hashCode(): Int {
        return filterString?.hashCode() ?: 0
    }

    /**
     * Shows only filterString, the field that defines identity.
     */
    override fun toString(): String {
        return "TariffFilterString(filterString=" + filterString + ")"
    }

    @GeneratedSerializerMarker
    object Serializer : GeneratedSerializer<TariffFilterString> {

        /**
         * Built once in init and shared by serialize and deserialize.
         */
        override val descriptor: SerialDescriptor

        init {
            // The order of the 13 elements fixes the indices 0..12. Those indices must agree with
            // childSerializers, the bit values in deserialize and the second constructor, and the
            // indices used in serialize.
            val generatedDescriptor = PluginGeneratedSerialDescriptor("de.talnolor.tariff.tariffsearch.TariffFilterString", this, 13)
            // The false flag makes filterString required. Every other element is optional.
            generatedDescriptor.addElement("filterString", false)
            generatedDescriptor.addElement("params", true)
            generatedDescriptor.addElement("originFilter", true)
            generatedDescriptor.addElement("hideOrigin", true)
            generatedDescriptor.addElement("destinationFilter", true)
            generatedDescriptor.addElement("hideDestination", true)
            generatedDescriptor.addElement("tariffContext", true)
            generatedDescriptor.addElement("hideDate", true)
            generatedDescriptor.addElement("showTime", true)
            generatedDescriptor.addElement("dateOffsetMin", true)
            generatedDescriptor.addElement("dateOffsetMax", true)
            generatedDescriptor.addElement("autoStart", true)
            generatedDescriptor.addElement("valid", true)
            descriptor = generatedDescriptor
        }

        /**
         * Returns one serializer per element in descriptor order. The string elements are
         * nullable, and params uses the map serializer from the companion.
         */
        override fun childSerializers(): Array<KSerializer<*>> {
            val elementSerializers = serializers
            val stringSerializer = StringSerializer

            return arrayOf<KSerializer<*>>(
                stringSerializer.nullable,
                elementSerializers[1]!!,
                stringSerializer.nullable,
                BooleanSerializer,
                stringSerializer.nullable,
                BooleanSerializer,
                stringSerializer.nullable,
                BooleanSerializer,
                BooleanSerializer,
                IntSerializer,
                IntSerializer,
                BooleanSerializer,
                BooleanSerializer
            )
        }

        /**
         * Collects the decoded values into locals plus a bitmask i, where element n sets bit 2^n.
         * The second constructor then fills every unread element.
         */
        override fun deserialize(decoder: Decoder): TariffFilterString {
            val descriptor = Serializer.descriptor
            val composite = decoder.beginStructure(descriptor)
            val elementSerializers = serializers
            // These starting values are placeholders. The constructor ignores a local whenever its
            // bit is clear.
            var params: HashMap<String, String?>? = null
            var autoStart = false
            var dateOffsetMax = 0
            var dateOffsetMin = 0
            var filterString: String? = null
            var destinationFilter: String? = null
            var hideOrigin = false
            var hideDate = false
            var originFilter: String? = null
            var hideDestination = false
            var tariffContext: String? = null
            var showTime = false
            var valid = false
            var i: Int
            // In sequential mode, all 13 elements arrive in index order, so every one of them
            // counts as read.
            if (composite.decodeSequentially()) {
                val stringSerializer = StringSerializer
                filterString = composite.decodeNullableSerializableElement(descriptor, 0, stringSerializer, null)
                params = composite.decodeSerializableElement(descriptor, 1, elementSerializers[1] as KSerializer<Any?>, null) as HashMap<String, String?>?
                originFilter = composite.decodeNullableSerializableElement(descriptor, 2, stringSerializer, null)
                hideOrigin = composite.decodeBooleanElement(descriptor, 3)
                destinationFilter = composite.decodeNullableSerializableElement(descriptor, 4, stringSerializer, null)
                hideDestination = composite.decodeBooleanElement(descriptor, 5)
                tariffContext = composite.decodeNullableSerializableElement(descriptor, 6, stringSerializer, null)
                hideDate = composite.decodeBooleanElement(descriptor, 7)
                showTime = composite.decodeBooleanElement(descriptor, 8)
                dateOffsetMin = composite.decodeIntElement(descriptor, 9)
                dateOffsetMax = composite.decodeIntElement(descriptor, 10)
                autoStart = composite.decodeBooleanElement(descriptor, 11)
                valid = composite.decodeBooleanElement(descriptor, 12)
                // 8191 is 2^13 - 1, which marks all 13 elements as present.
                i = 8191
            } else {
                var doRead = true
                i = 0
                while (doRead) {
                    // -1 signals that no elements remain. An index outside 0..12 throws
                    // UnknownFieldException.
                    when (val index = composite.decodeElementIndex(descriptor)) {
                        -1 -> doRead = false
                        0 -> {
                            filterString = composite.decodeNullableSerializableElement(descriptor, 0, StringSerializer, filterString)
                            i = i or 1
                        }
                        1 -> {
                            params = composite.decodeSerializableElement(descriptor, 1, elementSerializers[1] as KSerializer<Any?>, params) as HashMap<String, String?>?
                            i = i or 2
                        }
                        2 -> {
                            originFilter = composite.decodeNullableSerializableElement(descriptor, 2, StringSerializer, originFilter)
                            i = i or 4
                        }
                        3 -> {
                            hideOrigin = composite.decodeBooleanElement(descriptor, 3)
                            i = i or 8
                        }
                        4 -> {
                            destinationFilter = composite.decodeNullableSerializableElement(descriptor, 4, StringSerializer, destinationFilter)
                            i = i or 16
                        }
                        5 -> {
                            hideDestination = composite.decodeBooleanElement(descriptor, 5)
                            i = i or 32
                        }
                        6 -> {
                            tariffContext = composite.decodeNullableSerializableElement(descriptor, 6, StringSerializer, tariffContext)
                            i = i or 64
                        }
                        7 -> {
                            hideDate = composite.decodeBooleanElement(descriptor, 7)
                            i = i or 128
                        }
                        8 -> {
                            showTime = composite.decodeBooleanElement(descriptor, 8)
                            i = i or 256
                        }
                        9 -> {
                            dateOffsetMin = composite.decodeIntElement(descriptor, 9)
                            i = i or 512
                        }
                        10 -> {
                            dateOffsetMax = composite.decodeIntElement(descriptor, 10)
                            i = i or 1024
                        }
                        11 -> {
                            autoStart = composite.decodeBooleanElement(descriptor, 11)
                            i = i or 2048
                        }
                        12 -> {
                            valid = composite.decodeBooleanElement(descriptor, 12)
                            i = i or 4096
                        }
                        else -> throw UnknownFieldException(index)
                    }
                }
            }
            composite.endStructure(descriptor)
            // The bitmask tells the constructor which arguments it should trust.
            return TariffFilterString(i, filterString, params, originFilter, hideOrigin, destinationFilter, hideDestination, tariffContext, hideDate, showTime, dateOffsetMin, dateOffsetMax, autoStart, valid)
        }

        /**
         * Writes each element only when the decoder could not rebuild it, which keeps the output
         * short and still round-trips.
         */
        override fun serialize(encoder: Encoder, value: TariffFilterString) {
            val self = value
            val output = encoder
            val serialDesc = Serializer.descriptor
            val composite = output.beginStructure(serialDesc)
            val companion = TariffFilterString.Companion
            val stringSerializer = StringSerializer
            val filterString = self.filterString
            var whichBy = 0
            // filterString is always written because deserialization requires it.
            composite.encodeNullableSerializableElement(serialDesc, whichBy, stringSerializer, filterString)
            var whichBy2 = 1
            // params is written when it is non-empty or when defaults are forced.
            if (composite.shouldEncodeElementDefault(serialDesc, whichBy2) || self.params != HashMap<String, String?>()) {
                composite.encodeSerializableElement(serialDesc, whichBy2, serializers.get(whichBy2) as KSerializer<Any?>, self.params)
            }
            whichBy = 2
            // An option is written only when it differs from the value the filter string yields.
            // After the main constructor they always match, so the option is omitted and the
            // decoder recomputes the same value.
            if (composite.shouldEncodeElementDefault(serialDesc, whichBy) || self.originFilter != self.getString("sFltr")) {
                composite.encodeNullableSerializableElement(serialDesc, whichBy, stringSerializer, self.originFilter)
            }
            whichBy = 3
            if (composite.shouldEncodeElementDefault(serialDesc, whichBy) || self.hideOrigin != self.isFlagSet("sHide")) {
                composite.encodeBooleanElement(serialDesc, 3, self.hideOrigin)
            }
            whichBy = 4
            if (composite.shouldEncodeElementDefault(serialDesc, 4) || !(self.destinationFilter == self.getString("zFltr"))) {
                composite.encodeNullableSerializableElement(serialDesc, 4, stringSerializer, self.destinationFilter)
            }
            whichBy = 5
            if (composite.shouldEncodeElementDefault(serialDesc, 5) || self.hideDestination != self.isFlagSet("zHide")) {
                composite.encodeBooleanElement(serialDesc, 5, self.hideDestination)
            }
            whichBy = 6
            if (composite.shouldEncodeElementDefault(serialDesc, 6) || !(self.tariffContext == self.getString("trfCtx"))) {
                composite.encodeNullableSerializableElement(serialDesc, 6, stringSerializer, self.tariffContext)
            }
            whichBy = 7
            if (composite.shouldEncodeElementDefault(serialDesc, 7) || self.hideDate != self.isFlagSet("dateHide")) {
                composite.encodeBooleanElement(serialDesc, 7, self.hideDate)
            }
            whichBy = 8
            if (composite.shouldEncodeElementDefault(serialDesc, 8) || self.showTime != self.isFlagSet("timeShow")) {
                composite.encodeBooleanElement(serialDesc, 8, self.showTime)
            }
            whichBy = 9
            if (composite.shouldEncodeElementDefault(serialDesc, 9) || self.dateOffsetMin != self.getInt("dateOffsetMin")) {
                composite.encodeIntElement(serialDesc, whichBy, self.dateOffsetMin)
            }
            whichBy = 10
            if (composite.shouldEncodeElementDefault(serialDesc, 10) || self.dateOffsetMax != self.getInt("dateOffsetMax")) {
                composite.encodeIntElement(serialDesc, whichBy, self.dateOffsetMax)
            }
            whichBy = 11
            if (composite.shouldEncodeElementDefault(serialDesc, 11) || self.autoStart != self.isFlagSet("start")) {
                composite.encodeBooleanElement(serialDesc, 11, self.autoStart)
            }
            whichBy = 12
            // valid is compared against the same rule the constructors use to derive it.
            if (composite.shouldEncodeElementDefault(serialDesc, 12) || self.valid != (self.filterString == null || self.tariffContext != null)) {
                composite.encodeBooleanElement(serialDesc, 12, self.valid)
            }
            composite.endStructure(serialDesc)
        }

        /**
         * The class has no type parameters, so this returns an empty array.
         */
        override fun typeParametersSerializers(): Array<KSerializer<*>> {
            return EMPTY_SERIALIZER_ARRAY
        }
    }

    companion object {
        // Element serializers by index; only params needs its own.
        @JvmField
        val serializers: Array<KSerializer<*>?> = arrayOf(
            null, HashMapSerializer(StringSerializer, StringSerializer.nullable), null, null, null, null, null,
            null, null, null, null, null, null
        )
    }
}
