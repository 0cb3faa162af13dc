package talnolor

import kotlin.jvm.internal.MutablePropertyReference0Impl

/**
 * A mutable property reference to PartialSearchResult.bfIOSTS, whose JVM getter returns int.
 */
class BfIOSTSProperty(
    receiver: PartialSearchResult
) : MutablePropertyReference0Impl(
    receiver,
    PartialSearchResult::class.java,
    "_bfIOSTS",
    "get_bfIOSTS()I",
    0
) {
    override fun get(): Any {
        return (receiver as PartialSearchResult).bfIOSTS
    }

    /**
     * Any Number is accepted and narrowed with toInt, so fractional parts are cut off.
     */
    override fun set(value: Any?) {
        (receiver as PartialSearchResult).bfIOSTS = (value as Number).toInt()
    }
}
