/*
 * Property reference bound to one SearchOnTripResult that reads and writes its _sotCtxt.
 */
package talnolor

import kotlin.jvm.internal.MutablePropertyReference0Impl

internal class SotContextProperty4(ki: SearchOnTripResult) : MutablePropertyReference0Impl(
    ki,
    SearchOnTripResult::class.java,
    "_sotCtxt",
    "get_sotCtxt()Lde/talnolor/hci/model/HCISOTContext;",
    0
) {
    override fun get(): Any? {
        return (receiver as SearchOnTripResult)._sotCtxt
    }

    /**
     * A value that is not an HCISOTContext or null throws ClassCastException.
     */
    override fun set(value: Any?) {
        (receiver as SearchOnTripResult)._sotCtxt = value as HCISOTContext?
    }
}
