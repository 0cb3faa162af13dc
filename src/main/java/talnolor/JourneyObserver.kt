/*
 * Reacts to each emitted matching journey by replacing the top screen with a details screen for
 * that journey.
 */
package talnolor

import androidx.lifecycle.Observer

class JourneyObserver(private val fragment: TrainSearchOverviewFragment) : Observer<MatchingJourney> {
    override fun onChanged(journey: MatchingJourney) {
        // The setting defaults to true, so a missing value still opens details.
        if (AppSettings.instance.getBoolean("TRAINSEARCH_INSTANT_DETAILS", true)) {
            val details = journey.journey
            val navigation = FragmentNavigator.getNavigator(fragment)
            navigation.pop()
            val newInstance = JourneyDetailsScreen.newInstance(fragment.requireActivity(), details, null)
            navigation.insert(newInstance, 7)
        }
    }
}
