/*
 * Emits a LOCATING state with no location, looks up a name for the current position with its
 * accuracy in meters, then emits that result as SUCCESS.
 */
package talnolor

import android.content.Context
import de.talnolor.positioning.GeoPositioning
import de.talnolor.utils.LocationUtils

suspend fun ValueEmitter<ValuePair<ResolvedLocation?>>.reverseLookupNameLive(
    context: Context,
    positioning: GeoPositioning
) {
    emit(ValuePair(null, ResourceStatus.LOCATING))
    val reverseLookupResult = LocationReverseLookup.lookupLocation(
        context,
        positioning.point,
        LocationType.CURRENT_POS,
        LocationUtils.getAccuracyInMeters(positioning)
    )
    emit(ValuePair(reverseLookupResult, ResourceStatus.SUCCESS))
}
