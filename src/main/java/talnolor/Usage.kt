package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The serial name is fixed, so renaming the class keeps the encoded name. Every field defaults to
 * null, so missing keys still decode.
 */
@Serializable
@SerialName("de.talnolor.spf.service.Usage")
public data class Usage(
    /**
     * Where are you now? Might be null
     */
    public val currentLocation: Location? = null,
    /**
     * Where do you start your way? Might be null
     */
    public val startLocation: Location? = null,
    /**
     * Where do you end your way? Might be null
     */
    public val endLocation: Location? = null,
    public val returnToLocations: List<Location>? = null,
    public val timeRange: TimeRange2? = null,
    public val distanceInMeter: Int? = null,
    public val durationInSeconds: Int? = null
)
