package talnolor

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object CachedSerializer : KSerializer<BoundingBox> {
    /**
     * Nothing here adds entries, so lookups only hit boxes placed in the cache elsewhere.
     */
    val cache: LinkedHashMap<String, BoundingBox> = LinkedHashMap()

    /** The cache under the name the map configuration registers the boxes of its commons by. */
    val boxes: LinkedHashMap<String, BoundingBox> get() = cache
    override val descriptor: SerialDescriptor = BoundingBoxSurrogate.serializer().descriptor

    override fun deserialize(decoder: Decoder): BoundingBox {
        val surrogate = decoder.decodeSerializableValue(BoundingBoxSurrogate.serializer())
        val id = surrogate.id
        // A surrogate with only an id and no coordinates resolves to the cached box
        if (id != null && !id.isBlank() && surrogate.minLatitude == -1 && surrogate.maxLatitude == -1 && surrogate.minLongitude == -1 && surrogate.maxLongitude == -1) {
            // A blank id, or any coordinate other than -1, skips the cache and builds a new box.
            if (cache.containsKey(id)) {
                return cache[id]!!
            }
        }
        // On a cache miss the -1 placeholders are kept in the returned box.
        return BoundingBox(surrogate.minLatitude, surrogate.maxLatitude, surrogate.minLongitude, surrogate.maxLongitude, surrogate.id)
    }

    override fun serialize(encoder: Encoder, value: BoundingBox) {
        val surrogate = BoundingBoxSurrogate(
            id = value.id,
            minLatitude = value.minLatitude,
            maxLatitude = value.maxLatitude,
            minLongitude = value.minLongitude,
            maxLongitude = value.maxLongitude
        )

        // The full coordinates are always written, so this never produces the id-only form.
        encoder.encodeSerializableValue(BoundingBoxSurrogate.serializer(), surrogate)
    }

}

/** The bounding box serializer under the names the map configuration's classes use. */
typealias BoundingBoxSerializer = CachedSerializer
typealias MapBoundingBoxSerializer = CachedSerializer
