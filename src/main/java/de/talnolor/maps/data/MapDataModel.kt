package de.talnolor.maps.data

import talnolor.ConSection
import talnolor.Connection
import talnolor.GisPoint
import talnolor.Icon
import talnolor.LineStyle
import talnolor.Location
import talnolor.Stop
import talnolor.StyledLine
import talnolor.TrafficInformation

// The connection model's members under the names the map data reads them by.

internal val ConSection.departure: Stop get() = departureLocation

internal val ConSection.arrival: Stop get() = arrivalLocation

internal val ConSection.trafficInfo: TrafficInformation? get() = trafficInformation

/** The section's route lines (a journey section's are its journey's polylines). */
internal val ConSection.polylines: List<GisPoint> get() = remarks

/** The style the section's line is drawn in: the journey's detail style. */
internal val ConSection.lineInfo: StyledLine get() = previewUrl

internal val StyledLine.lineStyle: LineStyle get() = lineType

internal val Connection.vias: List<Stop> get() = viaLocations

internal val TrafficInformation.locations: List<Location> get() = marker

internal val TrafficInformation.lines: List<GisPoint> get() = polylines

internal val GisPoint.style: StyledLine? get() = origin

/** The icon at the start of a line, whose product marker the map places there. */
internal val StyledLine.product: Icon? get() = startIcon

internal val StyledLine.color: talnolor.ColorValue? get() = foregroundColor

internal val Icon.zIndexOffset: Float get() = zIndex.toFloat()
