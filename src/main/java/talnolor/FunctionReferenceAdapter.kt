/*
 * One-argument function reference that calls resolve on its bound receiver; a receiver that is not
 * an Accessor throws ClassCastException.
 */
package talnolor

import kotlin.jvm.internal.FunctionReferenceImpl

class FunctionReferenceAdapter(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags),
    kotlin.jvm.functions.Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        return (receiver as Accessor).resolve(p1)
    }
}
