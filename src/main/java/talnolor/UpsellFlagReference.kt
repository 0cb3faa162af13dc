/*
 * Mutable property reference to a fare's _isUpsell flag; get and set cast the bound receiver to
 * HciTariffFare.
 */
package talnolor

import kotlin.jvm.internal.MutablePropertyReference0Impl

class UpsellFlagReference(fare: HciTariffFare?) : MutablePropertyReference0Impl(fare, HciTariffFare::class.java, "_isUpsell", "get_isUpsell()Z", 0) {
    override fun get(): Any? {
        return (receiver as HciTariffFare)._isUpsell
    }

    override fun set(value: Any?) {
        (receiver as HciTariffFare)._isUpsell = value as Boolean?
    }
}
