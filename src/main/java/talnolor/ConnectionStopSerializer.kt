package talnolor

/**
 * Serializer for LocationLayer objects
 *
 * Serialization into and from the LocationLayerSurrogate for easier LocationLayer handling
 * Reuses an already known LocationLayer when only its key was serialized
 */
public object ConnectionStopSerializer : kotlinx.serialization.KSerializer<LocationLayer> {

    /**
     * Uses the surrogate's descriptor, because the wire format is the surrogate's.
     */
    override val descriptor: kotlinx.serialization.descriptors.SerialDescriptor = LocationLayerSurrogate.serializer().descriptor

    /**
     * Keeps insertion order. Nothing in this object adds to it, so lookups hit only entries put in
     * elsewhere (the map configuration's common layers).
     */
    val cache = kotlin.collections.linkedMapOf<String, LocationLayer>()

    override fun deserialize(decoder: kotlinx.serialization.encoding.Decoder): LocationLayer {
        val decoded = decoder.decodeSerializableValue(LocationLayerSurrogate.serializer())

        // A key-only record with every other field empty is read as a reference to a cached layer.
        // If the key is not cached, a new layer is built from the mostly empty fields.
        return if (decoded.id.isNotEmpty()
            && decoded.haitiKey == null && decoded.nameKey == null && decoded.name == null && decoded.iconKey == null
            && decoded.productMask == null && decoded.filterAttribute == null && decoded.minZoomlevel == null
            && decoded.maxZoomlevel == null && decoded.geoFeature == null
            && decoded.poiCategory.isEmpty()
            && cache.containsKey(decoded.id)) {
            cache[decoded.id]!!
        } else {
            LocationLayer(decoded.haitiKey, decoded.nameKey, decoded.name, decoded.iconKey, decoded.productMask, decoded.poiCategory, decoded.geoFeature, decoded.id, decoded.filterAttribute, decoded.minZoomlevel, decoded.maxZoomlevel)
        }
    }

    override fun serialize(encoder: kotlinx.serialization.encoding.Encoder, value: LocationLayer) {
        // Always writes every field, so serialize never emits the key-only form.
        val writer = LocationLayerSurrogate(value.haitiKey, value.nameKey, value.name, value.iconKey, value.productMask, value.poiCategory, value.geoFeature, value.id, value.filterAttribute, value.minZoomlevel, value.maxZoomlevel)

        encoder.encodeSerializableValue(LocationLayerSurrogate.serializer(), writer)
    }
}
