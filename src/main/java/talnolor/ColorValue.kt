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

    companion object {
        /** No colour: fully transparent, which the signet views replace by their own colour. */
        @JvmField
        val unset = ColorValue(0)

        /** The colour of a style that names none. */
        @JvmField
        val fallback = unset
    }
}
