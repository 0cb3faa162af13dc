package talnolor

import kotlin.jvm.internal.MutablePropertyReference0Impl

/** Bound reference to the `_aZId` property of a [SettingsStore]. */
class AZIdProperty(store: SettingsStore) :
    MutablePropertyReference0Impl(store, SettingsStore::class.java, "_aZId", "get_aZId()Ljava/lang/String;", 0) {

    override fun get(): Any? {
        // The receiver is the store given to the constructor.
        return (receiver as SettingsStore)._aZId
    }

    /**
     * Any value other than a String or null throws ClassCastException.
     */
    override fun set(value: Any?) {
        (receiver as SettingsStore)._aZId = value as String?
    }
}
