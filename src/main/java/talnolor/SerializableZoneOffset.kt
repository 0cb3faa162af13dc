/*
 * Wraps `ZoneOffset` so it can be serialized with `ZoneOffsetSerializer`.
 */
package talnolor

import java.time.ZoneOffset
import kotlinx.serialization.Serializable

@Serializable(with = ZoneOffsetSerializer::class)
data class SerializableZoneOffset(val zoneOffset: ZoneOffset) {
    /**
     * Prints as the offset's own text, such as "Z" for UTC.
     */
    override fun toString(): String = zoneOffset.toString()

    companion object {
        val UTC = SerializableZoneOffset(ZoneOffset.UTC)
    }
}
