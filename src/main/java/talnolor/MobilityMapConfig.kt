package talnolor

import kotlinx.serialization.Serializable

/**
 * The mobility map of a map configuration (sharing vehicles, stations and other location layers
 * shown by the map). Only the members its callers read so far: whether it is on and whether its
 * location flyouts leave out the departures.
 */
@Serializable
data class MobilityMapConfig(
    @JvmField val enabled: Boolean = true,
    @JvmField val hideFlyoutStationtable: Boolean = false,
)
