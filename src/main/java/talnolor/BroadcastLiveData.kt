package talnolor

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter

/**
 * Registers a broadcast receiver while active and hands every received intent to [handleIntent].
 */
abstract class BroadcastLiveData<T>(context: Context, taskExecutor: WorkTaskExecutor) :
        TaskLiveData<T>(context, taskExecutor) {

    /**
     * Every intent matching createFilter is passed straight to handleIntent on the receiving
     * thread.
     */
    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            handleIntent(intent)
        }
    }

    override fun onActive() {
        LogTags.get()
        // The receiver is registered only while the LiveData has active observers and unregistered
        // when it becomes inactive, so onActive and onInactive calls must stay paired.
        context.registerReceiver(receiver, createFilter())
    }

    override fun onInactive() {
        LogTags.get()
        context.unregisterReceiver(receiver)
    }

    /**
     * Get an IntentFilter with all actions the receiver is registered for
     * @return IntentFilter with all actions the receiver should receive
     */
    abstract fun createFilter(): IntentFilter

    /**
     * Handle the received broadcast Intent.
     */
    abstract fun handleIntent(intent: Intent)

}
