/*
 * Turns one "§"-separated location string into a Location by filling a Location.Builder field by
 * field, with each position in the split array tied to one builder property. Fields missing from
 * the end of the string are skipped, so shorter strings still build a Location. Later positions go
 * through copyToFieldIfAvailable, which treats one marker value per field as absent.
 * toLocationType maps numeric codes to LocationType, and createSolidStyle builds a solid
 * StyledLine from an Icon's colors and zIndex.
 */
@file:JvmName("LocationDataParser")

package talnolor

import de.talnolor.utils.ByteArrayTools
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json

fun parseLocation(locData: String): Location {
    val locSplit = ByteArrayTools.toArray(locData, "§")
    val locationBuilder = Location.Builder()
    if (locSplit.isNotEmpty() && locSplit[0] != "null") {
        locationBuilder.remoteId = locSplit[0]
    }
    if (locSplit.size > 1 && locSplit[1] != "") {
        // toInt throws NumberFormatException on non-numeric text, and this is not caught here.
        locationBuilder.type = toLocationType(locSplit[1].toInt())
    }
    // Both coordinates default to 0, and the GeoPoint is set only if at least one is nonzero, so
    // empty fields or "0" and "0" both leave geoPoint unset.
    var locLat = 0
    var locLon = 0
    if (locSplit.size > 2 && locSplit[2] != "") {
        locLat = Integer.valueOf(locSplit[2])
    }
    if (locSplit.size > 3 && locSplit[3] != "") {
        locLon = Integer.valueOf(locSplit[3])
    }
    if (!(locLat == 0 && locLon == 0)) {
        // GeoPoint takes longitude first, then latitude.
        locationBuilder.geoPoint = GeoPoint(locLon, locLat)
    }
    if (locSplit.size > 4 && locSplit[4] != "") {
        locationBuilder.name = locSplit[4]
    }
    if (locSplit.size > 5 && locSplit[5] != "") {
        locationBuilder.productMask = ProductMask(locSplit[5].toInt())
    }
    if (locSplit.size > 6 && locSplit[6] != "") {
        locationBuilder.isToRefine = "1" == locSplit[6]
    }
    if (locSplit.size > 7 && locSplit[7] != "") {
        // If the JSON in fields 7 or 8 fails to decode, the error is swallowed and the property
        // stays unset.
        try {
            locationBuilder.contentStyle = lenientJsonNoClassDiscriminator.decodeFromString(ContentStyle.serializer(), locSplit[7])
        } catch (ignored: Throwable) {
        }
    }
    if (locSplit.size > 8 && locSplit[8] != "") {
        try {
            if (locSplit[8].isNotEmpty()) {
                locationBuilder.extCont = lenientJsonNoClassDiscriminator.decodeFromString(ExtCont.serializer(), locSplit[8])
            }
        } catch (ignored: Throwable) {
        }
    }
    // When field 9 is present and not "null", it overrides the type read from field 1.
    copyToFieldIfAvailable(locSplit, 9, "null") {
        locationBuilder.type = toLocationType(it.toInt())
    }
    // Unlike fields 7 and 8, decode errors in fields 10, 13 and 14 are not caught and reach the
    // caller.
    copyToFieldIfAvailable(locSplit, 10, "") {
        locationBuilder.products = lenientJsonNoClassDiscriminator.decodeFromString(ListSerializer(LocationProduct.serializer()), it)
    }
    copyToFieldIfAvailable(locSplit, 11, "null") { locationBuilder.description = it }
    // An extId of "0" counts as absent.
    copyToFieldIfAvailable(locSplit, 12, "0") { locationBuilder.extId = it }
    copyToFieldIfAvailable(locSplit, 13, "null") {
        locationBuilder.tariff = lenientJsonNoClassDiscriminator.decodeFromString(Tariff.serializer(), it)
    }
    copyToFieldIfAvailable(locSplit, 14, "null") {
        locationBuilder.icon = lenientJsonNoClassDiscriminator.decodeFromString(Icon.serializer(), it)
    }
    copyToFieldIfAvailable(locSplit, 15, "null") { locationBuilder.mapMarkerContentStyleTemplateId = it }
    copyToFieldIfAvailable(locSplit, 16, "") {
        locationBuilder.isFavorable = "1" == it
    }
    return locationBuilder.build()
}

// Passes the field at idx to setter unless it is missing or equals unavailableValue.
fun copyToFieldIfAvailable(
    data: Array<String>,
    idx: Int,
    unavailableValue: String,
    setter: (String) -> Unit,
) {
    // For example, idx 12 on an array of size 12 skips the setter.
    if (data.size > idx) {
        if (data[idx] != unavailableValue) {
            setter(data[idx])
        }
    }
}

fun toLocationType(i: Int): LocationType = when (i) {
    1 -> LocationType.STATION
    2 -> LocationType.ADDRESS
    3 -> LocationType.POI
    4 -> LocationType.COORDINATE
    8 -> LocationType.HAILING_POINT
    9 -> LocationType.MCP
    98 -> LocationType.CURRENT_POS
    // Any code not listed, such as 5, maps to UNKNOWN.
    99 -> LocationType.DUMMY
    else -> LocationType.UNKNOWN
}

fun createSolidStyle(icon: Icon): StyledLine = StyledLine(
    backgroundColor = icon.backgroundColor,
    foregroundColor = icon.borderColor,
    zIndex = icon.zIndex,
    lineType = LineStyle.SOLID,
    startIcon = icon,
)
