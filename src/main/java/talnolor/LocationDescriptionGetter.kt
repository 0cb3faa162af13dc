/*
 * A function object that returns a SmartLocation's description, typed as Any?.
 */
package talnolor

import de.talnolor.data.history.SmartLocation

class LocationDescriptionGetter : (SmartLocation) -> Any?{
    override fun invoke(location: SmartLocation): Any? {
        return location.description
    }
}
