/*
 * Exposes the _cntry property of a CountryHolder as a mutable property reference, reading and
 * writing the field directly on the cast receiver.
 */
package talnolor

import kotlin.jvm.internal.MutablePropertyReference0Impl

class CountryPropertyReference(receiver: CountryHolder) :
    MutablePropertyReference0Impl(receiver, CountryHolder::class.java, "_cntry", "get_cntry()Ljava/lang/String;", 0) {
    public override fun get(): Any? {
        return (receiver as CountryHolder)._cntry
    }

    /**
     * Only a String or null may be written; any other value fails the cast.
     */
    public override fun set(value: Any?) {
        (receiver as CountryHolder)._cntry = value as String?
    }
}
