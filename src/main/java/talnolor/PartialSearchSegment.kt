package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The serial name is the key used to pick this class in polymorphic serialization, so it must stay
 * unchanged.
 */
@SerialName("de.talnolor.hci.model.HCIPartialSearchSegment")
@Serializable
class PartialSearchSegment {
    /**
     * Start of the stretch
     */
    lateinit var beginLoc: HciLocation
    /**
     * End of the stretch
     */
    lateinit var endLoc: HciLocation
    /**
     * Start date of the stretch
     */
    var beginDate: String? = null
    /**
     * Nullable like the other optional fields, so an absent value stays null rather than becoming
     * zero.
     */
    var beginSupplChgTime: Int? = null
    /**
     * Start time of the stretch
     */
    var beginTime: String? = null
    /**
     * End date of the stretch
     */
    var endDate: String? = null
    var endSupplChgTime: Int? = null
    /**
     * End time of the stretch
     */
    var endTime: String? = null
}
