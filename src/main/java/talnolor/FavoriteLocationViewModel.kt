/*
 * Holds an editable copy of a location candidate for a favourite or quick access dialog, exposes
 * parts of it as LiveData, and saves it to History as a favourite. Every setter replaces the whole
 * copy in candidateState through copy(), so all mapped LiveData (alias, location, station filter,
 * dialog data) update from one source. addFavorite checks for duplicates and the quick access
 * limit. It then stores the copy, makes it the new baseline in candidate and fires a one-shot
 * navigation event; any rejection fires a text event instead.
 */
package talnolor

import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.map
import de.talnolor.app.MainConfig
import de.talnolor.common.R
import de.talnolor.data.history.History
import de.talnolor.data.history.SmartLocation
import de.talnolor.data.history.SmartLocationCandidate
import de.talnolor.data.history.SmartLocationCandidateImpl
import de.talnolor.data.history.getSmartLocationCandidate
import de.talnolor.utils.DateTimeUtils
import de.talnolor.utils.Text
import de.talnolor.utils.livedata.Event
import de.talnolor.utils.livedata.setEvent

internal open class FavoriteLocationViewModel(
    original: SmartLocationCandidate,
    private val quickAccess: Boolean = false
) : ViewModel() {
    /**
     * Baseline the edits are compared against; addFavorite replaces it after a successful save, so
     * a later unmarkFavorite refers to the saved location.
     */
    private var candidate: SmartLocationCandidate = original

    // Editable copy of the candidate
    private val candidateState = MutableLiveData(
        SmartLocationCandidateImpl(candidate)
    )
    val candidateData: LiveData<SmartLocationCandidateImpl> = candidateState
    val aliasData = candidateData.map { it.alias }
    val locationData = candidateData.map { it.location }
    val stateData = candidateData.map { it.location?.name }

    /**
     * Defaults to 0 when the key is missing, and with 0 stationFilter is always false.
     */
    val maxPreferredStations: Int =
        MainConfig.instance.rConfig.getInt("LOCATION_MAX_PREFERRED_STATIONS", 0)

    /**
     * Read once from the original location; isEditMode copies this initial value, so addFavorite
     * setting isFavorite later does not change isEditMode.
     */
    private var isFavorite = History.isFavorite(candidate.location)

    /**
     * Editing a location that is already a favourite; else the dialog adds one.
     */
    val isEditMode: Boolean = isFavorite

    /**
     * Only a quick access entry may pick its location; a favourite's location is the one it was
     * opened for.
     */
    val isNameEditable: Boolean = quickAccess

    val isQuickAccessVisible: Boolean = MainConfig.instance.isTakeMeThereEnabled
    val importContactEnabled: Boolean =
        quickAccess && MainConfig.instance.getBooleanValue("TAKEMETHERE_IMPORT_CONTACT_ENABLED", false)

    val dialogData = candidateData.map {
        getSmartLocationCandidate(
            it.location,
            it.preferredStations
        )
    }

    val showFavoriteDialog: Boolean =
        MainConfig.instance.getBoolean("FAVORITE_LOCATION_DIALOG", false)

    /**
     * True only when preferred stations are allowed, a location is chosen and it is not itself a
     * station: with a maximum of 3 and an address, true; with a station, false.
     */
    val stationFilter: LiveData<Boolean> = candidateData.map { smartLocation ->
        (maxPreferredStations > 0
                && smartLocation.location != null
                && smartLocation.location?.type != LocationType.STATION)
    }

    private val eventText: MutableLiveData<Event<Text>> = MutableLiveData()
    val eventTextData: LiveData<Event<Text>> = eventText

    private val navigationEvent: MutableLiveData<Event<Unit>> = MutableLiveData()
    val navigationEventData: LiveData<Event<Unit>> = navigationEvent


    /**
     * Runs after candidateState is initialised, so the copy exists. In quick access mode, a copy
     * without a timestamp gets one from setQuickAccess.
     */
    init {
        if (quickAccess) {
            if (candidateData.value?.isQuickAccess != true) {
                setQuickAccess(true)
            }
        }
    }

    fun addFavorite() {
        // Saves the edited copy, not the baseline; nothing happens if the state holds no value.
        val candidate = candidateState.value?.toSmartLocation() ?: return

        // prevent users from entering locations that are already favorites
        if (candidate.location != this.candidate.location) {
            // The duplicate check applies only when the location differs from the baseline, so
            // re-saving the same location is not rejected.
            if (History.isFavorite(candidate)) {
                eventText.setEvent(Text.FromResource(R.string.haf_location_favorite_duplicate_location))
                return
            }
        }


        val maxQuickAccessCount = MainConfig.instance.rConfig.getInt("TAKEMETHERE_MAX_ITEM_COUNT", 5)
        if (candidate.isQuickAccess) {
            val currentAdded = History.getQuickAccessLocationHistory().items.size
            if (currentAdded >= maxQuickAccessCount) {
                // At or over the limit, a save is rejected if the stored count already exceeds it
                // or if the baseline was not already a quick access favourite. With a limit of 5
                // and 5 stored, editing an existing quick access favourite passes, but adding a
                // new one is rejected.
                if (currentAdded > maxQuickAccessCount || !(this.candidate.isQuickAccess && isFavorite)) {
                    eventText.setEvent(
                        Text.FromPlurals(
                            R.plurals.haf_location_favorite_count_exceeded,
                            maxQuickAccessCount,
                            maxQuickAccessCount
                        )
                    )
                    return
                }
            }

        }

        // Runs before the baseline is replaced, so unmarkFavorite still removes the old location
        // and it does not stay a favourite beside the new one.
        if (candidate.location != this.candidate.location) {
            unmarkFavorite()
        }
        History.getLocationHistory().markAsFavorite(candidate, true)

        this.candidate = candidate
        isFavorite = true

        navigationEvent.setEvent()
    }

    /**
     * Unmarks the baseline's location, not the edited copy's, and returns null when the baseline
     * has no location.
     */
    fun unmarkFavorite(): SmartLocation? {
        val location = candidate.location ?: return null
        val smartLocation = SmartLocation(location)
        History.getLocationHistory().markAsFavorite(smartLocation, false)
        return smartLocation
    }

    fun setAlias(alias: String?) {
        // Skips the update when the alias is unchanged, so observers see no redundant emission.
        if (candidateState.value?.alias != alias) {
            candidateState.value = candidateState.value?.copy(
                alias = alias
            )
        }
    }

    fun updateFromSettings(value: IconSelector.IconWrapper) {
        candidateState.value = candidateState.value?.copy(
            iconKey = value.iconKey,
            bitmap = value.bitmap,
            initials = value.initials
        )
    }

    fun setLocation(location: Location?) {
        // use the main mast of the location if it has one
        val value = location?.mainMast ?: location
        // Preferred stations are cleared because they were chosen for the previous location.
        candidateState.value = candidateState.value?.copy(
            location = value,
            preferredStations = emptyList()
        )
    }

    fun setPreferredStations(stations: List<Location>) {
        candidateState.value = candidateState.value?.copy(preferredStations = stations)
    }

    fun setQuickAccess(value: Boolean) {
        // Switching on reuses the baseline's timestamp when it has one, so toggling off and on
        // again keeps the original time; switching off clears it.
        val timeStamp = if (value) {
            candidate.quickAccessTimestamp ?: DateTimeUtils.getCurrentTimeMillis()
        } else {
            null
        }
        candidateState.value = candidateState.value?.copy(
            quickAccessTimestamp = timeStamp
        )
    }

    class FavoriteLocationViewModelFactory(
        private val originalLocation: SmartLocationCandidate,
        private val quickAccess: Boolean
    ) : ViewModelProvider.Factory {
        /**
         * Without a bundle this falls back to the empty candidate and quickAccess false; both keys
         * are prefixed with NAME.
         */
        constructor(bundle: Bundle?) : this(
            bundle?.let { it.getSmartLocationCandidate("${NAME}.originalLocation") }
                ?: SmartLocationCandidate.empty,
            bundle?.getBoolean("${NAME}.quickAccess") ?: false
        )

        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // Boolean::class.java is the primitive boolean type, so getConstructor needs a public
            // (SmartLocationCandidate, boolean) constructor and throws NoSuchMethodException
            // otherwise.
            val constructor = modelClass.getConstructor(
                SmartLocationCandidate::class.java,
                Boolean::class.java
            )
            return constructor.newInstance(originalLocation, quickAccess)
        }

    }

    companion object {
        private const val NAME = "FavoriteLocationViewModel"
    }
}
