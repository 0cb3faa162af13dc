package talnolor

/**
 * Colours of a default chip. Colours are packed Compose colour values.
 */
class ChipDefaultColors(
    @JvmField val bg: Long,
    @JvmField val text: Long,
    @JvmField val border: Long,
    @JvmField val ripple: Long
)
