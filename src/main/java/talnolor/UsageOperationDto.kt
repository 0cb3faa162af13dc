package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** The state of an operation sent for a usage (GET usage/{id}/operation/{operationId}), with the platform's message. */
@Serializable
@SerialName("de.talnolor.spf.service.UsageOperationDto")
data class UsageOperationDto(val state: OperationState? = null, val message: String? = null)

/** The states of an operation: NEW while the platform works on it, then ACCEPTED or FAILED. */
enum class OperationState { NEW, ACCEPTED, FAILED }

/** The answer to a sent operation: the id its state is asked under. */
@Serializable
@SerialName("de.talnolor.spf.service.OperationIdResponseDto")
data class OperationIdResponseDto(val operationId: String)
