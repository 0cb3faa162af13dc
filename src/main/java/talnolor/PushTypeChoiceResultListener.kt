package talnolor

import android.os.Bundle

/**
 * Applies the push types chosen on the push type choice screen to the host's view model and refreshes the host.
 *
 * @param host The fragment
 */
class PushTypeChoiceResultListener(@JvmField val host: BaseFragment3) : Function2<String, Bundle, Unit> {
    override fun invoke(requestKey: String, bundle: Bundle) {
        val flagNamesSet: List<String>? = bundle.getStringArrayList("PushTypeChoiceScreen.activeFlags")
        // A bundle without this key leaves the subscription flags and save button unchanged.
        if (flagNamesSet != null) {
            val viewModel = host.getViewModel()
            // If the view model has no subscription the flags are dropped, but the save button
            // state is still refreshed.
            viewModel.subscription?.monitorFlags = flagNamesSet
            host.updateSaveButtonState()
        }
    }
}
