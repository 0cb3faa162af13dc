/*
 * Exposes the _prc field of a TariffFareSet2 as a mutable property reference, read and written
 * directly by get and set.
 */
package talnolor

import kotlin.jvm.internal.MutablePropertyReference0Impl

class PrcPropertyReference(reiseplan: TariffFareSet2) : MutablePropertyReference0Impl(reiseplan,
    TariffFareSet2::class.java, "_prc", "get_prc()Ljava/lang/Integer;", 0) {
    override fun get() = (receiver as TariffFareSet2)._prc

    override fun set(value: Any?) {
        (receiver as TariffFareSet2)._prc = value as Int?
    }


}
