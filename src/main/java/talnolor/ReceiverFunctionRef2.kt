/*
 * Bound function reference that calls update() on its receiver when invoked; the receiver must be
 * a LayoutHost or the cast throws.
 */
package talnolor

import kotlin.jvm.internal.FunctionReferenceImpl

class ReceiverFunctionRef2(arity: Int, receiver: Any?, owner: Class<*>, name: String, signature: String, flags: Int) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), Function0<Unit> {
    override fun invoke() {
        (receiver as LayoutHost).update()
    }

}
