package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The serial name is fixed, so the class can be renamed or moved without changing the serialized
 * type name.
 */
@Serializable
@SerialName("de.talnolor.planner.TripPlannerConfiguration")
open class TripPlannerConfiguration(open var nextLocation: Int? = null, open var autoStartSearch: Boolean = false, open var offline: Boolean = false)
