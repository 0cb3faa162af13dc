/*
 * Exposes the `_bfAndroidEnd` string of one AndroidEndSettings instance as a mutable property
 * reference, reading and writing it through the stored receiver.
 */
package talnolor

import kotlin.jvm.internal.MutablePropertyReference0Impl

class AndroidEndPropertyRef(settings: AndroidEndSettings) :
    MutablePropertyReference0Impl(settings, AndroidEndSettings::class.java, "_bfAndroidEnd", "get_bfAndroidEnd()Ljava/lang/String;", 0) {
    override fun get() = (receiver as AndroidEndSettings)._bfAndroidEnd
    override fun set(value: Any?) {
        (receiver as AndroidEndSettings)._bfAndroidEnd = value as String?
    }
}
