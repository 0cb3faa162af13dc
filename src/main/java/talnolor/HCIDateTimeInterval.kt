/*
 * Serializable interval whose start and end dates and times are nullable strings.
 */
package talnolor

import kotlinx.serialization.Serializable

@Serializable
class HCIDateTimeInterval(
    var endDate: String? = null,
    var endTime: String? = null,
    var startDate: String? = null,
    var startTime: String? = null
)
