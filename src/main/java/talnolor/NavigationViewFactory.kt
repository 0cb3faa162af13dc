/*
 * Builds a new RequestResultHandler for the fragment on each call.
 */
package talnolor

class NavigationViewFactory(private val fragment: MapScreenFragment) : () -> RequestResultHandler {
    override fun invoke(): RequestResultHandler {
        val viewNavigation = TalnolorViewNavigationProvider.provideTalnolorViewNavigation(fragment)
        // requireActivity throws unless the fragment is attached to an activity, so call this only
        // while it is attached.
        val supportFragmentManager = fragment.requireActivity().supportFragmentManager
        val requestKey = fragment.requestKey
        return RequestResultHandler(fragment, viewNavigation, supportFragmentManager, requestKey)
    }
}
