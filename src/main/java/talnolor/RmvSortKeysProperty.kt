/*
 * Mutable property reference to the nullable String _getRmvSortKeysForDistributionChannel of a
 * TariffSearchRequest; set allows null, but any non-String value throws ClassCastException.
 */
package talnolor

import kotlin.jvm.internal.MutablePropertyReference0Impl

class RmvSortKeysProperty(receiver: TariffSearchRequest) : MutablePropertyReference0Impl(
    receiver,
    TariffSearchRequest::class.java,
    "_getRmvSortKeysForDistributionChannel",
    "get_getRmvSortKeysForDistributionChannel()Ljava/lang/String;",
    0
) {
    override fun get(): Any? = (receiver as TariffSearchRequest)._getRmvSortKeysForDistributionChannel
    override fun set(`value`: Any?) { (receiver as TariffSearchRequest)._getRmvSortKeysForDistributionChannel = `value` as String? }
}
