package talnolor

import android.os.Bundle
import androidx.lifecycle.Observer

/** The navigation details screen as the navigation service's connection hands it the session. */
class ReturnCallback(val fragment: NavigationDetailsFragment)

/** Shows the connection last put on the map (LastConnectionFlow's entry: its content's data is the connection). */
class ConnectionCallback(private val fragment: NavigationDetailsFragment) : Observer<MapContent?> {
    override fun onChanged(value: MapContent?) {
        (value?.content?.data as? Connection)?.let(fragment::setConnection)
    }
}

/**
 * The navigation screen's details action: back to the details screen it was opened from
 * (ARG_DETAILS_ACTION_AS_BACK, set by the banner when that screen shows the navigated
 * connection), else the navigated connection's details in ConnectionDetailsScreen2.
 */
class NavigateActionCallback(private val fragment: NavigationDetailsFragment) : Runnable {
    override fun run() {
        val navigation = FragmentNavigator.from(fragment)
        val connection = fragment.getCard().trip
        if (fragment.requireArguments().getBoolean("de.talnolor.navigation.map.ARG_DETAILS_ACTION_AS_BACK") || connection == null) {
            navigation.navigateBack()
            return
        }
        val screen = ConnectionDetailsScreen2()
        screen.arguments = Bundle().apply { writeConnection(fragment.requireActivity(), "connection", connection) }
        navigation.navigate(screen, 7)
    }
}

/** Creates the navigation screen's map content, the card pager over the map (its first use creates it). */
class CardFactory(private val fragment: NavigationDetailsFragment, @Suppress("unused") private val kind: Int) : () -> CardNavigationMapContent {
    override fun invoke(): CardNavigationMapContent = CardNavigationMapContent(fragment.requireContext(), null)
}

/** The cards the items view model builds go to the screen's card pager (kind 0, the one the screen creates). */
class NavigationCallback(@Suppress("unused") private val kind: Int, private val fragment: NavigationDetailsFragment) : Observer<List<NavigationCard>> {
    override fun onChanged(value: List<NavigationCard>) {
        val card = fragment.getCard()
        card.cards = value
        card.setupPager()
    }
}
