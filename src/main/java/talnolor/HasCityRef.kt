/*
 * Bound, mutable property reference to the _hasCity field of one HciTariffFare, read and written
 * through the reflection property API.
 */
package talnolor

import kotlin.jvm.internal.MutablePropertyReference0Impl

class HasCityRef (target : HciTariffFare) : MutablePropertyReference0Impl(
    target,
    HciTariffFare::class.java,
    "_hasCity",
    "get_hasCity()Z",
    0
) {
    override fun get(): Any? {
        return (this.receiver as HciTariffFare)._hasCity

    }

    /**
     * A value that is not a Boolean fails the cast, while null is stored as it is.
     */
    override fun set(value : Any?) {
        (this.receiver as HciTariffFare)._hasCity = value as Boolean?
    }
}
