/*
 * Loads journey details from the location service and wraps them in Result. Recoverable errors are
 * logged and returned as failures, and any other error is rethrown to the caller.
 */
package talnolor

import android.content.Context

class JourneyDetailsProvider(private val context: Context) {

    suspend fun refreshJourneys(allJourneyIds: ArrayList<JourneyId>): Result<List<Journey>> =
        runCatching {
            // An empty id list returns an empty success without creating a service client.
            if (allJourneyIds.isEmpty()) {
                emptyList()
            } else {
                ApiClientFactory.createLocationService(context)
                    .loadJourneyDetails(*allJourneyIds.toTypedArray())
            }
        }.onFailure { e ->
            if (!ErrorPolicy.isRecoverable(e)) {
                throw e
            }
            e.printStackTrace()
        }

    /** The journeys' details, in the list form the push subscription sync asks for them. */
    suspend fun loadJourneys(journeyIds: List<JourneyId>): Result<List<Journey>> = refreshJourneys(ArrayList(journeyIds))

    suspend fun refreshJourney(mostRecentJourney: Journey): Result<Journey> {
        // A journey whose handle is already of kind KERNEL is returned as it is, with no network
        // call.
        if (mostRecentJourney.handle?.kind == JourneyId.Kind.KERNEL) {
            return Result.success(mostRecentJourney)
        }
        return runCatching {
            // A resolved match without a handle becomes a failure through the
            // IllegalStateException.
            val origJourneyProduct =
                ProductSelector(context, mostRecentJourney).resolveMatch().getOrThrow().handle
                    ?: throw IllegalStateException("journey handle expected")
            val journeys =
                ApiClientFactory.createLocationService(context)
                    .loadJourneyDetails(origJourneyProduct)
            // If the service returns no journeys, the input journey is kept.
            journeys.firstOrNull() ?: mostRecentJourney
        }.onFailure { e ->
            if (!ErrorPolicy.isRecoverable(e)) {
                throw e
            }
            e.printStackTrace()
        }
    }

    /** [refreshJourney] under the name the journey details view model calls. */
    suspend fun refresh(journey: Journey): Result<Journey> = refreshJourney(journey)
}
