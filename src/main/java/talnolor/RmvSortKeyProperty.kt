/*
 * Mutable property reference bound to one TrfRequest, reading and writing its _rmvSortKey
 * directly.
 */
package talnolor

import kotlin.jvm.internal.MutablePropertyReference0Impl

class RmvSortKeyProperty(request: TrfRequest) :
    MutablePropertyReference0Impl(
        request,
        TrfRequest::class.java,
        "_rmvSortKey",
        "get_rmvSortKey()Ljava/lang/Integer;",
        0
    ) {
    override fun get(): Any? {
        return (receiver as TrfRequest)._rmvSortKey
    }

    /**
     * Null clears the key, and a non-null value that is not an Int fails the cast with
     * ClassCastException.
     */
    override fun set(value: Any?) {
        (receiver as TrfRequest)._rmvSortKey = value as Int?
    }
}
