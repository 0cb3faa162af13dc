/*
 * When run, this disables the fragment's navigate action and then takes one of two paths. If the
 * fragment's arguments ask for the details action to act as back, it pops the navigator.
 * Otherwise, if the card holds a connection, it pushes an AboFragment whose Bundle carries that
 * connection, any request params, and a flag.
 */
package talnolor

import android.os.Bundle
import de.talnolor.utils.putRequestParams

class ConnectionDetailsOpener(
    @JvmField val fragment: NavigationDetailsFragment,
) : Runnable {
    override fun run() {
        val fragment = this.fragment
        val navigateAction = fragment.navigateAction
        // The action is disabled before either branch and is not re-enabled in this method.
        navigateAction.isEnabled = false
        if (fragment.requireArguments().getBoolean("de.talnolor.navigation.map.ARG_DETAILS_ACTION_AS_BACK")) {
            FragmentNavigator.getNavigator(fragment).pop()
        } else {
            val connection = fragment.card.connection
            val requestParams = fragment.card.navConfig
            // When the card has no connection, nothing is pushed.
            if (connection != null) {
                val navigator = FragmentNavigator.getNavigator(fragment)
                val requireActivity = fragment.requireActivity()
                val bundle = Bundle()
                writeConnection(bundle, requireActivity, "de.talnolor.arguments.details.connection", connection)
                if (requestParams != null) {
                    putRequestParams(bundle, "de.talnolor.arguments.details.requestParams", requestParams)
                }
                // The pushed fragment is told to treat its own map action as back.
                bundle.putBoolean("de.talnolor.arguments.details.mapActionAsBack", true)
                val detailsFragment = AboFragment()
                detailsFragment.arguments = bundle
                navigator.push(detailsFragment, null, 7)
            }
        }
    }
}
