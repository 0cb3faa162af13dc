package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** One of the values an operation's enum parameter takes. */
@Serializable
@SerialName("de.talnolor.spf.service.EnumValueDto")
data class EnumValueDto(val value: String? = null)
