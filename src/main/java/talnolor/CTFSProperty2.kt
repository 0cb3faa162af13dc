/*
 * Exposes a request's cTFS value as a mutable property reference; set accepts any Number and
 * stores it via toInt().
 */
package talnolor

import kotlin.jvm.internal.MutablePropertyReference0Impl

public class CTFSProperty2(request: BestPriceSearchRequest) : MutablePropertyReference0Impl(request, BestPriceSearchRequest::class.java, "_cTFS", "get_cTFS()I", 0) {
    override fun get(): Any? {
        return (receiver as BestPriceSearchRequest).cTFS
    }

    override fun set(value: Any?) {
        (receiver as BestPriceSearchRequest).cTFS = (value as Number).toInt()
    }
}
