/*
 * Opens the map screen on the first navigation stack that has both an action for its tag and a
 * loadable map config. It then returns that screen's view model, with pending nearby events
 * consumed and its selection reset, or null when no candidate qualifies.
 */
package talnolor

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import de.talnolor.app.menu.MoreScreenMap
import de.talnolor.app.menu.NavigationActionProvider
import de.talnolor.map.viewmodel.MapViewModel
import de.talnolor.utils.MoreScreenUtils

object MapViewModelLoader {

    fun findNavigationEntry(activityContext: FragmentActivity, tag: String, configKey: String): Pair<Any, Bundle>? {
        val navigationAction = NavigationActionProvider.getActionByTag(tag)
        // Both checks must pass; an action without a loadable config counts as no entry.
        return if (navigationAction != null && MapConfigLoader.canLoadConfig(activityContext, configKey)) {
            Pair(navigationAction, MapScreenFragment.MapScreenFactory.buildArguments(configKey))
        } else {
            null
        }
    }

    fun createMapViewModel(activityContext: FragmentActivity, talnolorViewNavigation: TalnolorViewNavigation): MapViewModel? {
        return createMapViewModelWithStack(activityContext, talnolorViewNavigation, "mobilitymap", 12)
    }

    fun createMapViewModelWithStack(activityContext: FragmentActivity, talnolorViewNavigation: TalnolorViewNavigation, overrideStack: String, defaultIndex: Int): MapViewModel? {
        var navigationEntry = findNavigationEntry(activityContext, overrideStack, "mobilitymap")
        if (navigationEntry == null) {
            navigationEntry = findNavigationEntry(activityContext, "livemap", "livemap")
        }
        // Example: createMapViewModel passes 12, and a livemap match keeps 12; only the more
        // fallback switches the index to 7.
        var index = defaultIndex
        if(navigationEntry == null && MoreScreenUtils.isScreenConfiguredInMoreScreen(MoreScreenMap)) {
            navigationEntry = findNavigationEntry(activityContext, "more", "mobilitymap")
            index = 7
        }
        if (navigationEntry == null) {
            return null
        }
        // The action is typed Any and fails with ClassCastException if it is not a
        // NavigationStack.
        val navigationStack = navigationEntry.first as NavigationStack
        talnolorViewNavigation.push(MapScreenFragment().also {
            it.arguments = navigationEntry.second
        }, navigationStack, index)
        // Reuses the bundle given to the fragment, so the view model and the screen share the same
        // arguments.
        val mapViewModel = MapViewModel.getOrCreate(activityContext, navigationEntry.second)
        mapViewModel.nearbyJourneyEvents.value?.consume()
        // resetSelection clears the selection, the selected map item and the flyout state.
        mapViewModel.resetSelection()
        return mapViewModel
    }

}
