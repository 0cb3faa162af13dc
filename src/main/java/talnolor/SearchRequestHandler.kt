/*
 * ScrollLoader for trip searches. Constructing it loads product filter options. Fetching a page
 * runs searchPage inside SearchControl.runner's controlled block, no request flow is exposed, and
 * validation always reports the search mode as impossible.
 */
package talnolor

import android.content.Context
import de.talnolor.utils.KernelResourceProvider

class SearchRequestHandler(context: Context) : ScrollLoader<TripRequestParams, TripResult> {

    init {

        // The created instance and the mask computed below are not kept, so these calls serve only
        // their side effects.
        KernelResourceProvider(context)
        FilterOptionsStore.load(
            context,
            FilterOptionsStore.ProductFilterUseCaseType.STB_OPTIONS,
            emptyList()
        ).combinedMask()

    }

    override fun requestFlow(): SearchState<TripRequestParams>? {
        return null
    }


    override suspend fun fetchPage(
        request: TripRequestParams,
        cacheMode: CacheMode,
        key: String,
    ): Result<Page<TripResult>> {
        // The cacheMode and key arguments are not used when fetching.
        return SearchControl.runner.controlled {
            searchPage(request)
        }
    }

    override fun validateRequest(request: TripRequestParams): RequestError {
        return RequestError(RequestError.ErrorCode.REQUEST_SEARCHMODE_IMPOSSIBLE, null, null)
    }


}
