/*
 * Loads a journey for a BaseAction through one JourneyClient built at construction. It prefers the
 * action's connection and otherwise falls back to its location with an optional date and the mode.
 */
package talnolor

import android.content.Context

class JourneyRepository2(val appContext: Context) {

    val journeyClient: JourneyClient = ApiClientFactory.run {
        JourneyClient(createConfiguration(appContext), createHttpClient())
    }

    suspend fun loadJourney(action: BaseAction): Result<JourneyResult> = runCatching {
        val connection = action.connection
        // A set connection wins, and location and dateTime are then ignored.
        if (connection != null) {
            journeyClient.requestByConnection(connection, action.mode)
        } else {
            val location = action.location ?: throw IllegalArgumentException("Either connection or location must be set.")

            journeyClient.requestByLocation(location, action.dateTime?.toDate(), action.mode)
        }
    }.also { result ->
        val throwable = result.exceptionOrNull()
        if (throwable != null) {
            // Errors ErrorPolicy deems unrecoverable propagate, while recoverable ones are printed
            // and returned as a failed Result.
            if (!ErrorPolicy.isRecoverable(throwable)) {
                throw throwable
            }
            throwable.printStackTrace()
        }
    }
}
