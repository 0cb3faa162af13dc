/*
 * A mutable property reference to the _date String of a GraphInputReference: get and set cast the
 * bound receiver and read or write that field.
 */
package talnolor

import kotlin.jvm.internal.MutablePropertyReference0Impl

class DateProperty2(owner: GraphInputReference) : MutablePropertyReference0Impl(
    owner,
    GraphInputReference::class.java,
    "_date",
    "get_date()Ljava/lang/String;",
    0
) {
    override fun get(): Any? {
        return (receiver as GraphInputReference)._date
    }

    override fun set(value: Any?) {
        (receiver as GraphInputReference)._date = value as String?
    }
}
