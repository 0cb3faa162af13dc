/*
 * Runs a location search for an entered name. Each inner request builds a LocationMatchRequest,
 * has the subclass create a SearchRequest for it, then starts it. RequestCallback turns the
 * outcome into posts to emptyMessage, searchResult and searchCompleted and into the loading flag.
 * The request field holds the running SearchRequest, which is what lets cancel stop its task.
 * Every post is skipped once the request is cancelled, but the loading flag is still reset.
 */
package talnolor

import android.content.Context
import de.talnolor.common.R
import de.talnolor.positioning.LocationPositioning
import de.talnolor.utils.ErrorMessageFormatter
import de.talnolor.utils.LocationUtils
import de.talnolor.utils.livedata.postEvent

/**
 * Common base class for location searches that request the locations matching an entered name.
 *
 * @param context A context.
 */
abstract class LocationSearchBase(
    context: Context,
    productClassMask: Int,
    searchOnEnter: Boolean,
    searchStops: Boolean,
    val sessionId: String,
    val requestId: String
) : BaseLocationSearch(
    context, productClassMask, 1, searchOnEnter, searchStops
) {

    /**
     * Items get mode, the match request gets searchMode, and showEmptyMessage decides whether an
     * empty answer posts a message.
     */
    abstract inner class LocationRequest2(
        val mode: LocationItem.Mode,
        val searchMode: Int,
        val showEmptyMessage: Boolean
    ) : Request() {

        /**
         * Null until onLocationFound creates the search, so a cancel before then stops only the
         * base request.
         */
        var request: SearchRequest? = null

        final override fun cancel(): Boolean {
            // The returned value comes from the base cancel alone; the running search task, if
            // any, is cancelled after it.
            val cancelled = super.cancel()
            request?.let { it.task.cancel() }
            return cancelled
        }

        final override fun onLocationFound(name: String, position: LocationPositioning?) {
            // notify observers about start of search
            setLoading(true)
            // clear message
            if (!isCancelled) {
                // Only the message is skipped when cancelled; the loading flag above is set either
                // way.
                emptyMessage.postValue(null)
            }

            // create search request for the entered name (as station if only stations are searched)
            val location = Location(name = name, type = LocationType.UNKNOWN)
            // With searchStops the copy is typed STATION; otherwise it keeps the UNKNOWN type of
            // the location built above.
            val locationType = if (searchStops) LocationType.STATION else location.type
            // Copies every constructor field of location and changes only the type; iosPayload is
            // copied on its own below.
            val searchLocation = Location(
                location.name,
                locationType,
                location.geoPoint,
                location.extId,
                location.provider,
                location.distance,
                location.remoteId,
                location.isToRefine,
                location.icon,
                location.productMask,
                location.accuracyInMeters,
                location.infoTexts,
                location.interAppUrl,
                location.websiteURL,
                location.dataGrids,
                location.messages,
                location.mainMast,
                location.isMapSelectable,
                location.tariff,
                location.extCont,
                location.description,
                location.contentStyle,
                location.mapDisplayMode,
                location.mapMarkerContentStyleTemplateId,
                location.isFavorable,
                location.hasDetails,
                location.products,
                location.childLocations,
                location.floorInfo,
                location.serviceAreaQuery
            )
            searchLocation.iosPayload = location.iosPayload
            // A null position gives a null point; its accuracy comes from LocationUtils.
            val request = LocationMatchRequest(
                searchLocation,
                sessionId,
                requestId,
                searchMode,
                position?.point,
                LocationUtils.getAccuracyInMeters(position)
            )
            // The request is stored and its listener set before start, so cancel can reach it and
            // every callback of the started search goes to RequestCallback.
            createRequest(request).also { this.request = it }.apply {
                setListener(RequestCallback())
                start()
            }
        }

        abstract fun createRequest(request: LocationMatchRequest): SearchRequest

        inner class RequestCallback : SearchCallback {
            override fun onError(error: RequestError) {
                // The error text is formatted even after a cancel; only its post is skipped.
                val errorStr = ErrorMessageFormatter.formatErrorForOutput(activity, error)
                if (!isCancelled) {
                    emptyMessage.postValue(errorStr)
                }
                setLoading(false)
            }

            override fun onResults(results: List<Location>) {
                val requestMode = mode

                // filter list: only stations if searchStops = true
                val limitedList = LimitedResultList<LocationItem>()
                // Counts only kept items, so indexes stay consecutive: with searchStops, results
                // of station, other, station become items 0 and 1.
                var count = 0
                for (loc in results) {
                    if (searchStops && loc.type != LocationType.STATION) {
                        continue
                    }

                    limitedList.add(LocationItem(loc, requestMode, count))
                    count++
                }

                // post results to LiveData
                if (!isCancelled) {
                    searchResult.postValue(limitedList)
                }

                // post empty message if locationList is empty and a message should be shown in that case
                var outputString: String? = null
                // Checks the unfiltered results, so when searchStops drops every item no empty
                // message appears; a null outputString clears any earlier message.
                if (showEmptyMessage && results.isEmpty()) {
                    outputString = activity.getString(R.string.haf_locationadapter_empty)
                }
                if (!isCancelled) {
                    emptyMessage.postValue(outputString)
                }
                setLoading(false)

                // notify observers if search completed
                if (requestMode == LocationItem.Mode.ONLINE && !isCancelled) {
                    // Only ONLINE requests signal completion; other modes just end loading.
                    searchCompleted.postEvent()
                }
            }

            /**
             * The loading flag is set here as well, not only when the search starts.
             */
            override fun onLoading() {
                setLoading(true)
            }

            /**
             * A cancelled search posts nothing and only clears the loading flag.
             */
            override fun onCancel() {
                setLoading(false)
            }
        }
    }
}
