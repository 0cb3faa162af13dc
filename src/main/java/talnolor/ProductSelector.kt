/*
 * Resolves a journey to its online-matched form. needsOnlineMatch decides whether matching is
 * needed, createRequest builds each query, and resolveMatch sends up to two match requests and
 * wraps the outcome in a Result.
 */
package talnolor

import android.content.Context

class ProductSelector(
    val context: Context,
    val journey: Journey2
) {
    suspend fun resolveMatch(tryJustRefreshJourney: Boolean = false, forceMatch: Boolean = false): Result<Journey2> {
        val journey = journey
        if (!forceMatch && !needsOnlineMatch()) return Result.success(journey)

        val impl = createContextProvider(context)
        var result = impl.match(createRequest(journey.product.name.orEmpty()))

        val matchedJourneys = result.getOrNull()
        // A failed request gives null here, so a failure and zero or several hits all trigger the
        // retry.
        if (matchedJourneys?.size != 1) {
            // Retry with the journey number, or else with the trailing digits of the product name
            val journeyNumber = journey.product.journeyNumber
            val query = if (!journeyNumber.isNullOrEmpty()) {
                journeyNumber
            } else {
                val name = journey.product.name.orEmpty()
                var start = name.length
                // For "RE 42" the scan stops at index 3 and queries "42"; an all-digit name, or
                // one without trailing digits, queries an empty string.
                while (start > 0 && name[start - 1].isDigit()) start--
                if (start > 0 && start < name.length) name.substring(start) else ""
            }

            result = impl.match(createRequest(query))
        }

        return runSuspendCatching {
            val matched = result.getOrThrow().takeIf { it.size == 1 }?.firstOrNull()?.journey
                ?: throw RequestException(RequestError.ErrorCode.ONLINE_MATCH_FAILED, null)

            // A null refresh result also counts as a failed match.
            if (tryJustRefreshJourney && matched.stops == null) {
                JourneyDetailsProvider(context).refreshJourney(matched).getOrThrow()
                    ?: throw RequestException(RequestError.ErrorCode.ONLINE_MATCH_FAILED, null)
            } else {
                matched
            }
        }
    }

    fun createRequest(query: String): JourneyMatchRequestParams {
        val handle = journey.handle
        var stop = handle?.stop
        var date = handle?.date
        // If either value is missing, both come from the stops when present: the first stop and
        // the stops' date.
        if (stop == null || date == null) {
            // Fall back to the first stop and the date of the journey's stops
            val stops = journey.stops
            if (stops != null) {
                stop = stops.get(0)
                date = stops.date
            }
        }
        val stopTime = stop?.departure ?: stop?.arrival
        val location = stop?.location
        val requestDate = date?.shiftedDate(stopTime)?.toDate()
        return JourneyMatchRequestParams(
            query,
            requestDate,
            stopTime?.time,
            location,
        )
    }

    /** Whether the journey does not originate from HCI and therefore has to be matched online. */
    fun needsOnlineMatch(): Boolean {
        // A journey with no handle also needs an online match, since a null source differs from
        // HCI.
        return journey.handle?.source != JourneyId.Origin.HCI
    }
}
