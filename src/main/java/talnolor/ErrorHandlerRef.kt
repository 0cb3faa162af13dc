package talnolor

import kotlin.jvm.internal.FunctionReferenceImpl

/** Function reference that forwards a [Throwable] to [ErrorReceiver.onError] of its bound receiver. */
class ErrorHandlerRef(
    arity: Int,
    boundReceiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int
) : FunctionReferenceImpl(arity, boundReceiver, owner, name, signature, flags), (Throwable) -> Unit {
    /**
     * The bound receiver must be an ErrorReceiver, or this cast throws.
     */
    override fun invoke(error: Throwable) {
        (receiver as ErrorReceiver).onError(error)
    }
}
