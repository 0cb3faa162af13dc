/*
 * Exposes the fValDate field of one TariffTicket as a mutable property reference, reading and
 * writing it through the stored receiver.
 */
package talnolor

import kotlin.jvm.internal.MutablePropertyReference0Impl

class FValDateProperty(tariffTicket: TariffTicket) :
    MutablePropertyReference0Impl(tariffTicket, TariffTicket::class.java, "_fValDate", "get_fValDate()Ljava/lang/String;", 0) {
    override fun get(): Any? = (receiver as TariffTicket).fValDate
    override fun set(value: Any?) { (receiver as TariffTicket).fValDate = value as String? }
}
