/*
 * Pushes every value collected from requestData into SearchRequestFactory as a map update, for as
 * long as viewModelScope is active.
 */
package talnolor

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class ConnectionRequestViewModel : BaseConnectionViewModel() {

    @JvmField
    val requestFactory = SearchRequestFactory

    init {
        viewModelScope.launch {
            requestData.collect { value ->
                requestFactory.update(MapUpdateLambda(value))
            }
        }
    }
}
