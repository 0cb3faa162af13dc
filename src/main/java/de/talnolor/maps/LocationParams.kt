/*
 * Describes how one location is drawn as a map marker: icon resource or bitmap, anchor, priority,
 * z-index, title, appearance, selection, clustered locations and clickability. The z-index
 * defaults to the location icon's zIndex plus BASE_Z_INDEX, and both z-index setters return the
 * same instance so calls can be chained.
 */
package de.talnolor.maps

import android.graphics.Bitmap
import android.graphics.PointF
import talnolor.Location
import talnolor.StyledMarkerAppearance

data class LocationParams @JvmOverloads constructor(
    val location: Location,
    val resource: Int = 0,
    val type: LocationParamsType,
    var bitmap: Bitmap? = null,
    var anchor: PointF = PointF(0.5f, .5f),
    var iconPriority: Int = PRIORITY_NORMAL,
    var zIndex: Float = (location.icon?.zIndex ?: 0) + BASE_Z_INDEX,
    var title: String? = location.name,
    var markerAppearance: StyledMarkerAppearance? = null,
    val selected: Boolean = false,
    val clusteredLocations: List<Location> = emptyList(),
    val clickable: Boolean = true
) {

    companion object {
        const val PRIORITY_NORMAL = 1000
        const val PRIORITY_IMPORTANT = 2000
        const val PRIORITY_CRITICAL = 4000
        const val PRIORITY_CONNECTION_STOP = PRIORITY_CRITICAL
        /**
         * One above PRIORITY_CRITICAL, so these markers get a value distinct from connection
         * stops.
         */
        const val PRIORITY_CONNECTION_AB = PRIORITY_CRITICAL + 1

        private const val BASE_Z_INDEX = 1009f
    }

    /**
     * Increases the bottom z-index by the given amount
     */
    fun incZIndex(amount: Float): LocationParams {
        // Repeated calls accumulate on the current value, including the icon-derived default.
        zIndex += amount
        return this
    }

    /**
     * Sets the icon's z-index to a bottom offset
     *
     * E.g. the specified zIndex of 1 is BASE_Z_INDEX + 1
     */
    fun setZIndexOffset(zIndex: Float): LocationParams {
        // Unlike incZIndex, this discards the current value, including the icon-derived default.
        this.zIndex = zIndex + BASE_Z_INDEX
        return this
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as LocationParams
        // The location's icon is compared in addition to the location itself
        if (location != other.location || location.icon != other.location.icon) return false
        if (resource != other.resource) return false
        // Types are compared by identity rather than by equals.
        if (type !== other.type) return false
        if (bitmap != other.bitmap) return false
        if (anchor != other.anchor) return false
        if (iconPriority != other.iconPriority) return false
        if (zIndex != other.zIndex) return false
        if (title != other.title) return false
        if (markerAppearance != other.markerAppearance) return false
        if (selected != other.selected) return false
        if (clusteredLocations != other.clusteredLocations) return false
        return clickable == other.clickable
    }
}
