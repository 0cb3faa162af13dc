package talnolor

import kotlin.jvm.internal.MutablePropertyReference0Impl

/**
 * Bound reference to HciContext.calcTime. set throws ClassCastException for any non-null value
 * that is not a String.
 */
class CalcTimeProperty(context: HciContext) : MutablePropertyReference0Impl(
    context,
    HciContext::class.java,
    "_calcTime",
    "get_calcTime()Ljava/lang/String;",
    0
) {
    override fun get(): Any? = (receiver as HciContext).calcTime

    override fun set(value: Any?) {
        (receiver as HciContext).calcTime = value as String?
    }
}
