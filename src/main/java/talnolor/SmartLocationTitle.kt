/*
 * Maps a SmartLocation to its title, or empty string when null.
 */
package talnolor

import de.talnolor.data.history.SmartLocation

class SmartLocationTitle : Function1<SmartLocation, String> {
    override fun invoke(location: SmartLocation): String {
        return location.title.orEmpty()
    }
}
