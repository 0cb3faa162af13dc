package talnolor

import kotlin.jvm.internal.MutablePropertyReference0Impl

/**
 * The list structGraphNodeL of one HciCommon, as the property that HciExtensionDelegate resets when the active
 * HCI extension has no such list.
 */
class CmdHandlerSecond(common: HciCommon) : MutablePropertyReference0Impl(common, HciCommon::class.java, "structGraphNodeL", "getStructGraphNodeL()Ljava/util/List;", 0) {
    override fun get(): Any? = (boundReceiver as HciCommon).structGraphNodeL

    @Suppress("UNCHECKED_CAST")
    override fun set(value: Any?) {
        (boundReceiver as HciCommon).structGraphNodeL = value as List<StructGraphNode>
    }
}
