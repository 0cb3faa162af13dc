package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The state of a usage (a booking) on the sales platform: booked, in use, paused, ended (with the
 * price known or not yet) or cancelled. A usage's operations move it from one to another.
 */
@Serializable
@SerialName("de.talnolor.spf.service.UsageState")
enum class UsageState { BOOKED, IN_USE, PAUSED, USAGE_ENDED, USAGE_ENDED_AND_PRICE_AVAILABLE, CANCELLED }
