/*
 * A view model that refreshes the push state in its own scope, allowing one refresh at a time.
 */
package talnolor

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

abstract class UpdateablePushViewModel(application: Application) : BaseViewModel(application) {

    val pushEnabled = MutableLiveData(false)

    /**
     * The same LiveData object as pushEnabled.
     */
    val pushEnabledState = pushEnabled

    var isUpdating = false

    abstract suspend fun loadPushState()

    fun update(isForce: Boolean) {
        viewModelScope.launch {
            // A call made while an earlier refresh is suspended in loadPushState returns without
            // loading.
            if (isUpdating) {
                return@launch
            }
            isUpdating = true

            // With isForce, pushEnabled is true only while loadPushState runs and is set to false
            // afterward.
            if (isForce) {
                pushEnabled.value = true
            }
            loadPushState()
            if (isForce) {
                pushEnabled.value = false
            }

            isUpdating = false
        }
    }

    abstract fun setDeviceId(deviceId: String)
}
