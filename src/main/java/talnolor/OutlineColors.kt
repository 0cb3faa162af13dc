package talnolor

/**
 * Colours of an outline button in its states. Colours are packed Compose colour values.
 */
class OutlineColors(
    @JvmField val primaryStateOutlineEnabled: Long,
    @JvmField val primaryStateOutlineHovered: Long,
    @JvmField val primaryStateOutlinePressed: Long
)
