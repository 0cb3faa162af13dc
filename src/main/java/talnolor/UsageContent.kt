package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** What a usage is of, as the sales platform names it (the vehicle); its value is what the booking screens show. */
@Serializable
@SerialName("de.talnolor.spf.service.UsageContent")
data class UsageContent(val value: String? = null)
