package talnolor

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

/**
 * The mobility map's request for the locations of its visible features (of another version: no
 * file tells what it asks the server). It keeps the last area asked for; its results stay empty.
 */
class MobilityMapRequester {
    private val _results = MutableLiveData<List<Location>>(emptyList())
    val results: LiveData<List<Location>> = _results
    var lastRequest: Pair<Int, List<GeoPoint>>? = null

    fun request(context: Context, state: MobilityMapState, zoomLevel: Int, bounds: List<GeoPoint>) {
        lastRequest = zoomLevel to bounds
    }
}
