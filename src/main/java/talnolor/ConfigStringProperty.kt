/*
 * get and set cast the receiver to RequestOptions and read or write its _cfgString directly; set
 * also casts the value to String?, so a non-String value throws ClassCastException.
 */
package talnolor

import kotlin.jvm.internal.MutablePropertyReference0Impl

// Bound mutable reference to RequestOptions._cfgString
class ConfigStringProperty(options: RequestOptions) : MutablePropertyReference0Impl(
    options,
    RequestOptions::class.java,
    "_cfgString",
    "get_cfgString()Ljava/lang/String;",
    0
) {

    override fun get(): Any? {
        return (receiver as RequestOptions)._cfgString
    }

    override fun set(value: Any?) {
        (receiver as RequestOptions)._cfgString = value as String?
    }
}
