package talnolor

import android.os.Bundle
import de.talnolor.maps.marker.MapMarker
import de.talnolor.positioning.BearingProvider

/**
 * [owner] is the [IconPickerCallbackAdapter] for results and the
 * [LiveNavigationMapScreen] for bearing updates.
 */
class InitialsResultListener(val owner: Any) : BundleResultListener, BearingProvider.BearingChangeListener {
    /**
     * Passes the initials from [result], if present, to the icon callback
     * and then calls onIconCleared.
     *
     * @param result The data provided with the result
     * @param requestKey key of the result
     */
    override fun onResult(result: Bundle, requestKey: String?) {
        val initials: String? = result.getString("TakeMeThereInitialsEditScreen.initials")
        // Throws ClassCastException if owner is not an IconPickerCallbackAdapter or its callback
        // is not an IconSelectorCallback.
        val iconSelectorCallback : IconSelector.IconSelectorCallback = (owner as IconPickerCallbackAdapter).callback as IconSelector.IconSelectorCallback
        if (initials != null) {
            iconSelectorCallback.onIconLoaded(IconSelector.IconWrapper(initials = initials))
        }

        // Runs on every result, both after onIconLoaded and when no initials were returned.
        iconSelectorCallback.onIconCleared()
    }

    override fun onBearingChanged(bearing: Float, accuracy: Float) {
        // Throws ClassCastException if owner is not a LiveNavigationMapScreen.
        val h0:MapMarker = (owner as LiveNavigationMapScreen).currentPositionMarker
        // Kotlin % keeps the sign, so 370 becomes 10 while -30 stays -30.
        h0.setRotation(bearing % 360)
    }
}
