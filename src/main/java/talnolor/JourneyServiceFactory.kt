package talnolor

import android.content.Context

// ApiClientFactory's journey service, apart from the factory until the client it creates
// (JourneyRequestHelper) compiles; callers still write ApiClientFactory.createLocationService(context).

/**
 * Creates the journey service (journey details, positions and matches)
 */
fun ApiClientFactory.createLocationService(context: Context): JourneyRequestHelper {
    val cfg = createConfiguration(context)
    return JourneyRequestHelper(cfg, createHttpClient())
}
