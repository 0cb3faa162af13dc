package talnolor

import androidx.lifecycle.MutableLiveData
import de.talnolor.utils.livedata.Event

/**
 * The state of the new profile screen: the profile to save (the options screen's request), where its
 * options are described ([settings]), the request the screen closes with, and the screen's texts
 * and events.
 */
class NewRequestProfileViewModel(
    val profile: RequestProfile,
    val settings: ProfileItemRepository,
    val result: NavigationConfig,
) {
    var optionDescription: MutableLiveData<CharSequence>? = null
    var notSavedDescription: MutableLiveData<CharSequence>? = null

    /** A typed name that another profile has already. */
    val manuallySetOptions = MutableLiveData<Event<Boolean>>()

    /** The profile is saved: the screen closes. */
    val closeScreen = MutableLiveData<Event<NavigationConfig>>()
}

/** The context and the server's product filters by which a profile's options are described. */
class ProfileItemRepository(val context: android.content.Context, val productFilters: List<de.talnolor.data.ProductFilter>)
