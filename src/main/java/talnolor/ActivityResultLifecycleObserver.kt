/*
 * Links one result key in the registry to a lifecycle. On start it installs the callback and
 * contract and delivers any result that arrived while the owner was stopped. On stop it removes
 * the callback so later results are held, and on destroy it unregisters the key.
 */
package talnolor

import androidx.activity.result.ActivityResult
import androidx.core.os.BundleCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

class ActivityResultLifecycleObserver(
    private val owner: ResultRegistry,
    private val key: String,
    private val callback: ResultCallback<Any?>,
    private val contract: ResultContract<Any?, Any?>
) : LifecycleEventObserver {

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (Lifecycle.Event.ON_START == event) {
            owner.callbacks.put(
                key, ResultRegistry.CallbackAndContract(
                    contract,
                    callback
                )
            )
            // Pending results are already parsed, so they go to the callback as they are. Removing
            // the entry first keeps a later start from delivering the same result again.
            if (owner.pendingResults.containsKey(key)) {
                val parsedResult = owner.pendingResults.get(key)
                owner.pendingResults.remove(key)
                callback.onResult(parsedResult)
            }
            // Results restored from saved state are still raw, so they are parsed through the
            // contract before delivery.
            val parcelable: ActivityResult? =
                BundleCompat.getParcelable(owner.savedState, key, ActivityResult::class.java)
            if (parcelable != null) {
                owner.savedState.remove(key)
                callback.onResult(contract.parseResult(parcelable.resultCode, parcelable.data))
            }
        } else if (Lifecycle.Event.ON_STOP == event) {
            owner.callbacks.remove(key)
        } else if (Lifecycle.Event.ON_DESTROY == event) {
            owner.unregister(key)
        }
    }
}
