package talnolor

import android.content.Context
import kotlinx.coroutines.CoroutineScope

/** The station table request under the name the widgets give it. */
typealias StationTableRequestParams = TripRequestParams

/**
 * Loads one station board page for a background caller (the nearby departures widget) through
 * the cache file of the caller: the board, or the request's error thrown.
 */
class StationTableLoader(
    private val context: Context,
    private val params: TripRequestParams,
    private val cacheMode: CacheMode,
    private val cacheFilename: String,
    @Suppress("unused") private val tag: String?
) : suspend (CoroutineScope) -> EntryList {

    override suspend fun invoke(scope: CoroutineScope): EntryList =
        StationTableRepositoryFactory.create(context).fetchPage(params, cacheMode, cacheFilename).getOrThrow()
}
