/*
 * A function reference that routes a call with a context, a connection and a continuation to
 * ConnectionActionHandler.perform.
 */
package talnolor

import android.content.Context
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.jvm.internal.FunctionReferenceImpl

class CoroutineCallReference(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags),
    Function3<Context, Connection, Continuation<*>, Any?> {

    override fun invoke(context: Context, connection: Connection, continuation: Continuation<*>): Any? {
        // The receiver must be a ConnectionActionHandler, or the cast throws.
        val handler = receiver as ConnectionActionHandler
        val result = handler.perform(context, ConnectionActionRequest(connection), continuation)
        // COROUTINE_SUSPENDED passes through so the caller suspends. Any other result becomes
        // Unit.
        return if (result === COROUTINE_SUSPENDED) result else Unit
    }
}
