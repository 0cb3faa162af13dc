/*
 * Runs a block on a channel inside a coroutine scope, optionally tying the channel to that scope's
 * Job first.
 */
package talnolor

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job

class LaunchChannelJob(private val attachJob: Boolean, private val channel: ByteBufferChannel, private val block: suspend (ChannelScope) -> Unit, private val handler: CoroutineDispatcher?) {
    suspend fun CoroutineScope.run() {
        if (attachJob) {
            // The !! makes a scope whose context has no Job throw here whenever attachJob is true.
            channel.attachJob(coroutineContext.get(Job.Key)!!)
        }
        val scope = ChannelScope(this, channel)
        try {
            block(scope)
        } catch (th: Throwable) {
            // Only an unconfined or missing dispatcher closes the channel instead of rethrowing
            if (handler != Dispatchers.Unconfined && handler != null) {
                // Any other dispatcher rethrows here, so the channel is left open for the caller
                // to handle.
                throw th
            }
            channel.close(th)
        }
    }

}
