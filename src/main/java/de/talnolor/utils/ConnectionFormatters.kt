/*
 * Builds optional texts for connection details from section data, returning null when the data
 * they need is missing.
 */
package de.talnolor.utils

import talnolor.ConSection
import talnolor.JourneySection
import talnolor.StringResource
import talnolor.UiText2

fun ConSection.distanceText(distanceFormatter: LazyDistanceFormatter): UiText2? {
    val duration = this.durationInSeconds
    val distance = this.distance
    // A distance of -1 stands for no distance; the duration in seconds is divided by 60 to give
    // minutes.
    return if (duration == null || distance == -1) {
        null
    } else UiText2.FromResource(
        StringResource.connection_details_text_travel_distance,
        distanceFormatter.formatDistanceText(distance),
        duration / 60
    )
}


internal fun JourneySection.getAlternativesText(): UiText2? {
    val frequency = journey.frequency ?: return null
    val minText: Int? = frequency.shortestWaitTime
    val maxText: Int? = frequency.longestWaitTime

    // The range text needs both wait times and different values, so 5 and 5 give the single-value
    // text with 5, and a lone maximum is shown as the single value.
    return when {
        minText != null && maxText != null && minText != maxText -> UiText2.FromResource(StringResource.connection_details_description_alternatives_range, minText, maxText)
        minText != null -> UiText2.FromResource(StringResource.connection_details_description_alternatives, minText)
        maxText != null -> UiText2.FromResource(StringResource.connection_details_description_alternatives, maxText)
        else -> null
    }
}
