package talnolor

import android.os.Bundle

/** Arguments that a navigation by address (NavigationUtils.navigateToAddress) hands to the screen it opens. */
class NavigatorExtras(val arguments: Bundle) {
    companion object {
        /** No arguments beside the address. */
        @JvmStatic
        fun empty() = NavigatorExtras(Bundle())
    }
}
