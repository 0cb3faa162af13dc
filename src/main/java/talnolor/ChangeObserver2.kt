/*
 * Hands a changed value to one of two screens, picked by mode. Mode 0 takes a Journey into a
 * JourneyDetailsScreen and its view model. Any other mode toggles the trip alarm section of a
 * SubscriptionsFragment.
 */
package talnolor

import androidx.lifecycle.Observer

internal class ChangeObserver2(private val target: TalnolorFragment, private val mode: Int) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        when (mode) {
            0 -> {

                val journey = value as Journey

                val screen = target as JourneyDetailsScreen

                screen.journey = journey

                val viewModel = screen.viewModel

                val journeyData = viewModel.journeyData

                // Only the first journey is taken over
                if (journeyData.value == null) {

                    journeyData.value = journey

                    // A journey without stops triggers loadDetails; a journey that already has
                    // stops needs no extra load.
                    if (journey.stops == null) {

                        viewModel.loadDetails()

                    }

                }

            }

            else -> {

                val screen = target as SubscriptionsFragment

                // Only a Boolean true passes true; null or any other value passes false.
                screen.toggleSection(value == true, screen.tripAlarmSection)

            }
        }
    }

}
