/*
 * Converts a MapMode to and from its serial form by copying every field into a MapModeSurrogate
 * and back, so the stored format is the surrogate's. deserialize and serialize pass the same
 * nineteen values in the same order, and a field added to one list has to be added to the other at
 * the same place.
 */
package talnolor

import de.talnolor.maps.pojo.MapMode
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * Reads and writes a map mode through its serial form MapModeSurrogate, where absent fields take
 * their defaults.
 */
object MapModeSerializer : KSerializer<MapMode> {
    /**
     * Taking the surrogate's descriptor means formats see the same field names and kinds that the
     * surrogate itself writes.
     */
    override val descriptor: SerialDescriptor = MapModeSurrogate.serializer().descriptor

    override fun deserialize(decoder: Decoder): MapMode {
        val s = decoder.decodeSerializableValue(MapModeSurrogate.serializer())
        // Arguments are passed by position, so their order has to follow MapMode's constructor.
        return MapMode(s.id, s.nameKey, s.name, s.previewImageName, s.styleUrl, s.urls, s.retinaUrls, s.hosts,
            s.systemModeMap, s.systemModeSatellite, s.noticeKey, s.notice, s.offlineSupport, s.boundingBox,
            s.boundingBoxMax, s.alpha, s.availableInStyle, s.minZoomlevel, s.maxZoomlevel)
    }

    override fun serialize(encoder: Encoder, value: MapMode) {
        val s = MapModeSurrogate(value.id, value.nameKey, value.name, value.previewImageName, value.styleUrl,
            value.urls, value.retinaUrls, value.hosts, value.systemModeMap, value.systemModeSatellite,
            value.noticeKey, value.notice, value.offlineSupport, value.boundingBox, value.boundingBoxMax,
            value.alpha, value.availableInStyle, value.minZoomlevel, value.maxZoomlevel)
        encoder.encodeSerializableValue(MapModeSurrogate.serializer(), s)
    }
}
