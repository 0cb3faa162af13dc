/*
 * Holds one map's configuration as switches, optional nested configurations and a list of modes,
 * and converts it to and from kotlinx.serialization formats through MapConfigSerializer. The
 * serializer declares 28 elements whose index order matches the constructor parameters,
 * childSerializers and both decode paths. deserialize starts every local at its constructor
 * default, overwrites what the input supplies and then requires that name was seen. serialize
 * always writes name and writes other elements only when they differ from their defaults or the
 * format asks for defaults. The file-level suppression lets the code call internal library members
 * such as throwMissingFieldException.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package talnolor

import de.talnolor.maps.pojo.MapMode
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

/**
 * Binding the class to MapConfigSerializer makes serializer lookups for MapConfig2, and for both
 * type aliases below, use that object. The constructor's parameter order matters because
 * deserialize passes its 28 locals by position. Swapping two Boolean parameters would still
 * compile but would silently exchange their values. Only name has no default. Every other default
 * here must match the initial local in deserialize and the comparison in serialize.
 */
@Serializable(with = MapConfig2.MapConfigSerializer::class)
class MapConfig2(
    var liveMap: LiveMapConfig? = null,
    var mobilityMap: MobilityMapConfig? = null,
    val name: String,
    val tiltEnabled: Boolean = true,
    val rotationEnabled: Boolean = true,
    val locationSearchEnabled: Boolean = true,
    val settingsScreenEnabled: Boolean = false,
    val showBoundingBoxEnabled: Boolean = false,
    val currentPositionEnabled: Boolean = true,
    val externalProductFilterEnabled: Boolean = false,
    val showListFlyoutEnabled: Boolean = false,
    val initialZoomCurrentPositionEnabled: Boolean = true,
    val modes: MutableList<MapMode> = mutableListOf(),
    var defaultModeId: String? = null,
    val materialSwitcherEnabled: Boolean = true,
    val boundingBox: MapBoundingBox? = null,
    val boundingBoxMax: MapBoundingBox? = null,
    val reachability: MapReachability? = null,
    val saveSettingsPersistent: Boolean = false,
    val showTakeMeThere: Boolean = false,
    val showFavorites: Boolean = false,
    var networkLayer: MapNetworkLayer? = null,
    val longClickEnabled: Boolean = true,
    val bookTaxiEnabled: Boolean = false,
    val tripSearchEnabled: Boolean = false,
    val qrCodeEnabled: Boolean = false,
    val quickWalkButtonEnabled: Boolean = false,
    val walkCircles: WalkCircles? = null
) {
    /**
     * Compares the same 28 properties, in the same order, that hashCode combines, so equal
     * configurations hash equally. modes is compared by list content, and nested configurations
     * use their own equals. A new property has to be added here, in hashCode, in toString and in
     * the serializer at a new index.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        // A null other, or an object of any other type, is never equal. This test also smart-casts
        // other so the property comparisons below can read its fields.
        if (other !is MapConfig2) {
            return false
        }
        if (liveMap != other.liveMap) return false
        if (mobilityMap != other.mobilityMap) return false
        if (name != other.name) return false
        if (tiltEnabled != other.tiltEnabled) return false
        if (rotationEnabled != other.rotationEnabled) return false
        if (locationSearchEnabled != other.locationSearchEnabled) return false
        if (settingsScreenEnabled != other.settingsScreenEnabled) return false
        if (showBoundingBoxEnabled != other.showBoundingBoxEnabled) return false
        if (currentPositionEnabled != other.currentPositionEnabled) return false
        if (externalProductFilterEnabled != other.externalProductFilterEnabled) return false
        if (showListFlyoutEnabled != other.showListFlyoutEnabled) return false
        if (initialZoomCurrentPositionEnabled != other.initialZoomCurrentPositionEnabled) return false
        if (modes != other.modes) return false
        if (defaultModeId != other.defaultModeId) return false
        if (materialSwitcherEnabled != other.materialSwitcherEnabled) return false
        if (boundingBox != other.boundingBox) return false
        if (boundingBoxMax != other.boundingBoxMax) return false
        if (reachability != other.reachability) return false
        if (saveSettingsPersistent != other.saveSettingsPersistent) return false
        if (showTakeMeThere != other.showTakeMeThere) return false
        if (showFavorites != other.showFavorites) return false
        if (networkLayer != other.networkLayer) return false
        if (longClickEnabled != other.longClickEnabled) return false
        if (bookTaxiEnabled != other.bookTaxiEnabled) return false
        if (tripSearchEnabled != other.tripSearchEnabled) return false
        if (qrCodeEnabled != other.qrCodeEnabled) return false
        if (quickWalkButtonEnabled != other.quickWalkButtonEnabled) return false
        if (walkCircles != other.walkCircles) return false
        return true
    }

    /**
     * Folds each property into an Int with the multiply-by-31 step, letting overflow wrap, and
     * counts a null as 0. On the JVM a Boolean hashes to 1231 for true and 1237 for false. So with
     * liveMap and mobilityMap null and tiltEnabled true, the value after four steps is
     * name.hashCode() * 31 + 1231. liveMap, mobilityMap, defaultModeId, networkLayer and the
     * contents of modes can change after construction, and the hash changes with them. Don't
     * mutate an instance while it is a key in a hash-based set or map.
     */
    override fun hashCode(): Int {
        var result = liveMap?.hashCode() ?: 0
        result = result * 31 + (mobilityMap?.hashCode() ?: 0)
        result = result * 31 + name.hashCode()
        result = result * 31 + tiltEnabled.hashCode()
        result = result * 31 + rotationEnabled.hashCode()
        result = result * 31 + locationSearchEnabled.hashCode()
        result = result * 31 + settingsScreenEnabled.hashCode()
        result = result * 31 + showBoundingBoxEnabled.hashCode()
        result = result * 31 + currentPositionEnabled.hashCode()
        result = result * 31 + externalProductFilterEnabled.hashCode()
        result = result * 31 + showListFlyoutEnabled.hashCode()
        result = result * 31 + initialZoomCurrentPositionEnabled.hashCode()
        result = result * 31 + modes.hashCode()
        result = result * 31 + (defaultModeId?.hashCode() ?: 0)
        result = result * 31 + materialSwitcherEnabled.hashCode()
        result = result * 31 + (boundingBox?.hashCode() ?: 0)
        result = result * 31 + (boundingBoxMax?.hashCode() ?: 0)
        result = result * 31 + (reachability?.hashCode() ?: 0)
        result = result * 31 + saveSettingsPersistent.hashCode()
        result = result * 31 + showTakeMeThere.hashCode()
        result = result * 31 + showFavorites.hashCode()
        result = result * 31 + (networkLayer?.hashCode() ?: 0)
        result = result * 31 + longClickEnabled.hashCode()
        result = result * 31 + bookTaxiEnabled.hashCode()
        result = result * 31 + tripSearchEnabled.hashCode()
        result = result * 31 + qrCodeEnabled.hashCode()
        result = result * 31 + quickWalkButtonEnabled.hashCode()
        result = result * 31 + (walkCircles?.hashCode() ?: 0)
        return result
    }

    /**
     * Prints every property, using the lowercase keys livemap and mobilitymap that the descriptor
     * also uses, with the prefix Map rather than the class name. Nested values appear through
     * their own toString.
     */
    override fun toString(): String {
        return "Map(livemap=$liveMap, mobilitymap=$mobilityMap, name=$name, tiltEnabled=$tiltEnabled" +
            ", rotationEnabled=$rotationEnabled, locationSearchEnabled=$locationSearchEnabled" +
            ", settingsScreenEnabled=$settingsScreenEnabled, showBoundingBoxEnabled=$showBoundingBoxEnabled" +
            ", currentPositionEnabled=$currentPositionEnabled" +
            ", externalProductFilterEnabled=$externalProductFilterEnabled" +
            ", showListFlyoutEnabled=$showListFlyoutEnabled" +
            ", initialZoomCurrentPositionEnabled=$initialZoomCurrentPositionEnabled, modes=$modes" +
            ", defaultModeId=$defaultModeId, materialSwitcherEnabled=$materialSwitcherEnabled" +
            ", boundingBox=$boundingBox, boundingBoxMax=$boundingBoxMax, reachability=$reachability" +
            ", saveSettingsPersistent=$saveSettingsPersistent, showTakeMeThere=$showTakeMeThere" +
            ", showFavorites=$showFavorites, networkLayer=$networkLayer, longClickEnabled=$longClickEnabled" +
            ", bookTaxiEnabled=$bookTaxiEnabled, tripSearchEnabled=$tripSearchEnabled" +
            ", qrCodeEnabled=$qrCodeEnabled, quickWalkButtonEnabled=$quickWalkButtonEnabled" +
            ", walkCircles=$walkCircles)"
    }

    /**
     * Holds serializers built once and reused by childSerializers, deserialize and serialize. The
     * array has one slot per element index, 28 in all. Only index 12, the modes list, is filled,
     * so every other slot is null and reading it with !! would throw.
     */
    companion object {
        @JvmField
        val serializers: Array<KSerializer<Any>?> = arrayOfNulls<KSerializer<Any>>(28).apply {
            // The cast to KSerializer<Any> is unchecked. It holds because only the modes list is
            // passed to or read from this slot, and deserialize casts the decoded result back to
            // MutableList<MapMode>.
            this[12] = ListSerializer(MapModeSerializer) as KSerializer<Any>
        }
    }

    /**
     * Opting in to InternalSerializationApi is needed to implement GeneratedSerializer and to
     * build a PluginGeneratedSerialDescriptor. The object holds no state apart from its
     * descriptor, so one instance serves every encode and decode.
     */
    @OptIn(InternalSerializationApi::class)
    object MapConfigSerializer : GeneratedSerializer<MapConfig2> {
        /**
         * The serial name is fixed here, independent of the Kotlin class name and package, so
         * renaming MapConfig2 does not change it. The count 28 must equal the number of addElement
         * calls. Element indices follow call order, starting at 0 for livemap.
         */
        override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
            "de.talnolor.maps.pojo.Map",
            MapConfigSerializer,
            28
        ).apply {
            // The second argument marks an element as optional. An optional element may be absent
            // from the input, and deserialize then keeps its default. Serial names are the keys
            // formats such as JSON see, so livemap and mobilitymap appear in lowercase even though
            // the properties are camel case.
            addElement("livemap", true)
            addElement("mobilitymap", true)
            // name is the one required element, at index 2, and a missing name is rejected after
            // decoding.
            addElement("name", false)
            addElement("tiltEnabled", true)
            addElement("rotationEnabled", true)
            addElement("locationSearchEnabled", true)
            addElement("settingsScreenEnabled", true)
            addElement("showBoundingBoxEnabled", true)
            addElement("currentPositionEnabled", true)
            addElement("externalProductFilterEnabled", true)
            addElement("showListFlyoutEnabled", true)
            addElement("initialZoomCurrentPositionEnabled", true)
            // Index 12 is the only element whose serializer comes from the companion's shared
            // array rather than being built inline.
            addElement("modes", true)
            addElement("defaultModeId", true)
            addElement("materialSwitcherEnabled", true)
            addElement("boundingBox", true)
            addElement("boundingBoxMax", true)
            addElement("reachability", true)
            addElement("saveSettingsPersistent", true)
            addElement("showTakeMeThere", true)
            addElement("showFavorites", true)
            addElement("networkLayer", true)
            addElement("longClickEnabled", true)
            addElement("bookTaxiEnabled", true)
            addElement("tripSearchEnabled", true)
            addElement("qrCodeEnabled", true)
            addElement("quickWalkButtonEnabled", true)
            addElement("walkCircles", true)
        }

        /**
         * Returns each element's serializer in descriptor index order, so a new element must be
         * added here at the same position as its addElement call. Nullable wrappers go on exactly
         * the properties that allow null. name and the Boolean flags are non-null.
         */
        override fun childSerializers(): Array<KSerializer<*>> {
            return arrayOf<KSerializer<*>>(
                LiveMapConfig.serializer().nullable,
                MobilityMapConfig.serializer().nullable,
                String.serializer(),
                Boolean.serializer(),
                Boolean.serializer(),
                Boolean.serializer(),
                Boolean.serializer(),
                Boolean.serializer(),
                Boolean.serializer(),
                Boolean.serializer(),
                Boolean.serializer(),
                Boolean.serializer(),
                serializers[12]!!,
                String.serializer().nullable,
                Boolean.serializer(),
                MapBoundingBoxSerializer.nullable,
                MapBoundingBoxSerializer.nullable,
                MapReachability.serializer().nullable,
                Boolean.serializer(),
                Boolean.serializer(),
                Boolean.serializer(),
                MapNetworkLayerSerializer.nullable,
                Boolean.serializer(),
                Boolean.serializer(),
                Boolean.serializer(),
                Boolean.serializer(),
                Boolean.serializer(),
                WalkCircles.serializer().nullable
            )
        }

        /**
         * Fills locals from the decoder by element index and calls the constructor only after all
         * reading and the name check. Input that fails partway therefore throws before any
         * MapConfig2 is built.
         */
        override fun deserialize(decoder: Decoder): MapConfig2 {
            val descriptor = descriptor
            // All element reads go through the returned composite decoder, which stays open until
            // endStructure below.
            val decoded = decoder.beginStructure(descriptor)
            var liveMap: LiveMapConfig? = null
            var mobilityMap: MobilityMapConfig? = null
            // This value is only a placeholder. nameDecoded, not the content of name, records
            // whether the input carried a name.
            var name = ""
            // Tracks the single required element, so the check after endStructure can reject input
            // that lacks it.
            var nameDecoded = false
            var tiltEnabled = true
            var rotationEnabled = true
            var locationSearchEnabled = true
            var settingsScreenEnabled = false
            var showBoundingBoxEnabled = false
            var currentPositionEnabled = true
            var externalProductFilterEnabled = false
            var showListFlyoutEnabled = false
            var initialZoomCurrentPositionEnabled = true
            var modes: MutableList<MapMode> = mutableListOf()
            var defaultModeId: String? = null
            var materialSwitcherEnabled = true
            var boundingBox: MapBoundingBox? = null
            var boundingBoxMax: MapBoundingBox? = null
            var reachability: MapReachability? = null
            var saveSettingsPersistent = false
            var showTakeMeThere = false
            var showFavorites = false
            var networkLayer: MapNetworkLayer? = null
            var longClickEnabled = true
            var bookTaxiEnabled = false
            var tripSearchEnabled = false
            var qrCodeEnabled = false
            var quickWalkButtonEnabled = false
            var walkCircles: WalkCircles? = null

            // A format that answers true here delivers all 28 elements in index order. Every
            // element is therefore read unconditionally and all the defaults above are
            // overwritten. Other formats go through the keyed loop below.
            if (decoded.decodeSequentially()) {
                liveMap = decoded.decodeNullableSerializableElement(descriptor, 0, LiveMapConfig.serializer(), liveMap)
                mobilityMap = decoded.decodeNullableSerializableElement(descriptor, 1, MobilityMapConfig.serializer(), mobilityMap)
                // name is read here without a presence check, which relies on the sequential
                // contract. nameDecoded is still set so the shared check after decoding passes.
                name = decoded.decodeStringElement(descriptor, 2)
                nameDecoded = true
                tiltEnabled = decoded.decodeBooleanElement(descriptor, 3)
                rotationEnabled = decoded.decodeBooleanElement(descriptor, 4)
                locationSearchEnabled = decoded.decodeBooleanElement(descriptor, 5)
                settingsScreenEnabled = decoded.decodeBooleanElement(descriptor, 6)
                showBoundingBoxEnabled = decoded.decodeBooleanElement(descriptor, 7)
                currentPositionEnabled = decoded.decodeBooleanElement(descriptor, 8)
                externalProductFilterEnabled = decoded.decodeBooleanElement(descriptor, 9)
                showListFlyoutEnabled = decoded.decodeBooleanElement(descriptor, 10)
                initialZoomCurrentPositionEnabled = decoded.decodeBooleanElement(descriptor, 11)
                // Uses the shared list serializer from the companion and casts its result back to
                // MutableList<MapMode>. The current list is passed as the previous value.
                modes = decoded.decodeSerializableElement(descriptor, 12, serializers[12]!!, modes) as MutableList<MapMode>
                defaultModeId = decoded.decodeNullableSerializableElement(descriptor, 13, String.serializer(), defaultModeId)
                materialSwitcherEnabled = decoded.decodeBooleanElement(descriptor, 14)
                boundingBox = decoded.decodeNullableSerializableElement(descriptor, 15, MapBoundingBoxSerializer, boundingBox)
                boundingBoxMax = decoded.decodeNullableSerializableElement(descriptor, 16, MapBoundingBoxSerializer, boundingBoxMax)
                reachability = decoded.decodeNullableSerializableElement(descriptor, 17, MapReachability.serializer(), reachability)
                saveSettingsPersistent = decoded.decodeBooleanElement(descriptor, 18)
                showTakeMeThere = decoded.decodeBooleanElement(descriptor, 19)
                showFavorites = decoded.decodeBooleanElement(descriptor, 20)
                networkLayer = decoded.decodeNullableSerializableElement(descriptor, 21, MapNetworkLayerSerializer, networkLayer)
                longClickEnabled = decoded.decodeBooleanElement(descriptor, 22)
                bookTaxiEnabled = decoded.decodeBooleanElement(descriptor, 23)
                tripSearchEnabled = decoded.decodeBooleanElement(descriptor, 24)
                qrCodeEnabled = decoded.decodeBooleanElement(descriptor, 25)
                quickWalkButtonEnabled = decoded.decodeBooleanElement(descriptor, 26)
                walkCircles = decoded.decodeNullableSerializableElement(descriptor, 27, WalkCircles.serializer(), walkCircles)
            } else {
                // Each decodeElementIndex call names the next element present in the input, in the
                // input's own order, and -1 means the structure is finished. Elements never named
                // keep their defaults. An element named twice is assigned twice, so the later
                // value wins.
                var done = false
                while (!done) {
                    // Any index other than -1 and 0 through 27 falls to the else branch, which
                    // throws UnknownFieldException carrying that index.
                    when (val index = decoded.decodeElementIndex(descriptor)) {
                        -1 -> done = true
                        // Nullable elements accept an explicit null from the input, which stores
                        // null just as an absent element leaves it.
                        0 -> liveMap = decoded.decodeNullableSerializableElement(descriptor, 0, LiveMapConfig.serializer(), liveMap)
                        1 -> mobilityMap = decoded.decodeNullableSerializableElement(descriptor, 1, MobilityMapConfig.serializer(), mobilityMap)
                        2 -> {
                            name = decoded.decodeStringElement(descriptor, 2)
                            nameDecoded = true
                        }
                        // Boolean flags are read with decodeBooleanElement, which has no null
                        // form, unlike the nullable elements.
                        3 -> tiltEnabled = decoded.decodeBooleanElement(descriptor, 3)
                        4 -> rotationEnabled = decoded.decodeBooleanElement(descriptor, 4)
                        5 -> locationSearchEnabled = decoded.decodeBooleanElement(descriptor, 5)
                        6 -> settingsScreenEnabled = decoded.decodeBooleanElement(descriptor, 6)
                        7 -> showBoundingBoxEnabled = decoded.decodeBooleanElement(descriptor, 7)
                        8 -> currentPositionEnabled = decoded.decodeBooleanElement(descriptor, 8)
                        9 -> externalProductFilterEnabled = decoded.decodeBooleanElement(descriptor, 9)
                        10 -> showListFlyoutEnabled = decoded.decodeBooleanElement(descriptor, 10)
                        11 -> initialZoomCurrentPositionEnabled = decoded.decodeBooleanElement(descriptor, 11)
                        12 -> modes = decoded.decodeSerializableElement(descriptor, 12, serializers[12]!!, modes) as MutableList<MapMode>
                        13 -> defaultModeId = decoded.decodeNullableSerializableElement(descriptor, 13, String.serializer(), defaultModeId)
                        14 -> materialSwitcherEnabled = decoded.decodeBooleanElement(descriptor, 14)
                        15 -> boundingBox = decoded.decodeNullableSerializableElement(descriptor, 15, MapBoundingBoxSerializer, boundingBox)
                        16 -> boundingBoxMax = decoded.decodeNullableSerializableElement(descriptor, 16, MapBoundingBoxSerializer, boundingBoxMax)
                        17 -> reachability = decoded.decodeNullableSerializableElement(descriptor, 17, MapReachability.serializer(), reachability)
                        18 -> saveSettingsPersistent = decoded.decodeBooleanElement(descriptor, 18)
                        19 -> showTakeMeThere = decoded.decodeBooleanElement(descriptor, 19)
                        20 -> showFavorites = decoded.decodeBooleanElement(descriptor, 20)
                        21 -> networkLayer = decoded.decodeNullableSerializableElement(descriptor, 21, MapNetworkLayerSerializer, networkLayer)
                        22 -> longClickEnabled = decoded.decodeBooleanElement(descriptor, 22)
                        23 -> bookTaxiEnabled = decoded.decodeBooleanElement(descriptor, 23)
                        24 -> tripSearchEnabled = decoded.decodeBooleanElement(descriptor, 24)
                        25 -> qrCodeEnabled = decoded.decodeBooleanElement(descriptor, 25)
                        26 -> quickWalkButtonEnabled = decoded.decodeBooleanElement(descriptor, 26)
                        27 -> walkCircles = decoded.decodeNullableSerializableElement(descriptor, 27, WalkCircles.serializer(), walkCircles)
                        else -> throw UnknownFieldException(index)
                    }
                }
            }

            // Closes the structure opened by beginStructure before the required-field check runs.
            decoded.endStructure(descriptor)
            // "name" is the only required element
            if (!nameDecoded) {
                // The first argument is the mask of elements seen and the second the mask of
                // required ones. Bit 2, value 4, stands for element index 2, which is name.
                // Passing 0 as the seen mask makes the library name that element in the exception
                // it throws, so this call never returns normally.
                throwMissingFieldException(0, 4, descriptor)
            }
            // Arguments are positional and follow descriptor index order, which is also the
            // constructor's parameter order.
            return MapConfig2(
                liveMap,
                mobilityMap,
                name,
                tiltEnabled,
                rotationEnabled,
                locationSearchEnabled,
                settingsScreenEnabled,
                showBoundingBoxEnabled,
                currentPositionEnabled,
                externalProductFilterEnabled,
                showListFlyoutEnabled,
                initialZoomCurrentPositionEnabled,
                modes,
                defaultModeId,
                materialSwitcherEnabled,
                boundingBox,
                boundingBoxMax,
                reachability,
                saveSettingsPersistent,
                showTakeMeThere,
                showFavorites,
                networkLayer,
                longClickEnabled,
                bookTaxiEnabled,
                tripSearchEnabled,
                qrCodeEnabled,
                quickWalkButtonEnabled,
                walkCircles
            )
        }

        /**
         * Always writes name because it is required. Every other element is written only when
         * shouldEncodeElementDefault asks for defaults or the value differs from its constructor
         * default. For example, with JSON's usual settings, a config with only tiltEnabled set to
         * false writes just name and tiltEnabled. With encodeDefaults on, all 28 elements are
         * written. Each comparison below must use the constructor's default, or a round trip would
         * turn an omitted value into a different one.
         */
        override fun serialize(encoder: Encoder, value: MapConfig2) {
            val descriptor = descriptor
            val encoded = encoder.beginStructure(descriptor)
            // Null is the default for nullable elements. A null value is therefore written only
            // when defaults are requested, and then as an explicit null.
            if (encoded.shouldEncodeElementDefault(descriptor, 0) || value.liveMap != null) {
                encoded.encodeNullableSerializableElement(descriptor, 0, LiveMapConfig.serializer(), value.liveMap)
            }
            if (encoded.shouldEncodeElementDefault(descriptor, 1) || value.mobilityMap != null) {
                encoded.encodeNullableSerializableElement(descriptor, 1, MobilityMapConfig.serializer(), value.mobilityMap)
            }
            encoded.encodeStringElement(descriptor, 2, value.name)
            // The literal in each Boolean test is that flag's constructor default. Flags
            // defaulting to true are written when false, and flags defaulting to false are written
            // when true.
            if (encoded.shouldEncodeElementDefault(descriptor, 3) || value.tiltEnabled != true) {
                encoded.encodeBooleanElement(descriptor, 3, value.tiltEnabled)
            }
            if (encoded.shouldEncodeElementDefault(descriptor, 4) || value.rotationEnabled != true) {
                encoded.encodeBooleanElement(descriptor, 4, value.rotationEnabled)
            }
            if (encoded.shouldEncodeElementDefault(descriptor, 5) || value.locationSearchEnabled != true) {
                encoded.encodeBooleanElement(descriptor, 5, value.locationSearchEnabled)
            }
            if (encoded.shouldEncodeElementDefault(descriptor, 6) || value.settingsScreenEnabled != false) {
                encoded.encodeBooleanElement(descriptor, 6, value.settingsScreenEnabled)
            }
            if (encoded.shouldEncodeElementDefault(descriptor, 7) || value.showBoundingBoxEnabled != false) {
                encoded.encodeBooleanElement(descriptor, 7, value.showBoundingBoxEnabled)
            }
            if (encoded.shouldEncodeElementDefault(descriptor, 8) || value.currentPositionEnabled != true) {
                encoded.encodeBooleanElement(descriptor, 8, value.currentPositionEnabled)
            }
            if (encoded.shouldEncodeElementDefault(descriptor, 9) || value.externalProductFilterEnabled != false) {
                encoded.encodeBooleanElement(descriptor, 9, value.externalProductFilterEnabled)
            }
            if (encoded.shouldEncodeElementDefault(descriptor, 10) || value.showListFlyoutEnabled != false) {
                encoded.encodeBooleanElement(descriptor, 10, value.showListFlyoutEnabled)
            }
            if (encoded.shouldEncodeElementDefault(descriptor, 11) || value.initialZoomCurrentPositionEnabled != true) {
                encoded.encodeBooleanElement(descriptor, 11, value.initialZoomCurrentPositionEnabled)
            }
            // The value is compared with a fresh empty list by content, so an empty modes list is
            // omitted and a list with one mode is written. A new empty list is allocated on every
            // call.
            if (encoded.shouldEncodeElementDefault(descriptor, 12) || value.modes != mutableListOf<MapMode>()) {
                encoded.encodeSerializableElement(descriptor, 12, serializers[12]!!, value.modes)
            }
            if (encoded.shouldEncodeElementDefault(descriptor, 13) || value.defaultModeId != null) {
                encoded.encodeNullableSerializableElement(descriptor, 13, String.serializer(), value.defaultModeId)
            }
            if (encoded.shouldEncodeElementDefault(descriptor, 14) || value.materialSwitcherEnabled != true) {
                encoded.encodeBooleanElement(descriptor, 14, value.materialSwitcherEnabled)
            }
            // boundingBox and boundingBoxMax share MapBoundingBoxSerializer but are separate
            // elements, 15 and 16. Each is written only when non-null, unless defaults are
            // requested.
            if (encoded.shouldEncodeElementDefault(descriptor, 15) || value.boundingBox != null) {
                encoded.encodeNullableSerializableElement(descriptor, 15, MapBoundingBoxSerializer, value.boundingBox)
            }
            if (encoded.shouldEncodeElementDefault(descriptor, 16) || value.boundingBoxMax != null) {
                encoded.encodeNullableSerializableElement(descriptor, 16, MapBoundingBoxSerializer, value.boundingBoxMax)
            }
            if (encoded.shouldEncodeElementDefault(descriptor, 17) || value.reachability != null) {
                encoded.encodeNullableSerializableElement(descriptor, 17, MapReachability.serializer(), value.reachability)
            }
            if (encoded.shouldEncodeElementDefault(descriptor, 18) || value.saveSettingsPersistent != false) {
                encoded.encodeBooleanElement(descriptor, 18, value.saveSettingsPersistent)
            }
            if (encoded.shouldEncodeElementDefault(descriptor, 19) || value.showTakeMeThere != false) {
                encoded.encodeBooleanElement(descriptor, 19, value.showTakeMeThere)
            }
            if (encoded.shouldEncodeElementDefault(descriptor, 20) || value.showFavorites != false) {
                encoded.encodeBooleanElement(descriptor, 20, value.showFavorites)
            }
            if (encoded.shouldEncodeElementDefault(descriptor, 21) || value.networkLayer != null) {
                encoded.encodeNullableSerializableElement(descriptor, 21, MapNetworkLayerSerializer, value.networkLayer)
            }
            if (encoded.shouldEncodeElementDefault(descriptor, 22) || value.longClickEnabled != true) {
                encoded.encodeBooleanElement(descriptor, 22, value.longClickEnabled)
            }
            if (encoded.shouldEncodeElementDefault(descriptor, 23) || value.bookTaxiEnabled != false) {
                encoded.encodeBooleanElement(descriptor, 23, value.bookTaxiEnabled)
            }
            if (encoded.shouldEncodeElementDefault(descriptor, 24) || value.tripSearchEnabled != false) {
                encoded.encodeBooleanElement(descriptor, 24, value.tripSearchEnabled)
            }
            if (encoded.shouldEncodeElementDefault(descriptor, 25) || value.qrCodeEnabled != false) {
                encoded.encodeBooleanElement(descriptor, 25, value.qrCodeEnabled)
            }
            if (encoded.shouldEncodeElementDefault(descriptor, 26) || value.quickWalkButtonEnabled != false) {
                encoded.encodeBooleanElement(descriptor, 26, value.quickWalkButtonEnabled)
            }
            if (encoded.shouldEncodeElementDefault(descriptor, 27) || value.walkCircles != null) {
                encoded.encodeNullableSerializableElement(descriptor, 27, WalkCircles.serializer(), value.walkCircles)
            }
            // Pairs with beginStructure above and finishes the object in the output.
            encoded.endStructure(descriptor)
        }

        /**
         * MapConfig2 has no type parameters, so there are no serializers to supply.
         */
        override fun typeParametersSerializers(): Array<KSerializer<*>> {
            return emptyArray()
        }
    }
}

/** The map definition of a map configuration file under the names its readers use. */
typealias MapConfig = MapConfig2
/**
 * Both aliases name MapConfig2 itself, so code using any of the three names shares one class, one
 * equality and one serializer.
 */
typealias MapDefinition = MapConfig2
