/*
 * Mutable property reference to one TrfRequest's tixList, reading and writing it through the
 * stored receiver.
 */
package talnolor

import kotlin.jvm.internal.MutablePropertyReference0Impl

class TixListPropertyRef(request: TrfRequest) : MutablePropertyReference0Impl(request, TrfRequest::class.java, "_tixList", "get_tixList()Ljava/util/List;", 0) {
    override fun get(): Any? {
        return (this.receiver as TrfRequest).tixList
    }

    /**
     * Null is stored as is; a value that is not a List throws ClassCastException.
     */
    override fun set(value: Any?) {
        (this.receiver as TrfRequest).tixList = value as List<String>?
    }
}
