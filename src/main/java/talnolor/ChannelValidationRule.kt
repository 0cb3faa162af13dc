/*
 * Exposes the channel property of a ReiseplanStorageData as a mutable property reference; set
 * casts its argument to String?, so any other non-null type throws.
 */
package talnolor

import kotlin.jvm.internal.MutablePropertyReference0Impl

class ChannelValidationRule(reiseplan: ReiseplanStorageData) : MutablePropertyReference0Impl(reiseplan,
    ReiseplanStorageData::class.java, "_channel", "get_channel()Ljava/lang/String;", 0) {
    override fun get() = (receiver as ReiseplanStorageData).channel

    override fun set(value: Any?) {
        (receiver as ReiseplanStorageData).channel = value as String?
    }


}
