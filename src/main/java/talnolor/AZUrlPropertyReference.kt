/*
 * Gives reflective get and set access to a SettingsStore's _aZUrl, casting the held receiver on
 * each call and the value to String?.
 */
package talnolor

import kotlin.jvm.internal.MutablePropertyReference0Impl

class AZUrlPropertyReference(receiver: SettingsStore) : MutablePropertyReference0Impl(receiver, SettingsStore::class.java, "_aZUrl", "get_aZUrl()Ljava/lang/String;", 0) {
    override operator fun get(): Any? {
        return (receiver as SettingsStore)._aZUrl
    }

    override fun set(value: Any?) {
        (receiver as SettingsStore)._aZUrl = value as String?
    }
}
