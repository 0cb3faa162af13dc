package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** The content a usage query displays: the booking it names (the end-of-usage map shows it). */
@Serializable
@SerialName("de.talnolor.spf.service.DisplayContentApi")
data class DisplayContentApi(val bookingId: String? = null, val bookingCode: String? = null)
