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
     * elsewhere.
     */
    private val cache = kotlin.collections.linkedMapOf<String, LocationLayer>()

    override fun deserialize(decoder: kotlinx.serialization.encoding.Decoder): LocationLayer {
        val decoded = decoder.decodeSerializableValue(LocationLayerSurrogate.serializer())

        // A key-only record with every other field empty is read as a reference to a cached layer.
        // If the key is not cached, a new layer is built from the mostly empty fields.
        return if (decoded.key.isNotEmpty()
            && decoded.name == null && decoded.title == null && decoded.icon == null && decoded.color == null
            && decoded.style == null && decoded.url == null && decoded.minZoom == null
            && decoded.maxZoom == null && decoded.area == null
            && decoded.tags.isEmpty()
            && cache.containsKey(decoded.key)) {
            cache[decoded.key]!!
        } else {
            LocationLayer(decoded.name, decoded.title, decoded.icon, decoded.color, decoded.style, decoded.tags, decoded.area, decoded.key, decoded.url, decoded.minZoom, decoded.maxZoom)
        }
    }

    override fun serialize(encoder: kotlinx.serialization.encoding.Encoder, value: LocationLayer) {
        // Always writes every field, so serialize never emits the key-only form.
        val writer = LocationLayerSurrogate(value.name, value.title, value.icon, value.color, value.style, value.tags, value.area, value.key, value.url, value.minZoom, value.maxZoom)

        encoder.encodeSerializableValue(LocationLayerSurrogate.serializer(), writer)
    }
}
