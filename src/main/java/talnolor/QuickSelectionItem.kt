// the generated-serializer helpers of kotlinx.serialization (descriptor, unknown field) are internal to that library
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(InternalSerializationApi::class)

package talnolor

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.BooleanSerializer
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

/**
 * Five properties that default to null or false. haitiRef and isEnabled are var so the aliases
 * below can change them, and serialization goes through Serializer.
 */
@Serializable(with = QuickSelectionItem.Serializer::class)
data class QuickSelectionItem(
    val layerRef: LocationLayer? = null,
    val settingsRef: SettingsLayer? = null,
    @Serializable(with = HaitiRefSerializer::class) var haitiRef: TileSourceInfo? = null,
    val quickSelectionEnabled: Boolean = false,
    var isEnabled: Boolean = false
) {
    /**
     * Used by the deserializer; properties whose bit is not set in [seen] keep their defaults.
     */
    constructor(
        seen: Int,
        layerRef: LocationLayer?,
        settingsRef: SettingsLayer?,
        haitiRef: TileSourceInfo?,
        quickSelectionEnabled: Boolean,
        isEnabled: Boolean
    ) : this(
        if ((seen and 1) == 0) null else layerRef,
        if ((seen and 2) == 0) null else settingsRef,
        if ((seen and 4) == 0) null else haitiRef,
        if ((seen and 8) == 0) false else quickSelectionEnabled,
        if ((seen and 16) == 0) false else isEnabled
    )

    /** The item under the names the map configuration and its settings use. */
    var tileSource: TileSourceInfo?
        get() = haitiRef
        set(value) {
            // Writes through to haitiRef, so tileSource and haitiRef always read the same value,
            // and equals and copy see the change.
            haitiRef = value
        }

    /**
     * Alias for isEnabled; reads and writes go straight through to it.
     */
    var enabled: Boolean
        get() = isEnabled
        /**
         * The property isEnabled already has a setter with the JVM name setEnabled(Z). A second
         * setter with that signature would clash on the JVM, so this one is renamed.
         */
        @JvmName("setItemEnabled")
        set(value) {
            isEnabled = value
        }

    /**
     * Read-only alias for layerRef.
     */
    val locationLayer: LocationLayer?
        get() = layerRef

    /**
     * Serializes the five properties as elements 0 to 4 in declaration order. The descriptor,
     * childSerializers, deserialize and serialize must use the same index for each property.
     */
    object Serializer : GeneratedSerializer<QuickSelectionItem> {
        override val descriptor: SerialDescriptor

        init {
            // The element count 5 must match the five addElement calls below.
            val result =
                PluginGeneratedSerialDescriptor("de.talnolor.maps.pojo.QuickSelectionItem", this, 5)
            // All five elements are optional, so absent keys leave each property at its null or
            // false default.
            result.addElement("layerRef", isOptional = true)
            result.addElement("settingsRef", isOptional = true)
            result.addElement("haitiRef", isOptional = true)
            result.addElement("quickSelectionEnabled", isOptional = true)
            result.addElement("isEnabled", isOptional = true)
            // Stored once; deserialize and serialize both read it through the descriptor property.
            descriptor = result
        }

        override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()

        /**
         * In index order: layerRef uses LayerRefSerializer and haitiRef uses HaitiRefSerializer,
         * the same serializers that deserialize and serialize pass. The two Booleans are not
         * nullable.
         */
        override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
            LayerRefSerializer.nullable,
            SettingsLayer.serializer().nullable,
            HaitiRefSerializer.nullable,
            BooleanSerializer,
            BooleanSerializer
        )

        override fun deserialize(decoder: Decoder): QuickSelectionItem {
            val descriptor = descriptor
            // This beginStructure must be closed by the endStructure call after both decoding
            // paths.
            val decoder_: CompositeDecoder = decoder.beginStructure(descriptor)
            // Bit i marks element i as read: 1 layerRef, 2 settingsRef, 4 haitiRef, 8
            // quickSelectionEnabled, 16 isEnabled. For example, input with only isEnabled gives
            // mask 16.
            var mask_0 = 0
            var layerRef: LocationLayer? = null
            var settingsRef: SettingsLayer? = null
            var haitiRef: TileSourceInfo? = null
            var quickSelectionEnabled = false
            var isEnabled = false
            // Sequential formats supply every element in order, so all five are read and the mask
            // ends at 31.
            if (decoder_.decodeSequentially()) {
                layerRef = decoder_.decodeNullableSerializableElement(
                    descriptor,
                    0,
                    LayerRefSerializer,
                    layerRef
                )
                mask_0 = mask_0 or 1
                settingsRef = decoder_.decodeNullableSerializableElement(
                    descriptor,
                    1,
                    SettingsLayer.serializer(),
                    settingsRef
                )
                mask_0 = mask_0 or 2
                haitiRef = decoder_.decodeNullableSerializableElement(
                    descriptor,
                    2,
                    HaitiRefSerializer,
                    haitiRef
                )
                mask_0 = mask_0 or 4
                // The Boolean elements are not nullable, so they use decodeBooleanElement instead
                // of the nullable element call.
                quickSelectionEnabled = decoder_.decodeBooleanElement(descriptor, 3)
                mask_0 = mask_0 or 8
                isEnabled = decoder_.decodeBooleanElement(descriptor, 4)
                mask_0 = mask_0 or 16
            }
            else {
                var decoding = true
                // Indices may arrive in any order until -1 ends the loop, and any index outside 0
                // to 4 throws UnknownFieldException.
                while (decoding) {
                    val index = decoder_.decodeElementIndex(descriptor)
                    when (index) {
                        -1 -> decoding = false
                        0 -> {
                            layerRef = decoder_.decodeNullableSerializableElement(
                                descriptor,
                                0,
                                LayerRefSerializer,
                                layerRef
                            )
                            mask_0 = mask_0 or 1
                        }
                        1 -> {
                            settingsRef = decoder_.decodeNullableSerializableElement(
                                descriptor,
                                1,
                                SettingsLayer.serializer(),
                                settingsRef
                            )
                            mask_0 = mask_0 or 2
                        }
                        2 -> {
                            haitiRef = decoder_.decodeNullableSerializableElement(
                                descriptor,
                                2,
                                HaitiRefSerializer,
                                haitiRef
                            )
                            mask_0 = mask_0 or 4
                        }
                        3 -> {
                            quickSelectionEnabled = decoder_.decodeBooleanElement(descriptor, 3)
                            mask_0 = mask_0 or 8
                        }
                        4 -> {
                            isEnabled = decoder_.decodeBooleanElement(descriptor, 4)
                            mask_0 = mask_0 or 16
                        }
                        else -> throw UnknownFieldException(index)
                    }
                }
            }
            decoder_.endStructure(descriptor)
            // The mask constructor restores null or false for each unset bit. The locals start at
            // those same defaults, so the result equals what was read.
            return QuickSelectionItem(mask_0, layerRef, settingsRef, haitiRef, quickSelectionEnabled, isEnabled)
        }

        override fun serialize(encoder: Encoder, value: QuickSelectionItem) {
            val descriptor = descriptor
            val encoder_ = encoder.beginStructure(descriptor)
            // Reference fields are written when they are non-null, or when the encoder asks for
            // defaults to be encoded.
            if (encoder_.shouldEncodeElementDefault(descriptor, 0) || value.layerRef != null) {
                encoder_.encodeNullableSerializableElement(
                    descriptor,
                    0,
                    LayerRefSerializer,
                    value.layerRef
                )
            }
            if (encoder_.shouldEncodeElementDefault(descriptor, 1) || value.settingsRef != null) {
                encoder_.encodeNullableSerializableElement(
                    descriptor,
                    1,
                    SettingsLayer.serializer(),
                    value.settingsRef
                )
            }
            // haitiRef is written through HaitiRefSerializer, which on writing accepts only a
            // MapNetworkLayer.
            if (encoder_.shouldEncodeElementDefault(descriptor, 2) || value.haitiRef != null) {
                encoder_.encodeNullableSerializableElement(
                    descriptor,
                    2,
                    HaitiRefSerializer,
                    value.haitiRef
                )
            }
            // A Boolean is written when it is true or when defaults are requested. False matches
            // the default, so it is otherwise left out and decoding restores it as false.
            if (encoder_.shouldEncodeElementDefault(descriptor, 3) || value.quickSelectionEnabled) {
                encoder_.encodeBooleanElement(
                    descriptor,
                    3,
                    value.quickSelectionEnabled
                )
            }
            if (encoder_.shouldEncodeElementDefault(descriptor, 4) || value.isEnabled) {
                encoder_.encodeBooleanElement(
                    descriptor,
                    4,
                    value.isEnabled
                )
            }
            // Pairs with the beginStructure call above.
            encoder_.endStructure(descriptor)
        }
    }
}

/** A quick selection item's layer reference is read and written as a location layer. */
typealias LayerRefSerializer = ConnectionStopSerializer

/** A quick selection item's tile source is read and written as the network map overlay's layer. */
object HaitiRefSerializer : KSerializer<TileSourceInfo> {
    /**
     * Uses SearchOptionsSerializer's descriptor, so a tile source has the same serial shape as
     * that serializer's values.
     */
    override val descriptor: SerialDescriptor = SearchOptionsSerializer.descriptor

    /**
     * Decoding is passed unchanged to SearchOptionsSerializer.
     */
    override fun deserialize(decoder: Decoder): TileSourceInfo = SearchOptionsSerializer.deserialize(decoder)

    override fun serialize(encoder: Encoder, value: TileSourceInfo) {
        // Only MapNetworkLayer values can be written; any other TileSourceInfo fails this cast
        // with a ClassCastException.
        SearchOptionsSerializer.serialize(encoder, value as MapNetworkLayer)
    }
}
