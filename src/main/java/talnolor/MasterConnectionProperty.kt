package talnolor

import kotlin.jvm.internal.MutablePropertyReference0Impl

/**
 * Property reference to HciContext.masterCon, bound to the given receiver.
 */
class MasterConnectionProperty(hciContext: HciContext) : MutablePropertyReference0Impl(
    hciContext,
    HciContext::class.java,
    "_masterCon",
    "get_masterCon()Ljava/lang/String;",
    0
) {

    override fun get(): Any? = (receiver as HciContext).masterCon

    /**
     * Values that are not a String or null throw ClassCastException.
     */
    override fun set(value: Any?) {
        (receiver as HciContext).masterCon = value as String?
    }
}
