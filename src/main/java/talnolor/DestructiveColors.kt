package talnolor

/**
 * Colours of a destructive button in its states. Colours are packed Compose colour values.
 */
class DestructiveColors(
    @JvmField val primaryStateDestructiveEnabled: Long,
    @JvmField val primaryStateDestructiveHovered: Long,
    @JvmField val primaryStateDestructivePressed: Long
)
