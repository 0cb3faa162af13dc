/*
 * Mutable property reference that reads and writes the enabled flag of its bound receiver, casting
 * the receiver to PropertyReceiver on each access.
 */
package talnolor

import kotlin.jvm.internal.MutablePropertyReference0Impl

class ReceiverPropertyRef(boundReceiver: Any?, owner: Class<*>, name: String, signature: String, flags: Int) : MutablePropertyReference0Impl(boundReceiver, owner, name, signature, flags) {
    override fun get(): Any? = (receiver as PropertyReceiver).enabled

    /**
     * Null is stored as given, and a non-Boolean value throws ClassCastException.
     */
    override fun set(value: Any?) {
        (receiver as PropertyReceiver).enabled = value as Boolean?
    }
}
