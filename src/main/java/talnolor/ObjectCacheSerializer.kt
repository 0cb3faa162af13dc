/*
 * Serializes GeoFeature through GeoFeatureSurrogate, reusing that class's descriptor and copying
 * the same five fields across in both directions. On decode it may return a shared instance from
 * the cache map, keyed by id, instead of building a new object.
 */
package talnolor

import java.util.LinkedHashMap
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object ObjectCacheSerializer : KSerializer<GeoFeature> {

    val cache = LinkedHashMap<String, GeoFeature>()

    override val descriptor: SerialDescriptor = GeoFeatureSurrogate.serializer().descriptor

    override fun deserialize(decoder: Decoder): GeoFeature {
        val inputSurrogate = decoder.decodeSerializableValue(GeoFeatureSurrogate.serializer())
        // Only a non-empty id with empty or null query and provider and a null type can come from
        // the cache; any other input becomes a new GeoFeature. The decoded locationFilter is not
        // checked, so on a cache hit it is dropped.
        if (inputSurrogate.id.isEmpty()
            || !inputSurrogate.query.isNullOrEmpty()
            || !inputSurrogate.provider.isNullOrEmpty()
            || inputSurrogate.type != null)
            return GeoFeature(inputSurrogate.id, inputSurrogate.query, inputSurrogate.provider, inputSurrogate.locationFilter, inputSurrogate.type)
        if (cache.containsKey(inputSurrogate.id))
            return cache[inputSurrogate.id]!!
        return GeoFeature(inputSurrogate.id, inputSurrogate.query, inputSurrogate.provider, inputSurrogate.locationFilter, inputSurrogate.type)
    }

    override fun serialize(encoder: Encoder, value: GeoFeature) {
        val outputSurrogate = GeoFeatureSurrogate(value.id, value.query, value.provider, value.locationFilter, value.type)
        return encoder.encodeSerializableValue(GeoFeatureSurrogate.serializer(), outputSurrogate)
    }

}
