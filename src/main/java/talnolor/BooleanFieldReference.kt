/*
 * Exposes HimMatchJourney's _isDepGeo flag as a mutable property reference that reads and writes
 * it on the bound receiver, which must be a HimMatchJourney.
 */
package talnolor

import kotlin.jvm.internal.MutablePropertyReference0Impl

internal class BooleanFieldReference(owner: Any?, ownerClass: Class<*>, name: String, signature: String, flags: Int) : MutablePropertyReference0Impl(owner, ownerClass, name, signature, flags) {
    override fun get(): Any? = (receiver as HimMatchJourney)._isDepGeo

    override fun set(value: Any?) {
        (receiver as HimMatchJourney)._isDepGeo = value as Boolean
    }
}
