/*
 * Holds a serializable location record with optional alias, icon key, bitmap, initials,
 * quick-access timestamp and preferred stations, and replaces the data class's generated equality
 * and hashing with file-private helpers. Drawable lookup goes through the interface's icon chain
 * first.
 */
@file:JvmName("SmartLocationKt")
@file:JvmMultifileClass

package de.talnolor.data.history

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import de.talnolor.utils.BitmapSerializer
import de.talnolor.utils.LocationResourceProvider
import talnolor.Location
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

/**
 * A smart location combines data from multiple sources to get a better representation of the location it is describing.
 */
@Serializable
data class SmartLocation @JvmOverloads constructor(
    @Contextual
    override val location: Location,
    override val alias: String? = null,
    override val iconKey: String? = null,
    @Serializable(BitmapSerializer::class)
    override val bitmap: Bitmap? = null,
    override val initials: String? = null,
    override val quickAccessTimestamp: Long? = null,
    override val preferredStations: List<@Contextual Location> = emptyList()
) : SmartLocationCandidate {

    override fun getDrawable(context: Context): Drawable? {
        return super.getDrawable(context) ?: LocationResourceProvider(context, location).drawable
    }

    /**
     * The call takes two arguments, so it resolves to the top-level helper rather than recursing
     * into this one-argument member.
     */
    override fun equals(other: Any?): Boolean = equals(this, other)

    override fun hashCode(): Int = hashCode(this)
}

// Bitmaps are compared by content and left out of the hash code
private fun equals(smartLocation: SmartLocation, other: Any?): Boolean {
    if (smartLocation === other) return true
    if (other !is SmartLocation) return false
    // The bitmap check is true when both bitmaps are null, or when this one is set and sameAs
    // reports matching pixels; a set bitmap never equals a null one.
    return smartLocation.location == other.location &&
            smartLocation.alias == other.alias &&
            smartLocation.iconKey == other.iconKey &&
            (smartLocation.bitmap?.sameAs(other.bitmap) ?: (other.bitmap == null)) &&
            smartLocation.initials == other.initials &&
            smartLocation.quickAccessTimestamp == other.quickAccessTimestamp &&
            smartLocation.preferredStations == other.preferredStations
}

/**
 * Every field used here is also compared in equals, so equal objects always hash alike, while
 * objects differing only by bitmap merely collide.
 */
private fun hashCode(smartLocation: SmartLocation): Int =
    listOf(
        smartLocation.location,
        smartLocation.alias,
        smartLocation.iconKey,
        smartLocation.initials,
        smartLocation.quickAccessTimestamp,
        smartLocation.preferredStations
    ).hashCode()
