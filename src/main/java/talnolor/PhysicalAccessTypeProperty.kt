package talnolor

import kotlin.jvm.internal.MutablePropertyReference0Impl

/**
 * Property reference to the _paType field of a possibly null LocationMcpData receiver.
 */
class PhysicalAccessTypeProperty(data: LocationMcpData?) : MutablePropertyReference0Impl(
    data,
    LocationMcpData::class.java,
    "_paType",
    "get_paType()Lde/talnolor/hci/model/HCIMCPPhysicalAccessType;",
    0,
) {
    override fun get(): Any? = (receiver as LocationMcpData)._paType

    /**
     * A value that is not a PhysicalAccessType throws on the cast.
     */
    override fun set(value: Any?) {
        (receiver as LocationMcpData)._paType = value as PhysicalAccessType
    }
}
