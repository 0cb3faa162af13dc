package de.talnolor.data.tracking

import de.talnolor.utils.DateTimeUtils
import kotlinx.datetime.Instant

data class TrackingEvent(
    // Tracking key
    val trackingKey: String,
    // Tracking parameter
    val parameter: String,
    // Event timestamp
    val timestamp: Instant = DateTimeUtils.now()
) {
    /**
     * The id is kept out of the constructor, so equals and hashCode compare key, parameter and
     * timestamp only; 0 lets the database assign the next id on insert.
     */
    var id: Int = 0
}
