/*
 * Mutable property reference that reads and writes _tixCheck directly on the bound TrfRequest.
 */
package talnolor

import kotlin.jvm.internal.MutablePropertyReference0Impl

class TixCheckPropertyRef(trfRequest: TrfRequest) :
    MutablePropertyReference0Impl(trfRequest, TrfRequest::class.java, "_tixCheck", "get_tixCheck()Z", 0) {
    override fun get(): Any? = (receiver as TrfRequest)._tixCheck

    /**
     * A non-Boolean value fails with ClassCastException.
     */
    override fun set(value: Any?) {
        (receiver as TrfRequest)._tixCheck = value as Boolean?
    }
}
