/*
 * Acts as a three-argument callback that unbinds the connection from its owner's context, and does
 * nothing when that context is null; the throwable and binding are ignored.
 */
package talnolor

import kotlin.coroutines.CoroutineContext

class ServiceUnbinder(val connection: ServiceConnector.Connection) :
    (Throwable, ServiceBinding, CoroutineContext) -> Unit {

    override fun invoke(e: Throwable, binding: ServiceBinding, coroutineContext: CoroutineContext) {

        val context = connection.owner.getContext()
        if (context != null) {
            context.unbindService(connection)
        }

    }
}
