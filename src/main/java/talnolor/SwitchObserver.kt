/*
 * Observer whose reaction is chosen by switchTo. With 0, it shows the emitted drawable on a
 * LocationView. With any other value, it reads a SmartLocation from a history item and hands the
 * widget fragment a trip request for now.
 */
package talnolor

import android.graphics.drawable.Drawable

import androidx.lifecycle.Observer

import de.talnolor.data.history.HistoryItem
import de.talnolor.data.history.SmartLocation
import de.talnolor.ui.view.LocationView
import de.talnolor.utils.DateTimeUtils
import de.talnolor.utils.ViewUtils

class SwitchObserver(val switchTo:Int, val container: Any): Observer<Any?> {

    override fun onChanged(it: Any?) {
        when (switchTo) {
            0 -> {
                // The casts assume the container and value match switchTo; a mismatch throws
                // ClassCastException.
                val drawable = it as Drawable?
                (container as LocationView).run {
                    locationIcon?.run {
                        if (drawable != null)
                            setImageDrawable(drawable)
                    }
                    // A null drawable hides the icon but leaves its previous image in place.
                    ViewUtils.setVisible(locationIcon, drawable != null)
                }
            }
            else -> {
                val smartLocation = (it as HistoryItem<*>).data as SmartLocation

                (container as WidgetSettingsFragment).updateWidgetAndFinish(
                    TripRequestParams(
                        smartLocation.location,
                        DateTimeUtils.nowAsSystemDateTime(),
                        true
                    )
                )
            }
        }
    }
}
