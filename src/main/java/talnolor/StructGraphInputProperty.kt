/*
 * Bound mutable property reference to a StructGraphInput's _input field, where get and set cast
 * the receiver and forward to it, and set also casts the value to GraphInputReference.
 */
package talnolor

import kotlin.jvm.internal.MutablePropertyReference0Impl

class StructGraphInputProperty(owner: StructGraphInput?) : MutablePropertyReference0Impl(
    owner,
    StructGraphInput::class.java,
    "_input",
    "get_input()Lde/talnolor/hci/model/HCIStructGraphInputReference;",
    0,
) {
    override fun get(): Any? {
        return (receiver as StructGraphInput)._input
    }

    override fun set(value: Any?) {
        (receiver as StructGraphInput)._input = value as GraphInputReference?
    }
}
