package talnolor

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.map
import de.talnolor.data.history.History
import de.talnolor.data.history.SmartLocationCandidate
import de.talnolor.data.history.SmartLocationCandidateImpl
import de.talnolor.utils.DateTimeUtils
import de.talnolor.utils.livedata.Event
import de.talnolor.utils.livedata.setEvent

/**
 * The view model of a kids onboarding home or favourite page: the page's place (picked through
 * the location search) with its name, kept as a quick access favourite when the page is left.
 * The home page's name is fixed (its location hint).
 */
internal class KidsOnboardingViewModel(
    application: Application,
    private val page: KidsOnboardingPage.PageConfig
) : BaseViewModel(application), OnboardingStepViewModel {

    val avatar: LiveData<Avatar> = AvatarRepository.getInstance(application).selectedAvatar

    val name: MutableLiveData<CharSequence?> =
        MutableLiveData(if (page.isHomePage) application.getString(page.locationHintRes) else null)

    val openAvatarSelection: MutableLiveData<Boolean> = MutableLiveData(false)

    /** Asks the page's search presenter to open the location search. */
    val permissionEvent: MutableLiveData<Event<SearchInputParams>> = MutableLiveData()

    /** A place picked in the location search, handed back by the search presenter. */
    val searchResultEvent: MutableLiveData<Event<SmartLocationCandidate>> = MutableLiveData()

    private val candidate = MutableLiveData<SmartLocationCandidate?>()
    val locationCandidate: LiveData<SmartLocationCandidate?> = candidate

    val locationName: LiveData<String?> = candidate.map { it?.location?.name }

    private var pendingResult: SmartLocationCandidate? = null

    override fun canSave(): LiveData<Boolean> = candidate.map { it?.isComplete == true }

    fun searchHomeLocation() {
        permissionEvent.setEvent(SearchInputParams().apply {
            initialText = locationName.value
            showCurrentPosition = false
        })
    }

    /** Records the picked result; its place is taken once the search is complete. */
    fun onSearchResultClicked(result: SmartLocationCandidate) {
        pendingResult = result
    }

    fun getLocationAfterSearchComplete(result: SmartLocationCandidate) {
        if (pendingResult === result && result.location != null) {
            candidate.value = result
        }
        pendingResult = null
    }

    /** Keeps the page's place as a quick access favourite under the page's name. */
    fun onHomeLocationComplete() {
        val smartLocation = SmartLocationCandidateImpl(
            location = candidate.value?.location ?: return,
            alias = name.value?.toString(),
            quickAccessTimestamp = DateTimeUtils.getCurrentTimeMillis()
        ).toSmartLocation()
        History.getLocationHistory().markAsFavorite(smartLocation, true)
    }

    data class Factory(
        private val screen: OnboardingScreen,
        private val page: KidsOnboardingPage.PageConfig
    ) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T =
            KidsOnboardingViewModel(screen.requireActivity().application, page) as T
    }
}

/** The view model of the given owner, made by the factory on first use; each factory (equal ones alike) has its own. */
internal inline fun <reified T : ViewModel> ViewModelByFactory(owner: androidx.lifecycle.ViewModelStoreOwner, factory: ViewModelProvider.Factory): T =
    ViewModelProvider(owner, factory)["${T::class.java.name}:$factory", T::class.java]

/** The avatar's image. */
fun Avatar.toDrawable(context: android.content.Context): android.graphics.drawable.Drawable = icon
