/*
 * Binds the _destLocId field of one SettingsHolder as a mutable property reference that reads and
 * writes it.
 */
package talnolor

import kotlin.jvm.internal.MutablePropertyReference0Impl

class DestLocIdPropertyReference(settingsHolder: SettingsHolder) : MutablePropertyReference0Impl(settingsHolder, SettingsHolder::class.java, "_destLocId", "get_destLocId()I", 0) {
    override fun get(): Any? = (receiver as SettingsHolder)._destLocId
    /**
     * Any Number is accepted and toInt truncates it, so 2.9 stores 2.
     */
    override fun set(value: Any?) { (receiver as SettingsHolder)._destLocId = (value as Number).toInt() }
}
