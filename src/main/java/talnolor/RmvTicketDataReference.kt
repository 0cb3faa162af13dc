/*
 * Exposes a TariffSearchRequest's _rmvTicketData as a mutable property reference that reads and
 * writes it on the bound request, casting written values to RmvTicketData?.
 */
package talnolor

import kotlin.jvm.internal.MutablePropertyReference0Impl

class RmvTicketDataReference(request: TariffSearchRequest) : MutablePropertyReference0Impl(
    request,
    TariffSearchRequest::class.java,
    "_rmvTicketData",
    "get_rmvTicketData()Lde/talnolor/hci/model/HCIRmvTicketData;",
    0
) {
    override fun get(): Any? = (receiver as TariffSearchRequest)._rmvTicketData

    override fun set(value: Any?) {
        (receiver as TariffSearchRequest)._rmvTicketData = value as RmvTicketData?
    }
}
