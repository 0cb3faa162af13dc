/*
 * Serializable wrapper for an optional list of operation responses, which defaults to null.
 */
package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.spf.service.OperationsDto")
data class OperationsDto(val operations: List<OperationResponseDto>? = null)
