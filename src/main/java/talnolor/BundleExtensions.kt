/*
 * Reads and writes Connection and Journey2 values under a bundle key through the activity's view
 * models and kotlinx serializers, delegating to bundleFlow or putWithRepository.
 */
package talnolor

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

fun Bundle.readConnection(
    activityContext: FragmentActivity?, key: String
): LiveData<Connection?> {
    // Without an activity or a view model owner, this returns LiveData already holding null.
    return activityContext?.let { activityContext ->
        activityViewModels(activityContext)?.let { viewModelStoreOwner ->
            bundleFlow(
                this, key, viewModelStoreOwner, Connection.serializer()
            )
        }
    } ?: MutableLiveData<Connection?>(null)
}

fun Bundle.writeConnection(activityContext: FragmentActivity, key: String, connection: Connection) {
    putWithRepository(
        this,
        key,
        activityViewModels(activityContext),
        connection,
        Connection.serializer()
    )
}

fun Bundle.writeJourney(activity: FragmentActivity, key: String, journey: Journey2) {
    putWithRepository(this, key, activityViewModels(activity), journey, Journey2.serializer())
}
