/*
 * Serializable error payload that holds a list of error items.
 */
package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.spf.service.ErrorDto")
data class ErrorDto(val errors: List<ErrorItem>)
