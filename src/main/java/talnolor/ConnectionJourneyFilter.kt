/*
 * Groups an optional connection and journey, each with weakly held map data, together with live
 * map settings into one value object. The two live properties pair a filter's presence with a flag
 * read from the settings. equals and hashCode cover every stored property in the same order. The
 * companion helper flattens map data into a single list of points.
 */
package talnolor

import de.talnolor.maps.MapLine
import de.talnolor.maps.data.MapData
import java.lang.ref.WeakReference

/**
 * Holds the connection and journey filters together with their map data and the live map state.
 */
class ConnectionJourneyFilter(connection: Connection?, connectionMapData: WeakReference<MapData?>?, journey: Journey2?, journeyMapData: WeakReference<MapData?>?, liveMap: LiveMapSettings?) {
    val connectionFilter: Connection? = connection
    val connectionMapData: WeakReference<MapData?>? = connectionMapData
    val journeyFilter: Journey2? = journey
    val journeyMapData: WeakReference<MapData?>? = journeyMapData
    val liveMapState: LiveMapSettings? = liveMap
    val geoPoints: List<GeoPoint?> = emptyList()

    val isConnectionLive: Boolean
        /**
         * True if a connection filter is set and the live map state has its connection live flag set.
         */
        get() {
            // False as soon as the connection filter, the settings or its g is null; otherwise the
            // i flag of g decides.
            return (connectionFilter != null && liveMapState != null && liveMapState.g != null
                    && liveMapState.g!!.i)
        }

    val isJourneyLive: Boolean
        /**
         * True if a journey filter is set and the live map state has its journey live flag set.
         */
        get() {
            // Same shape as the connection check, but it needs the journey filter and reads the h
            // flag of g.
            return (journeyFilter != null && liveMapState != null && liveMapState.g != null
                    && liveMapState.g!!.h)
        }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ConnectionJourneyFilter) return false

        if (connectionFilter != other.connectionFilter) return false
        // WeakReference does not override equals, so the map data fields match only when both
        // filters hold the very same reference objects. Two separate references to one MapData
        // compare unequal.
        if (connectionMapData != other.connectionMapData) return false
        if (journeyFilter != other.journeyFilter) return false
        if (journeyMapData != other.journeyMapData) return false
        if (geoPoints != other.geoPoints) return false
        if (liveMapState != other.liveMapState) return false

        return true
    }

    override fun hashCode(): Int {
        // Mixes the same six properties as equals with the factor 31, counting nulls as 0, so
        // equal filters get equal hashes. With every nullable field null, the empty list
        // contributes 1 and the result is 31.
        var result = connectionFilter?.hashCode() ?: 0
        result = 31 * result + (connectionMapData?.hashCode() ?: 0)
        result = 31 * result + (journeyFilter?.hashCode() ?: 0)
        result = 31 * result + (journeyMapData?.hashCode() ?: 0)
        result = 31 * result + geoPoints.hashCode()
        result = 31 * result + (liveMapState?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "ConnectionJourneyFilter(connectionFilter=$connectionFilter, connectionMapData=$connectionMapData, journeyFilter=$journeyFilter, journeyMapData=$journeyMapData, geoPoints=$geoPoints, liveMapState=$liveMapState)"
    }

    companion object {
        @JvmStatic
        fun collectGeoPoints(mapData: MapData): ArrayList<GeoPoint?> {
            val collectedPoints = ArrayList<GeoPoint?>()
            for (mapShape in mapData.mapShapes) {
                if (mapShape is MapLine) {
                    val mapLine: MapLine = mapShape as MapLine
                    collectedPoints.addAll(mapLine.lineAsList)
                }
            }
            for (mapLocation in mapData.locations) {
                val location = mapLocation.getLocation()
                if (location.h != null) {
                    collectedPoints.add(location.h)
                }
            }
            return collectedPoints
        }
    }
}
