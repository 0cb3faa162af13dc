/*
 * Describes a serializable parameter with its name, description, type, required flag and allowed
 * enum values.
 */
package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field defaults to null, so any key may be absent.
 */
@Serializable
@SerialName("de.talnolor.spf.service.ParameterDto")
data class ParameterDto(
    @SerialName("name") val name: String? = null,
    @SerialName("description") val description: String? = null,
    @SerialName("type") val type: String? = null,
    @SerialName("required") val required: Boolean? = null,
    @SerialName("enumValues") val enumValues: List<EnumValueDto>? = null,
)
