/*
 * Branches on kind. For kind 0 it builds a journey subscription from the boarding fragment's
 * selected journey and its origin and destination indices. It then opens a channel choice screen
 * set up with that subscription. Any other kind hands the clicked view to the date picker helper's
 * onRadioChecked.
 */
package talnolor

import android.view.View

internal class SwitchingClickListener(
    val kind: Int,
    val data: Any
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            KIND_ABO_BOARDING_FRAGMENT_CLICK -> {
                val fragment = data as AboBoardingSelectionFragment
                val activity = fragment.requireActivity()
                ScreenNavigator.getNavigator(fragment)

                val journey = fragment.viewModel.selectedJourney.value
                val originIndex = fragment.viewModel.originIndex.value
                val destinationIndex = fragment.viewModel.destinationIndex.value

                // If the journey or either index is still null, the click does nothing and there
                // is no navigation.
                if (journey == null || originIndex == null || destinationIndex == null) {
                    return
                }

                val aboData = PushAboFactory.createJourneyAbo(
                    activity,
                    journey,
                    originIndex,
                    destinationIndex
                )

                val nextScreen = PushChannelChoiceScreen()
                // Arguments are set on the new screen before it is handed to the navigator, so the
                // screen already has them when shown.
                nextScreen.setSubscriptionArguments(
                    activity,
                    aboData,
                    true,
                    null,
                    true
                )
                val navigator2 = ScreenNavigator.getNavigator(fragment)
                navigator2.navigate(nextScreen, 7)
            }
            else -> {
                val iTFOPickerHelper = data as DatePickerDialogHelper
                iTFOPickerHelper.onRadioChecked(view)
                return
            }
        }
    }

    companion object {
        const val KIND_ABO_BOARDING_FRAGMENT_CLICK = 0
    }
}
