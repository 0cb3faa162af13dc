/*
 * Serializable operation record with a name and optional parameters that default to null.
 */
package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.spf.service.OperationDto")
data class OperationDto(
    val operation: String,
    val parameters: OperationParameters? = null
)
