package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** An entry of a parameter's enumValues (ParameterDto); no caller reads its members. */
@Serializable
@SerialName("de.talnolor.spf.service.EnumValueDto")
class EnumValueDto
