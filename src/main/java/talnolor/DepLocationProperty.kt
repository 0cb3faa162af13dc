/*
 * Exposes a GraphInputReference's `_depLoc` as a mutable property reference. Setting a non-null
 * value that is not an HCILocation throws ClassCastException.
 */
package talnolor

import kotlin.jvm.internal.MutablePropertyReference0Impl

class DepLocationProperty(graphInput: GraphInputReference) : MutablePropertyReference0Impl(graphInput, GraphInputReference::class.java, "_depLoc", "get_depLoc()Lde/talnolor/hci/model/HCILocation;", 0) {
    override fun get(): Any? =
        (this.receiver as GraphInputReference).`_depLoc`

    override fun set(value: Any?) {
        (this.receiver as GraphInputReference).`_depLoc` = value as HCILocation?
    }
}
