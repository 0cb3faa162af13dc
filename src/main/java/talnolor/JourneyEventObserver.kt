package talnolor

import android.text.Spanned
import de.talnolor.map.viewmodel.MapLiveDataUtils
import de.talnolor.maps.events.JourneyGeoEvent

public class JourneyEventObserver(private val owner: Library, private val eventType: Int) : Observer<Any> {
    public override fun onChanged(o: Any) {
        // Type 0 expects a MapScreenFragment owner and JourneyGeoEvent values; any other type
        // expects a StationTableRequestFragment and Spanned values, else the casts throw.
        when (this.eventType) {
            0 -> {
                val event = o as JourneyGeoEvent
                MapLiveDataUtils.postEvent((this.owner as MapScreenFragment).getMapViewModel().geoEvents, event)
            }
            else -> {
                (this.owner as StationTableRequestFragment).dateTimeButton.text = o as Spanned
            }
        }
    }
}
