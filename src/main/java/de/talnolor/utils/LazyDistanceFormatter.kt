/*
 * Turns a distance in meters into a text resource with a formatted number, choosing the unit and
 * the decimal places by size. Imperial output uses feet below 500 ft and miles above that. Metric
 * output uses meters below 1 km and kilometers above that.
 */
package de.talnolor.utils

import talnolor.StringResource
import talnolor.UiText2
import kotlin.math.roundToInt

class LazyDistanceFormatter(private val configuration: FormatterConfiguration) {

    /**
     * Formats a distance value as metric or imperial text, depending on the
     * configured length units and decimal separator.
     *
     * [distanceInMeters] the distance in meters
     */
    fun formatDistanceText(distanceInMeters: Int): UiText2 = if (configuration.imperialLengthUnits) {
        // Example: 152 m gives 498.7, which rounds to 499 ft, while 153 m gives 502 ft and
        // switches to miles.
        val feet = (distanceInMeters * 3.281).roundToInt()
        if (feet < 500) {
            UiText2.FromResource(StringResource.distance_feet, feet.toString())
        } else {
            val miles = distanceInMeters * 0.000621371192
            UiText2.FromResource(
                StringResource.distance_miles,
                when {
                    miles < 9.95 -> formatNumber(miles, 2, configuration.decimalSeparator)
                    miles < 99.5 -> formatNumber(miles, 1, configuration.decimalSeparator)
                    else -> formatNumber(miles, 0, configuration.decimalSeparator)
                }
            )
        }
    } else if (distanceInMeters < 1_000) {
        UiText2.FromResource(StringResource.distance_meters, distanceInMeters.toString())
    } else {
        val kilometers = distanceInMeters / 1_000.0
        val precisionOffset: Int
        val formatted: String

        // Below 9950 m, kilometers get one decimal place, and from 9950 m none; for example 9949 m
        // uses precision 1 and 9950 m uses precision 0.
        if (distanceInMeters < 9950) {
            precisionOffset = 1
            formatted = formatNumber(kilometers, precisionOffset, configuration.decimalSeparator)
        } else {
            precisionOffset = 0
            formatted = formatNumber(kilometers, precisionOffset, configuration.decimalSeparator)
        }

        UiText2.FromResource(StringResource.distance_kilometers, formatted)
    }
}
