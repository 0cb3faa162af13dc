/*
 * Serializes MapNetworkLayer through NetworkHaitiLayerSurrogate and reuses the surrogate's
 * descriptor, so formats see the surrogate's shape. Decoding reads a surrogate first. If the
 * surrogate holds only an id, and that id is in MapLayerRegistry.cache, decoding returns the
 * cached layer itself. Otherwise it copies every field into a new MapNetworkLayer. Encoding always
 * copies all fields, including enabled, into a new surrogate and writes it.
 */
package talnolor

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

internal object SearchOptionsSerializer : KSerializer<MapNetworkLayer> {
    /**
     * Sharing the surrogate's descriptor means the encoded form and the decoded form have the same
     * structure.
     */
    override val descriptor: SerialDescriptor = NetworkHaitiLayerSurrogate.serializer().descriptor

    override fun deserialize(decoder: Decoder): MapNetworkLayer {
        val surrogate = decoder.decodeSerializableValue(NetworkHaitiLayerSurrogate.serializer())
        val enabled = surrogate.enabled
        val id = surrogate.id
        val url = surrogate.url
        val retinaUrl = surrogate.retinaUrl
        val hosts = surrogate.hosts
        val onlyOnline = surrogate.onlyOnline
        val boundingBox = surrogate.boundingBox
        val boundingBoxMax = surrogate.boundingBoxMax
        val notice = surrogate.notice
        val alpha = surrogate.alpha
        val minZoomlevel = surrogate.minZoomlevel
        val maxZoomlevel = surrogate.maxZoomlevel

        // A surrogate that carries nothing but the id refers to a registered layer
        if (id.isNotEmpty() && url == null && retinaUrl == null && hosts == null &&
                !onlyOnline && boundingBox == null && boundingBoxMax == null && notice == null &&
                alpha == null && minZoomlevel == null && maxZoomlevel == null) {
            // The caller gets the same instance that is stored in the registry, not a copy, so
            // changes made to it also change the cached entry.
            if (MapLayerRegistry.cache.containsKey(id)) {
                return MapLayerRegistry.cache[id]!! as MapNetworkLayer
            }
        }

        // This path is reached on a cache miss, when a field other than id or enabled is set, or
        // when the id is empty. A new layer is built each time.
        return MapNetworkLayer()
            .also {
                it.enabled = enabled
                it.id = id
                it.url = url
                it.retinaUrl = retinaUrl
                it.hosts = hosts
                it.onlyOnline = onlyOnline
                it.boundingBox = boundingBox
                it.boundingBoxMax = boundingBoxMax
                it.notice = notice
                it.alpha = alpha
                it.minZoomlevel = minZoomlevel
                it.maxZoomlevel = maxZoomlevel
            }
    }

    override fun serialize(encoder: Encoder, value: MapNetworkLayer) {
        val enabled = value.enabled
        val url = value.url
        val retinaUrl = value.retinaUrl
        val hosts = value.hosts
        val onlyOnline = value.onlyOnline
        val boundingBox = value.boundingBox
        val boundingBoxMax = value.boundingBoxMax
        val notice = value.notice
        val alpha = value.alpha
        val minZoomlevel = value.minZoomlevel
        val maxZoomlevel = value.maxZoomlevel
        val id = value.id

        val surrogate = NetworkHaitiLayerSurrogate()
        surrogate.enabled = enabled
        surrogate.id = id
        surrogate.url = url
        surrogate.retinaUrl = retinaUrl
        surrogate.hosts = hosts
        surrogate.onlyOnline = onlyOnline
        surrogate.boundingBox = boundingBox
        surrogate.boundingBoxMax = boundingBoxMax
        surrogate.notice = notice
        surrogate.alpha = alpha
        surrogate.minZoomlevel = minZoomlevel
        surrogate.maxZoomlevel = maxZoomlevel
        // Because every field is written, a layer is encoded in id-only form only when all its
        // optional fields are null and onlyOnline is false.
        encoder.encodeSerializableValue(NetworkHaitiLayerSurrogate.serializer(), surrogate)
    }
}
