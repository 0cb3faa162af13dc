package talnolor

import kotlin.jvm.internal.MutablePropertyReference0Impl

/**
 * The list structGraphEdgeL of one HciCommon, as the property that HciExtensionDelegate resets when the active
 * HCI extension has no such list.
 */
class CmdHandlerFirst(common: HciCommon) : MutablePropertyReference0Impl(common, HciCommon::class.java, "structGraphEdgeL", "getStructGraphEdgeL()Ljava/util/List;", 0) {
    override fun get(): Any? = (boundReceiver as HciCommon).structGraphEdgeL

    @Suppress("UNCHECKED_CAST")
    override fun set(value: Any?) {
        (boundReceiver as HciCommon).structGraphEdgeL = value as List<StationOItem>
    }
}
