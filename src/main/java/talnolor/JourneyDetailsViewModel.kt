/*
 * Holds the shown journey, its image, a loading flag and one-shot error events as LiveData for the
 * journey details screen. The screen seeds the journey through journeyData; refreshJourney,
 * loadDetails and refresh all re-request that journey from JourneyDetailsProvider through the
 * shared refreshRunner. On success, the image from the journey's first URL is loaded before the
 * new journey is published; on failure, the old journey stays and an error event is emitted.
 */
package talnolor

import android.app.Application
import android.graphics.Bitmap
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import de.talnolor.utils.concurrency.ControlledRunner
import de.talnolor.utils.livedata.Event
import de.talnolor.utils.livedata.multiMapLiveData
import de.talnolor.utils.livedata.setEvent
import kotlinx.coroutines.launch

/**
 * ViewModel for journey details.
 */
class JourneyDetailsViewModel(application: Application) : BaseViewModel(application) {
    private val mutableJourney = MutableLiveData<Journey2?>(null)
    val journey: LiveData<Journey2?> = mutableJourney

    /** The shown journey, which the screen seeds from its arguments. */
    val journeyData: MutableLiveData<Journey2?> get() = mutableJourney

    private val mutableImage = MutableLiveData<Bitmap?>(null)
    val image: LiveData<Bitmap?> = mutableImage

    private val mutableError = MutableLiveData<Event<Throwable>>()
    val error: LiveData<Event<Throwable>> = mutableError

    private val mutableLoading = MutableLiveData(false)
    val loading: LiveData<Boolean> = mutableLoading

    val refreshing = journey.multiMapLiveData(loading, SuggestionNamePredicate())

    private val repository = JourneyDetailsProvider(application)
    private val refreshRunner = ControlledRunner<Unit>()

    fun refreshJourney() {
        // Without a seeded journey, nothing is loaded and loading is not touched.
        val oldJourney = journey.value ?: return
        viewModelScope.launch {
            refreshRunner.cancelPreviousThenRun {
                mutableLoading.value = true
                val result = repository.refresh(oldJourney)

                // On failure, only the error event is set; the journey and image keep their
                // previous values.
                result.exceptionOrNull()?.let { throwable ->
                    mutableError.setEvent(throwable)
                } ?: run {
                    val newJourney = result.getOrThrow()
                    // The image is set before the journey, so observers of journey already find
                    // the matching image.
                    mutableImage.value = loadJourneyImage(newJourney)
                    mutableJourney.value = newJourney
                }
                // Reached after both the success and failure branches, ending the loading state.
                mutableLoading.value = false
            }
        }
    }

    /** Loads the details (the stops) of the seeded journey: [refreshJourney] under the screen's name. */
    fun loadDetails() = refreshJourney()

    /** [refreshJourney] under the name the stop list's pull to refresh (SwipeRefreshListener) calls. */
    fun refresh() = refreshJourney()

    /**
     * Uses only the first image URL and yields null when there is none or the fetch fails.
     */
    private suspend fun loadJourneyImage(journey: Journey2): Bitmap? {
        val firstImageUrl = journey.imageUrls.firstOrNull() ?: return null
        return ImageFetcher.fetchBitmap(firstImageUrl, ImageCachePolicy.Mode.MUST_REVALIDATE, -1, -1).getOrNull()
    }
}
