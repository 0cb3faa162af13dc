/*
 * Serializable GIS payload carrying a context string, request flags, altitude info, polyline
 * segments, navigation elements and messages, each with an empty or blank default. The points of
 * all segments are flattened on first request and then cached. As an expandable group, its
 * children are the navigation elements. Equality and hashing cover all seven constructor
 * properties, so two instances with equal contents compare equal.
 */
package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.model.GisData")
class GisData(
        @SerialName("ctx")
        val gisContext: String = "",
        @SerialName("getDscr")
        val isGetDescription: Boolean = false,
        @SerialName("getPly")
        val isGetPolyline: Boolean = false,
        @SerialName("altInf")
        val altitudeInfo: AltitudeInfo = AltitudeInfo(null, null, null, null),
        @SerialName("segs")
        val polylines: List<GisPoint> = emptyList(),
        private val navigationElements: List<NavigationLine> = emptyList(),
        @SerialName("msgs")
        override val messages: List<Message> = emptyList(),
) : ExpandableGroup {

    /**
     * Computed once on first access: segments of 3 and 2 points yield one list of 5 points in
     * segment order.
     */
    private val lazyPolylines: List<GeoPoint> by lazy {
        polylines.flatMap { it.points }
    }

    fun getNavigationElements(): List<NavigationLine> {
        return navigationElements
    }

    /**
     * The group's children are the navigation elements themselves.
     */
    override fun getChildren(): List<ChildMessageItem> {
        return navigationElements
    }

    /**
     * A context made only of spaces still counts as present.
     */
    fun hasGisContext(): Boolean {
        return gisContext.isNotEmpty()
    }

    fun getLazyPolylineInfos(): List<GeoPoint> {
        return lazyPolylines
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GisData) return false

        if (gisContext != other.gisContext) return false
        if (isGetDescription != other.isGetDescription) return false
        if (isGetPolyline != other.isGetPolyline) return false
        if (altitudeInfo != other.altitudeInfo) return false
        if (polylines != other.polylines) return false
        if (navigationElements != other.navigationElements) return false
        if (messages != other.messages) return false

        return true
    }

    /**
     * Combines the same seven fields as equals, in the same order, so equal objects hash equally.
     */
    override fun hashCode(): Int {
        var result = gisContext.hashCode()
        result = 31 * result + isGetDescription.hashCode()
        result = 31 * result + isGetPolyline.hashCode()
        result = 31 * result + altitudeInfo.hashCode()
        result = 31 * result + polylines.hashCode()
        result = 31 * result + navigationElements.hashCode()
        result = 31 * result + messages.hashCode()
        return result
    }

    override fun toString(): String {
        return "GisData(gisContext=$gisContext, isGetDescription=$isGetDescription, isGetPolyline=$isGetPolyline, altitudeInfo=$altitudeInfo, polylines=$polylines, navigationElements=$navigationElements, messages=$messages)"
    }
}
