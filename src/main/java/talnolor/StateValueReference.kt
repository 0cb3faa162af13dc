/*
 * Property reference whose get casts the bound receiver to uqb and returns its getValue result.
 */
package talnolor

import kotlin.jvm.internal.PropertyReference0Impl

class StateValueReference(receiver: Any?, owner: Class<*>, name: String, signature: String, flags: Int) :
    PropertyReference0Impl(receiver, owner, name, signature, flags) {
    public override fun get(): Any? {
        return (this.receiver as uqb).getValue()
    }
}
