package talnolor

import androidx.fragment.app.FragmentActivity

/**
 * Provides the booking view model from the activity's ViewModelStore, keyed by the fragment's
 * navigation stack tag, or "Booking" if there is none.
 */
class ActivityViewModelLazy(
    val fragment: BaseBookingFragment
) : Function0<BookingViewModel> {
    override fun invoke(): BookingViewModel {
        val activity: FragmentActivity = fragment.requireActivity()
        val factory = activity.defaultViewModelProviderFactory
        val store = activity.viewModelStore
        val extras = activity.defaultViewModelCreationExtras
        // Fragments without a navigation stack all share the view model keyed "Booking".
        val tag = fragment.viewNavigation?.navigationStack?.tag ?: "Booking"
        // Using the activity's store lets fragments that share a navigation stack tag share one
        // BookingViewModel, which outlives any single fragment.
        return xfd(store, factory, extras).a(BookingViewModel::class, tag)
    }
}
