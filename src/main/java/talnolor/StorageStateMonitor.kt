/*
 * Tracks whether device storage is fine by publishing true on storage-OK broadcasts and false on
 * storage-low ones, and reads the current state from the last sticky broadcast that matches the
 * same filter.
 */
package talnolor

import android.content.Context
import android.content.Intent
import android.content.IntentFilter

public class StorageStateMonitor(context: Context, executor: WorkTaskExecutor) :
    BroadcastLiveData<Any?>(context, executor) {
    override fun createFilter(): IntentFilter {
        val intentFilter = IntentFilter()
        intentFilter.addAction(Intent.ACTION_DEVICE_STORAGE_OK)
        intentFilter.addAction(Intent.ACTION_DEVICE_STORAGE_LOW)
        return intentFilter
    }

    public override val isStorageOk: Any
        get() {
            // Registering a null receiver registers nothing and only returns the sticky intent.
            val intent = context.registerReceiver(null, this.createFilter())
            // Without a sticky broadcast or its action the storage counts as fine
            return intent == null || intent.action == null || (intent.action == Intent.ACTION_DEVICE_STORAGE_OK)
        }

    override fun handleIntent(intent: Intent) {
        // Intents without an action, and those with any other action, leave the value unchanged.
        if (intent.action == null) return
        Logger.get()
        when (intent.action) {
            Intent.ACTION_DEVICE_STORAGE_LOW -> setValue(false)
            Intent.ACTION_DEVICE_STORAGE_OK -> setValue(true)
            else -> {}
        }
    }
}
