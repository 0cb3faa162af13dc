/*
 * Click handler whose action is chosen by mode. In mode 0 it logs a close event for a map flyout
 * and closes the container flyout. In any other mode it opens a time picker on a push-interval
 * fragment.
 */
package talnolor

import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import de.talnolor.data.IntervalPushAbo
import de.talnolor.maps.flyout.BaseFlyoutProvider
import de.talnolor.maps.flyout.Flyout
import de.talnolor.tracking.Webbug
import java.util.Locale

class MapClickListener(val target: LifecycleOwner, val container: ViewGroup, val mode: Int
) : View.OnClickListener {


    override fun onClick(v: View?) {
        when (mode){

            0 -> {
                val provider = target as BaseFlyoutProvider
                // The type parameter is the provider's name lowercased under the default locale,
                // with '_' turned into '-', so MAP_STATION is logged as map-station.
                Webbug.trackEvent(
                    "mapflyout-close-pressed", *arrayOf(
                        Webbug.ParamPair(
                            "type", provider.lowerCaseName.lowercase(Locale.getDefault())
                                .replace('_', '-')
                        )
                    )
                )
                val flyout = container as Flyout
                flyout.close(false)
            }
            else -> {
                val fragment = target as PushIntervalFragment
                PushIntervalFragment.showTimePicker(
                    fragment,
                    container,
                    (fragment.getViewModel().subscription as? IntervalPushAbo)?.intervalEnd?.toFields(),
                    PushIntervalEndSetter()
                )
            }
        }
    }
}
