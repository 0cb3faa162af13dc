/*
 * Shows each camera event as text in the given view, listing the config name, center, zoom,
 * bearing, tilt and bounds on separate lines, and replacing the text on every change.
 */
package talnolor

import android.widget.TextView

import de.talnolor.maps.events.CameraEvent

class CameraEventTextObserver(
    private val textView: TextView,
    private val configName: String
) : Observer2<CameraEvent> {
    override fun onChanged(cameraEvent: CameraEvent) {
        val center = cameraEvent.center
        val zoom = cameraEvent.zoom
        val bearing = cameraEvent.bearing
        val tilt = cameraEvent.tilt
        val bounds = cameraEvent.bounds

        // Bounds stay null when the event has none, so the text then reads "Bounds= null".
        var boundsString: String? = null
        bounds?.let { boundsString = it.joinToString() }

        var textViewString =
            "ConfigName= $configName\nCenter= $center\nZoom= $zoom\tBearing= $bearing\tTilt= $tilt\nBounds= $boundsString"
        textView.text = textViewString
    }
}
