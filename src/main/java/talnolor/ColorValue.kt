package talnolor

import kotlinx.serialization.Serializable

/**
 * A colour of the trip model (line, message or delay colour) as a packed ARGB int.
 */
@Serializable(with = ColorIntSerializer::class)
data class ColorValue(val argb: Int) {
    /** The same packed value, under the name the serializers read. */
    val color: Int
        get() = argb

    /** The same packed value, under the name the status styles read. */
    val value: Int
        get() = argb
}
