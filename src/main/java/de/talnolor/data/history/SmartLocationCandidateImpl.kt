/*
 * Immutable, serializable value implementing SmartLocationCandidate, where the location may be
 * null. The secondary constructor copies any other candidate into this class. It compares equal to
 * any candidate with the same seven properties, and it turns into a SmartLocation only once a
 * location is present. Location fields use contextual serializers and the bitmap uses
 * BitmapSerializer.
 */
package de.talnolor.data.history

import android.graphics.Bitmap
import de.talnolor.utils.BitmapSerializer
import talnolor.Location
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

@Serializable
data class SmartLocationCandidateImpl(
    @Contextual override val location: Location? = null,
    override val alias: String? = null,
    override val iconKey: String? = null,
    @Serializable(with = BitmapSerializer::class) override val bitmap: Bitmap? = null,
    override val initials: String? = null,
    override val quickAccessTimestamp: Long? = null,
    override val preferredStations: List<@Contextual Location> = emptyList()
) : SmartLocationCandidate {

    /**
     * Copies each property of another implementation so it can be serialized with this class's
     * serializer, as putSmartLocationCandidate does.
     */
    constructor(smartLocation: SmartLocationCandidate) : this(
        smartLocation.location,
        smartLocation.alias,
        smartLocation.iconKey,
        smartLocation.bitmap,
        smartLocation.initials,
        smartLocation.quickAccessTimestamp,
        smartLocation.preferredStations
    )

    override fun toString(): String {
        return "SmartLocationCandidateImpl(location=$location, alias=$alias, iconKey=$iconKey, bitmap=$bitmap, " +
            "initials=$initials, quickAccessTimestamp=$quickAccessTimestamp, preferredStations=$preferredStations)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Accepts any SmartLocationCandidate, not only this class, so equality rests on the
        // interface properties alone.
        if (other !is SmartLocationCandidate) return false

        return (
            location == other.location &&
                alias == other.alias &&
                iconKey == other.iconKey &&
                bitmap == other.bitmap &&
                initials == other.initials &&
                quickAccessTimestamp == other.quickAccessTimestamp &&
                preferredStations == other.preferredStations
            )
    }

    override fun hashCode(): Int {
        // Null fields add 0. A candidate with all fields null and no preferred stations hashes to
        // 1, since every step stays 0 until the empty list adds its hash of 1.
        var result = location?.hashCode() ?: 0
        result = 31 * result + (alias?.hashCode() ?: 0)
        result = 31 * result + (iconKey?.hashCode() ?: 0)
        result = 31 * result + (bitmap?.hashCode() ?: 0)
        result = 31 * result + (initials?.hashCode() ?: 0)
        result = 31 * result + (quickAccessTimestamp?.hashCode() ?: 0)
        result = 31 * result + preferredStations.hashCode()
        return result
    }

    fun toSmartLocation(): SmartLocation? {
        // Returns null when location is null; otherwise every other field is carried over
        // unchanged.
        return location?.let {
            SmartLocation(
                location = it,
                alias = alias,
                iconKey = iconKey,
                bitmap = bitmap,
                initials = initials,
                quickAccessTimestamp = quickAccessTimestamp,
                preferredStations = preferredStations
            )
        }
    }
}
