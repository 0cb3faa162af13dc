/*
 * A predicate that returns the isLocationSearchEnabled flag of a MapConfiguration unchanged.
 */
package talnolor

import de.talnolor.maps.data.MapConfiguration

internal class LocationSearchEnabledPredicate : (MapConfiguration) -> Boolean {
    override fun invoke(mapConfig: MapConfiguration): Boolean = mapConfig.isLocationSearchEnabled
}
