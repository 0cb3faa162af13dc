/*
 * Wraps the _cMZE Int field of one AndroidEndSettings as a mutable property reference; set accepts
 * any Number and stores its toInt() value.
 */
package talnolor

import kotlin.jvm.internal.MutablePropertyReference0Impl

class CMZEProperty(settings: AndroidEndSettings) : MutablePropertyReference0Impl(settings, AndroidEndSettings::class.java, "_cMZE", "get_cMZE()I", 0) {
    override fun get(): Any? {
        return (receiver as AndroidEndSettings).`_cMZE`
    }

    override fun set(value: Any?) {
        (receiver as AndroidEndSettings).`_cMZE` = (value as Number).toInt()
    }
}
