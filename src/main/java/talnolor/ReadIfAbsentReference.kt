/*
 * Provides the required-and-nullable element check as a function reference object that writes its
 * result into the bound receiver's hasValue and also returns it.
 */
package talnolor

import kotlinx.serialization.descriptors.SerialDescriptor
import kotlin.jvm.internal.FunctionReferenceImpl

class ReadIfAbsentReference(arity: Int, receiver: Any?, owner : Class<*>?, name: String, signature: String, flags: Int) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), Function2<SerialDescriptor, Int, Boolean> {
    /**
     * The receiver must be an OptionalFieldReader. p2 indexes an element of p1, and a non-optional
     * element with a nullable descriptor yields true.
     */
    override fun invoke(p1: SerialDescriptor, p2: Int): Boolean {
        (receiver as OptionalFieldReader).hasValue = !p1.isElementOptional(p2) && p1.getElementDescriptor(p2).isNullable
        return (receiver as OptionalFieldReader).hasValue
    }

}
