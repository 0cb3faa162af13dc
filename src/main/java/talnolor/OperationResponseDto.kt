/*
 * Serializable operation response where every field may be absent: steps defaults to an empty
 * list, the others to null.
 */
package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.spf.service.OperationResponseDto")
data class OperationResponseDto(
    val operation: String? = null,
    val parameters: List<ParameterDto>? = null,
    val steps: List<String> = emptyList(),
    val style: ButtonStyle? = null,
    val data: OperationData? = null
)
