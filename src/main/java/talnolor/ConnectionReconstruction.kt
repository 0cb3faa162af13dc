/*
 * Rebuilds a Connection from a request by blocking on the connection data source and rethrowing
 * any failure. The string variant wraps the text as a reconCtx request, then runs a follow-up
 * coroutine on the result.
 */
package talnolor

import android.content.Context
import de.talnolor.utils.runBlockingCatchingInterruption
import kotlinx.coroutines.runBlocking

object ConnectionReconstruction {

    fun reconstruct(context: Context, requestParams: ConnectionRequest2): Connection {
        return runBlockingCatchingInterruption {
            HciConnectionDataSource(context).requestConnection(requestParams, false, null)
        }.getOrThrow()
    }

    fun reconstructFromString(context: Context, reconstructionString: String): Connection = reconstruct(context, ConnectionRequest2(reconCtx = reconstructionString)).also {
        // Any failure of the follow-up step is swallowed, so the connection is returned either
        // way.
        runCatching {
            runBlocking {
                ReconstructConnectionCoroutine2(context, it)()
            }
        }
    }
}
