package talnolor

/**
 * A group of network maps: its name and the title shown above its maps.
 */
class MapGroup(
    @JvmField val name: String,
    @JvmField val title: String?
)
