/*
 * Converts app trip and location objects into MapData: lists of marker parameters and line shapes
 * tagged with where they came from. Callers use the companion factories, which handle single
 * locations, connections, journeys, event lists and smart locations. The connection and journey
 * builders walk sections, polylines and stops. For each point they pick a marker type, create a
 * bitmap through MapMarkerFactory and assign an icon priority. Line shapes come from
 * MapShapeFactory, or from a fallback line through the stop coordinates when it returns null. Both
 * builders read the shared strictLocationFilter, drop markers without a geo point and set the
 * origin through copy.
 */
package de.talnolor.maps.data

import android.app.Application
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import de.talnolor.app.MainConfig
import de.talnolor.data.history.SmartLocation
import de.talnolor.mapcore.R
import de.talnolor.maps.LocationParams
import de.talnolor.maps.LocationParamsType
import de.talnolor.maps.MapLine
import de.talnolor.maps.MapShape
import de.talnolor.maps.ShapeStyle
import de.talnolor.utils.AppUtils
import de.talnolor.utils.GraphicUtils
import de.talnolor.utils.LocationResourceProvider
import de.talnolor.utils.ProductResourceProvider
import talnolor.ColorResources
import talnolor.Connection
import talnolor.Journey
import talnolor.LineStyle
import talnolor.Location
import talnolor.LocationEventList
import talnolor.MapDataOrigin
import talnolor.MapMarkerFactory
import talnolor.MapShapeFactory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The defaults give an empty value with origin Unknown, which factories return when there is
 * nothing to place. Builders derive the final variant through the data class copy.
 */
data class MapData(
    val mapShapes: List<MapShape> = emptyList(),
    val locations: List<LocationParams> = emptyList(),
    val mapDataOrigin: MapDataOrigin = MapDataOrigin.Unknown
) {
    companion object {
        @JvmField
        val strictLocationFilter = MainConfig.getInstance().shouldMapAlwaysDisplayOnlyGeoMarkedLocations()

        /**
         * Create map data containing a single location
         * @param context  context
         * @param location location
         * @param locationParamsType type of location, e.g. if it represents the start or destination
         * @param selected passed on to the created location params
         * @return map data with a single location
         */
        fun fromLocation(
            context: Context,
            location: Location,
            locationParamsType: LocationParamsType,
            selected: Boolean
        ): MapData {
            // A location without coordinates yields empty map data rather than a marker with no
            // position.
            if (location.geoPoint == null) {
                return MapData()
            }

            // start and destination use the themed markers, any other type the location's own icon
            val drawableResource = when (locationParamsType) {
                // The marker drawable is resolved from a theme attribute through the application
                // context.
                LocationParamsType.START ->
                    AppUtils.obtainResourceIdFromAttribute(
                        context.applicationContext,
                        R.attr.mapProdMarkerA
                    )

                // Same lookup as START, using the second themed attribute.
                LocationParamsType.DESTINATION ->
                    AppUtils.obtainResourceIdFromAttribute(
                        context.applicationContext,
                        R.attr.mapProdMarkerB
                    )

                else -> LocationResourceProvider(context, location).mapDrawableResource
            }
            // location marker for the plain location
            return MapData(
                locations = listOf(LocationParams(location, drawableResource, locationParamsType, selected = selected))
            )
        }

        /**
         * The route builder uses this for icon priority: START, DESTINATION and VIA get 4001 and
         * every other type gets 4000, so for example STOPOVER and TRAFFIC both get 4000. The
         * journey builder uses literal priorities instead.
         */
        internal fun getLocationPriority(paramsType: LocationParamsType): Int {
            return when (paramsType) {
                LocationParamsType.START,
                LocationParamsType.DESTINATION,
                LocationParamsType.VIA -> 4001

                else -> 4000
            }
        }

        /**
         * Create map data from a connection. The map data includes LocationParams for the connection departure/destination
         * and a Shape to visualize the connection path.
         * @param application Application to be able to get resources e.g. to obtain product image representations
         * @param connection  the connection
         * @param showStart  true, if markers at the section departures should be displayed
         * @param showDestination true, if the destination of the connection should be shown
         * @return map data containing the according locations and shapes
         */
        suspend fun buildRouteData(
            application: Application,
            connection: Connection,
            showStart: Boolean,
            showDestination: Boolean
        ): MapData {
            // Read on each call. It chooses both the attribute and the size dimension of the
            // destination icon further down.
            val showMarkerOnTop = MainConfig.getInstance().getConfig("MAP_ROUTE_SHOW_LOCATION_MARKER_ON_TOP", false)

            // Markers are appended in a fixed order. For each section come its polyline start
            // markers, then a fallback departure marker if needed, then intermediate stops, then
            // traffic points. The destination is appended once, after all sections.
            val mapData = MapData(
                locations = buildList {
                    // The section index, together with the polyline index, decides which single
                    // marker becomes START.
                    connection.sections.forEachIndexed { sectionIndex, section ->
                        if (showStart) {
                            // Reset for each section. It only becomes true when polyline 0 of this
                            // section actually produced a marker.
                            var departureMarkerAdded = false
                            addAll(
                                section.polylines.mapIndexedNotNull { polylineIndex, polyline ->
                                    val location = polyline.locations[0]
                                    // With sections 0 and 1 each holding two polylines, only
                                    // section 0 polyline 0 is START. Section 1 polyline 0 becomes
                                    // VIA if its location equals a via location, and NORMAL
                                    // otherwise.
                                    val paramsType = if (sectionIndex + polylineIndex == 0) {
                                        LocationParamsType.START
                                    } else if (connection.vias.map { it.location }.contains(location)) {
                                        LocationParamsType.VIA
                                    } else {
                                        LocationParamsType.NORMAL
                                    }
                                    // A null location gives no marker, leaving
                                    // departureMarkerAdded false so the fallback below can cover
                                    // the section start.
                                    if (location == null) return@mapIndexedNotNull null
                                    // When the factory returns no bitmap the polyline is skipped
                                    // entirely, and the fallback departure marker may then be
                                    // added.
                                    val bitmap = MapMarkerFactory.createMarkerBitmap(
                                        ProductResourceProvider(application, polyline.style?.product),
                                        application,
                                        paramsType,
                                        true
                                    ) ?: return@mapIndexedNotNull null
                                    // Only polyline 0 stands for the section departure; markers
                                    // from later polylines do not suppress the fallback.
                                    if (polylineIndex == 0) {
                                        departureMarkerAdded = true
                                    }
                                    // The z index offset comes from the polyline's product and is
                                    // 0 when it has no style or product.
                                    LocationParams(
                                        location,
                                        type = paramsType,
                                        bitmap = bitmap,
                                        iconPriority = getLocationPriority(paramsType)
                                    ).setZIndexOffset(polyline.style?.product?.zIndexOffset ?: 0f)
                                }
                            )

                            // without a marker at the first polyline the section departure gets its own marker
                            if (!departureMarkerAdded) {
                                // Only the first section's fallback becomes START, so a connection
                                // whose first polyline gives no marker still gets a start icon.
                                // The fallback is never typed VIA.
                                val departureType =
                                    if (sectionIndex == 0) LocationParamsType.START else LocationParamsType.NORMAL
                                // Unlike the polyline markers, this bitmap's product resources
                                // come from the section rather than from a polyline style.
                                add(
                                    LocationParams(
                                        section.departure.location,
                                        type = departureType,
                                        bitmap = MapMarkerFactory.createMarkerBitmap(
                                            ProductResourceProvider(application, section),
                                            application,
                                            departureType,
                                            true
                                        ),
                                        iconPriority = getLocationPriority(departureType)
                                    )
                                )
                            }
                        }

                        // intermediate stops of the section
                        addAll(
                            section.stops.drop(1).dropLast(1)
                                .filter { !strictLocationFilter || it.arrivalTime != null || it.departureTime != null }
                                .map { stop ->
                                    val bitmap = MapMarkerFactory.createMarkerBitmap(
                                        ProductResourceProvider(application, section),
                                        application,
                                        if (connection.vias.map { it.location }.contains(stop.location)) {
                                            // Only the bitmap distinguishes a via stop. Inner
                                            // stops are the stops without the first and last, so
                                            // for stops A, B, C, D that means B and C.
                                            LocationParamsType.VIA
                                        } else {
                                            LocationParamsType.STOPOVER
                                        },
                                        false
                                    )
                                    // The params type stays STOPOVER even for via stops, so they
                                    // all get priority 4000. Under the strict filter, stops with
                                    // neither arrival nor departure time were already removed.
                                    LocationParams(
                                        stop.location,
                                        type = LocationParamsType.STOPOVER,
                                        bitmap = bitmap,
                                        iconPriority = getLocationPriority(LocationParamsType.STOPOVER)
                                    )
                                }
                        )

                        // Traffic points of the section get their location's own bitmap, scaled to
                        // the change marker diameter. A missing trafficInfo or location list adds
                        // nothing.
                        addAll(
                            section.trafficInfo?.locations?.map { location ->
                                LocationParams(
                                    location,
                                    type = LocationParamsType.TRAFFIC,
                                    bitmap = GraphicUtils.scale(
                                        LocationResourceProvider(application, location).mapBitmap,
                                        application.resources.getDimensionPixelSize(R.dimen.haf_map_marker_change_diameter)
                                    ),
                                    iconPriority = getLocationPriority(LocationParamsType.TRAFFIC)
                                )
                            } ?: emptyList()
                        )
                    }

                    // only visualize the destination if it should be displayed
                    if (showDestination) {
                        // Returns null when the resource cannot be scaled, which skips the dot
                        // drawing. The DESTINATION entry is still added below, with a null bitmap.
                        val destinationIcon = GraphicUtils.getScaledBitmapOrNull(
                            application,
                            AppUtils.obtainResourceIdFromAttribute(
                                application.applicationContext,
                                if (showMarkerOnTop) R.attr.mapProdMarkerB else R.attr.mapLocationMarkerTarget
                            ),
                            application.resources.getDimensionPixelSize(
                                if (showMarkerOnTop) R.dimen.haf_map_marker_start_marker_diameter else R.dimen.haf_map_marker_target_diameter
                            )
                        )?.let { destinationIcon ->
                            val lastSection = connection.sections.last()
                            // The filled dot takes the background colour of the last section's
                            // product, so its colour follows the mode of transport that arrives.
                            val paint =
                                Paint().apply {
                                    color = ProductResourceProvider(application, lastSection).backgroundColor
                                    style = Paint.Style.FILL
                                    // DST_OVER paints only behind pixels that are already there,
                                    // so the dot shows through transparent areas of the icon
                                    // without covering it.
                                    xfermode =
                                        PorterDuffXfermode(PorterDuff.Mode.DST_OVER)
                                }
                            // The canvas draws into the scaled bitmap itself, so the returned icon
                            // carries the dot; Android requires that bitmap to be mutable.
                            val canvas = Canvas(destinationIcon)
                            // The dot is centred, and its radius is half the dot diameter
                            // dimension: a 12 px diameter gives a radius of 6 px.
                            canvas.drawCircle(
                                canvas.width / 2f, canvas.height / 2f,
                                application.resources.getDimensionPixelSize(R.dimen.haf_map_marker_target_dot_diameter) / 2f,
                                paint
                            )
                            destinationIcon
                        }

                        // The destination is the last section's arrival. Like sections.last()
                        // above, this throws on a connection with no sections.
                        add(
                            LocationParams(
                                connection.sections.last().arrival.location,
                                type = LocationParamsType.DESTINATION,
                                bitmap = destinationIcon,
                                iconPriority = getLocationPriority(LocationParamsType.DESTINATION)
                            )
                        )
                    }
                },
                mapShapes = buildList {
                    // Shapes are produced section by section, so traffic lines of a section follow
                    // directly after its route shapes.
                    connection.sections.forEach { section ->
                        val segmentProdResProvider =
                            ProductResourceProvider(application, section)

                        // The factory receives the polylines and the section's line style. A null
                        // result triggers the fallback in run, which draws a line through the
                        // departure, the inner stops and the arrival twice, skipping any missing
                        // coordinates. For example, a section with two inner stops, all with
                        // coordinates, gives five points, the last two identical.
                        val mapShapes: List<MapShape> = MapShapeFactory.createShapes(
                            section.polylines,
                            section.lineInfo.lineStyle,
                            false
                        ) { ProductResourceProvider(application, section) } ?: run {
                            // without shapes from the factory a line through the section's stops is drawn
                            val points = (listOf(section.departure.location.geoPoint) +
                                    section.stops.drop(1).dropLast(1).mapNotNull { it.location.geoPoint } +
                                    listOf(section.arrival.location.geoPoint, section.arrival.location.geoPoint))
                                .filterNotNull()
                            // A dotted section gets a transparent main colour. Otherwise the
                            // product foreground colour is used, possibly replaced below.
                            val rgb = if (section.lineInfo.lineStyle == LineStyle.DOTTED) Color.TRANSPARENT
                            else segmentProdResProvider.foregroundColor
                                .let {
                                    val shouldOverrideLineBackgroundFromResource =
                                        MainConfig.getInstance().getConfig("MAP_LINEBACKGROUND_FROM_RESOURCE", false)
                                    // A transparent foreground, or the config flag, switches to
                                    // the route background colour resource. For example, a
                                    // provider foreground of Color.TRANSPARENT always ends up as
                                    // that resource colour.
                                    if (Color.TRANSPARENT == it || shouldOverrideLineBackgroundFromResource) {
                                        ColorResources.get(application, R.color.haf_map_route_background)
                                    } else it
                                }
                            // The line is built from the points, the main colour and the product
                            // background colour.
                            listOf(
                                MapLine(
                                    points,
                                    rgb,
                                    segmentProdResProvider.backgroundColor
                                ).apply {
                                    // Dotted sections also get the dotted stroked shape style on
                                    // top of the transparent colour.
                                    if (section.lineInfo.lineStyle == LineStyle.DOTTED) {
                                        style = ShapeStyle.DOTTED_STROKED
                                    }
                                }
                            )
                        }
                        // Whether from the factory or from the fallback, the section's shapes are
                        // added before its traffic lines.
                        addAll(mapShapes)
                        // Each traffic line uses its style colour, or red when there is none, with
                        // background 0. It takes the style's z index only when a style exists.
                        section.trafficInfo?.lines?.forEach { mapTraffic ->
                            add(
                                MapLine(
                                    mapTraffic.points,
                                    mapTraffic.style?.color?.value ?: Color.RED,
                                    0
                                ).apply {
                                    // Without a style the MapLine keeps its default z index.
                                    mapTraffic.style?.let { zIndex = it.zIndex }
                                }
                            )
                        }
                    }
                })
            // Markers whose location has no geo point are removed here, including any added with
            // null coordinates above. The origin becomes Connection.
            return mapData.run {
                copy(
                    locations = locations.filter { location -> location.location.geoPoint != null },
                    mapDataOrigin = MapDataOrigin.Connection
                )
            }
        }

        /**
         * Builds polyline start markers and stop markers for a journey, then its shapes, tagging
         * the origin Journey. When hideStopMarkers is set, stop markers are dropped and the flag
         * is also passed to the shape factory.
         */
        internal suspend fun buildJourneyData(
            application: Application,
            journey: Journey,
            hideStopMarkers: Boolean
        ): MapData {
            // set to 1 when the first polyline already marks the journey start
            var stopOffset = 0

            // After both marker groups are built, the list is filtered to entries whose location
            // has a geo point.
            val mapData = MapData(
                locations = buildList {
                    addAll(
                        journey.polylines.mapIndexedNotNull { index, polyline ->
                            val product = polyline.style?.product
                            // As in the route builder, every polyline needs at least one locations
                            // entry.
                            val position = polyline.locations[0]
                            // A polyline needs both a product and a start position to get a
                            // marker, otherwise it is skipped.
                            if (product == null || position == null) return@mapIndexedNotNull null
                            val isFirst = index == 0
                            // The first polyline marker ranks 4000 and later ones 1000, so stop
                            // markers at 4000 rank above intermediate polyline markers.
                            val priority = if (isFirst) 4000 else 1000
                            val paramsType = if (isFirst) LocationParamsType.START else LocationParamsType.NORMAL
                            if (isFirst) {
                                // This is set only when polyline 0 passed the null checks, so the
                                // first stop is skipped only when a START marker already exists
                                // for it.
                                stopOffset = 1
                            }
                            val resourceBitmap = MapMarkerFactory.createMarkerBitmap(
                                ProductResourceProvider(application, product), application,
                                paramsType, false
                            )
                            LocationParams(
                                position,
                                type = paramsType,
                                bitmap = resourceBitmap,
                                iconPriority = priority
                            ).setZIndexOffset(product.zIndexOffset)
                        }
                    )

                    // A null stop list counts as empty. With stopOffset 1 the first stop is
                    // dropped to avoid a second start marker.
                    val stops = journey.stops.orEmpty().drop(stopOffset)
                    addAll(
                        stops.mapIndexedNotNull { index, stop ->
                            val stopIndex = index + stopOffset
                            // The type is worked out on the stop's index within the full stop
                            // list. With five stops and offset 1, four remain, and lastIndex 3
                            // plus 1 gives 4 for DESTINATION. Index 0 then never occurs, so no
                            // second START appears.
                            val paramsType = when (stopIndex) {
                                0 -> LocationParamsType.START
                                // This is lastIndex of the trimmed list plus the offset, which is
                                // the last index of the full list.
                                stops.lastIndex + stopOffset -> LocationParamsType.DESTINATION
                                else -> LocationParamsType.STOPOVER
                            }
                            // create a marker representation for each stop
                            val resourceBitmap = MapMarkerFactory.createMarkerBitmap(
                                ProductResourceProvider(application, journey), application,
                                paramsType, false
                            )
                            // with strict filtering only stops with an arrival or departure are shown
                            if (hideStopMarkers || (strictLocationFilter && stop.arrivalTime == null && stop.departureTime == null)) {
                                // Returning null drops the stop. Polyline start markers are kept
                                // even when hideStopMarkers is set.
                                return@mapIndexedNotNull null
                            }
                            LocationParams(
                                stop.location,
                                type = paramsType,
                                bitmap = resourceBitmap
                            ).apply {
                                // Every stop marker, including START and DESTINATION, gets the
                                // same 4000 priority.
                                iconPriority = 4000
                            }
                        }
                    )
                }.filter { location -> location.location.geoPoint != null },
                mapShapes =
                MapShapeFactory.createShapes(
                    journey.polylines,
                    LineStyle.SOLID,
                    hideStopMarkers
                ) { ProductResourceProvider(application, journey) } ?: run {
                    // The fallback line joins every stop that has coordinates, including the first
                    // and last, unlike the per-section fallback in the route builder.
                    val points = journey.stops.orEmpty().mapNotNull { it.location.geoPoint }
                    // One provider built from the journey supplies both line colours.
                    val provider = ProductResourceProvider(application, journey)
                    listOf(
                        MapLine(
                            points,
                            provider
                                .foregroundColor
                                .let {
                                    val shouldOverrideLineBackgroundFromResource =
                                        MainConfig.getInstance()
                                            .getConfig("MAP_LINEBACKGROUND_FROM_RESOURCE", false)
                                    // Same colour override rule as the route fallback: transparent
                                    // foreground or the config flag selects the route background
                                    // resource.
                                    if (Color.TRANSPARENT == it || shouldOverrideLineBackgroundFromResource) {
                                        ColorResources.get(application, R.color.haf_map_route_background)
                                    } else it
                                },
                            provider.backgroundColor
                        )
                    )
                }
            )
            // Only the origin changes, because the markers were already filtered above.
            return mapData.copy(mapDataOrigin = MapDataOrigin.Journey)
        }

        /** The connection's route, with its start and destination markers (the view model's name). */
        suspend fun fromConnection(
            application: Application,
            connection: Connection,
            showStart: Boolean,
            showDestination: Boolean
        ): MapData = buildRouteData(application, connection, showStart, showDestination)

        /** The journey's route; a secondary journey is drawn without its stop markers. */
        suspend fun fromJourney(application: Application, journey: Journey, secondary: Boolean): MapData =
            buildJourneyData(application, journey, secondary)

        /** A marker with its own icon for each event location. */
        fun fromEvents(context: Context, events: LocationEventList): MapData =
            MapData(locations = events.flatMap { fromLocation(context, it, LocationParamsType.NORMAL, false).locations })

        /**
         * Places one marker for a SmartLocation using its location's own map bitmap, or returns
         * empty data when the location has no geo point.
         */
        suspend fun fromSmartLocation(
            context: Context,
            location: SmartLocation,
            paramsType: LocationParamsType
        ): MapData {
            if (location.location.geoPoint == null) {
                return MapData()
            }

            // The bitmap is scaled to the maximum diameter dimension for this kind of marker.
            val size =
                context.resources.getDimensionPixelSize(R.dimen.haf_map_takeme_marker_max_diameter)
            // Loading and scaling the bitmap runs on the IO dispatcher, which is why this factory
            // suspends.
            val paramBitmap = withContext(Dispatchers.IO) {
                GraphicUtils.scale(
                    LocationResourceProvider(context, location.location).mapBitmap,
                    size
                )
            }

            // location marker for the plain location
            val generatedLocationParams =
                LocationParams(
                    location.location,
                    type = paramsType,
                    bitmap = paramBitmap
                ).apply {
                    // Applies a step of -0.001 to the marker's z index through incZIndex.
                    incZIndex(-0.001f)
                }.apply {
                    // The priority is 4000, the same tier as ordinary stop markers.
                    iconPriority = 4000
                }

            // The origin stays at the default Unknown because no origin is passed here.
            return MapData(locations = listOf(generatedLocationParams))
        }
    }
}
