package talnolor

/**
 * Colours of a warning chip. Colours are packed Compose colour values.
 */
class ChipWarningColors(
    @JvmField val bg: Long,
    @JvmField val text: Long,
    @JvmField val border: Long,
    @JvmField val ripple: Long
)
