/*
 * Exposes the _aZName field of a given SettingsStore as a mutable Kotlin property reference,
 * reading and writing it through the bound receiver.
 */
package talnolor

import kotlin.jvm.internal.MutablePropertyReference0Impl

class AZNamePropertyRef(store: SettingsStore) : MutablePropertyReference0Impl(store, SettingsStore::class.java, "_aZName", "get_aZName()Ljava/lang/String;", 0) {
    override fun get(): Any? {
        return (receiver as SettingsStore)._aZName
    }

    override fun set(value: Any?) {
        (receiver as SettingsStore)._aZName = value as String?
    }
}
