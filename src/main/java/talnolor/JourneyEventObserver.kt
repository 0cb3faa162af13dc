/*
 * Observer whose eventType picks its action. Type 0 posts a JourneyGeoEvent to the map fragment's
 * geoEvents, and any other type shows the Spanned value on the date-time button, skipped when that
 * button is null. The owner must be the matching fragment type, or the cast throws.
 */
package talnolor

import android.text.Spanned
import androidx.lifecycle.Observer
import de.talnolor.map.viewmodel.MapLiveDataUtils
import de.talnolor.maps.events.JourneyGeoEvent

public class JourneyEventObserver<T : Any>(private val owner: TalnolorFragment, private val eventType: Int) : Observer<T> {
    public override fun onChanged(o: T) {
        when (this.eventType) {
            0 -> {
                val event = o as JourneyGeoEvent
                MapLiveDataUtils.postEvent((this.owner as MapScreenFragment).mapViewModel.geoEvents, event)
            }
            else -> {
                (this.owner as StationTableRequestFragment).dateTimeButton?.setText(o as Spanned)
            }
        }
    }
}
