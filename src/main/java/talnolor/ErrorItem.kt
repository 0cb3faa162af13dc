package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** An error the sales platform names in its error answer. */
@Serializable
@SerialName("de.talnolor.spf.service.ErrorItem")
data class ErrorItem(val message: String? = null)
