package talnolor

import kotlin.jvm.internal.MutablePropertyReference0Impl

public class IntFieldReference(
    request: TripSearchRequest
) : MutablePropertyReference0Impl(request, TripSearchRequest::class.java, "_cMZE", "get_cMZE()I", 0) {
    /**
     * Reads and writes the _cMZE field of the receiving request directly; set accepts any Number
     * and truncates it to Int.
     */
    override fun get(): Any? = (receiver as TripSearchRequest).cMZE

    override fun set(value: Any?) {
        (receiver as TripSearchRequest).cMZE = (value as Number).toInt()
    }
}
