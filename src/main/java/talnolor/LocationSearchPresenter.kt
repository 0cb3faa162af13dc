package talnolor

import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import de.talnolor.data.history.SmartLocationCandidateImpl
import de.talnolor.utils.livedata.setEvent

/**
 * Opens the location search for a kids onboarding page and hands the picked place back to the
 * page's view model (its searchResultEvent). The search answers under a key made of idPrefix.
 * The search is opened without the current position, so no position is resolved and the
 * permission results need nothing.
 */
internal class LocationSearchPresenter(
    scope: LifecycleOwner,
    permissionRequest: ActivityResultLauncher<Array<String>>,
    viewNavigation: TalnolorViewNavigation,
    private val presenterViewModel: KidsOnboardingViewModel,
    idPrefix: String,
    distanceRestrictions: Fragment,
    childFragmentManager: FragmentManager
) {
    private val search = ResultDialogLauncher(scope, viewNavigation, childFragmentManager, "$idPrefix.location")

    fun bind() {
        search.registerListener(object : DialogLauncher.DialogListener {
            override fun onLocationSelected(index: Int, location: Location?) {
                if (location != null) {
                    presenterViewModel.searchResultEvent.setEvent(SmartLocationCandidateImpl(location = location))
                }
            }
        })
    }

    fun handleEvent(params: SearchInputParams) {
        search.show(params, null, -1)
    }

    /** Nothing waits for a permission: the search is opened without the current position. */
    fun onPermissionsResult(result: Map<String, Boolean>) {
    }
}
