/*
 * Holds the request parameters for editing via stops as live data, starting from
 * SearchRequestFactory.params. Each edit reads the current value, builds a changed copy and stores
 * it back. Two derived flags tell whether a via row can be removed or added.
 */
package talnolor

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map

class RequestParamsViewModel2(application: Application) :
    BaseViewModel(application) {

    val mutableRequestParams: MutableLiveData<NavigationConfig> =
        MutableLiveData(SearchRequestFactory.params)

    /**
     * This is the same object as mutableRequestParams, under a second name.
     */
    val requestParams: MutableLiveData<NavigationConfig> = mutableRequestParams

    // Removing is possible while more than one via row is left; adding until the request's via limit.
    val previousEnabled =
        requestParams.map { it.vias.size > 1 }
    val nextEnabled =
        requestParams.map { it.vias.size < it.maxViaCount }

    /** Adds an empty via row after the last one. */
    fun addVia() {
        val request = mutableRequestParams.value

        // Every edit is skipped while no params are set.
        if (request != null) {
            mutableRequestParams.value = request.copy(vias = request.vias + Location())
        }
    }

    fun removeVia(index: Int) {
        val request = mutableRequestParams.value

        if (request != null) {
            // A negative index selects the last via
            val newIndex = if (index < 0) request.vias.lastIndex else index
            // For example, index -1 with three vias passes index 2 to withVia with a null
            // location.
            mutableRequestParams.value = request.withVia(newIndex, null)
        }
    }

    fun updateValueAt(index: Int, newValue: Int) {
        val request = mutableRequestParams.value

        if (request != null) {
            // Replaces only the duration at the index; an index outside the list changes nothing.
            val series = request.viaDurations.mapIndexed { curIndex, oldValue ->
                if (curIndex == index) newValue else oldValue
            }

            // Unlike addVia and removeVia, this posts the value, so observers see it later rather
            // than at once.
            this.postParams(ConnectionRequest2.Builder(request).apply { viaDurations = series }.build())
        }
    }

    fun postParams(requestParams: NavigationConfig) {
        mutableRequestParams.postValue(requestParams)
    }

    companion object {

        fun isValidLocation(location: Location?): Boolean {
            if (location == null) return false
            return location.name?.length ?: 0 > 0
        }
    }
}
