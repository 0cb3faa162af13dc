/*
 * Maps one positioning result to LiveData of a location and status pair. LOCATING posts a null
 * location with LOCATING status. SUCCESS with a position returns currentLocationLiveData's
 * LiveData instead. Any other status, or SUCCESS without a position, posts ERROR. A null result
 * yields LiveData that never receives a value.
 */
package talnolor

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import de.talnolor.positioning.GeoPositioning
import de.talnolor.positioning.PositionResult

class PositioningToStateMapper(val context: Context) :
    Function1<PositionResult<GeoPositioning>?, LiveData<ValuePair<Location, PositioningStatus>>> {
    override fun invoke(p1: PositionResult<GeoPositioning>?): LiveData<ValuePair<Location, PositioningStatus>> {
        // postValue delivers on the main thread later, so the value is not set yet when this
        // returns.
        val mutable = MutableLiveData<ValuePair<Location, PositioningStatus>>()
        if (p1 != null) {
            val status = p1.callback
            if (status == PositioningStatus.LOCATING) {
                mutable.postValue(
                    ValuePair(
                        null,
                        PositioningStatus.LOCATING
                    )
                )
            } else {
                if (status == PositioningStatus.SUCCESS) {
                    val result = p1.position
                    if (result != null)
                        return currentLocationLiveData(context, result)
                }
                mutable.postValue(
                    ValuePair(
                        null,
                        PositioningStatus.ERROR
                    )
                )
            }
        }
        return mutable
    }
}
