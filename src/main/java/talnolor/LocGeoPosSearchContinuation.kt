/*
 * Runs a geo-position location search on the repository and returns its Result unchanged.
 */
package talnolor

import de.talnolor.data.request.location.HciLocationRepository

internal suspend fun locGeoPosSearchContinuation(
    repository: HciLocationRepository,
    request: TalnolorLocationGeoPosRequestParams
): Result<Any?> {
    return repository.locationGeoPosSearch(request)
}
