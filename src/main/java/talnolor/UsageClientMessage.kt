/*
 * Carries a usage message for kotlinx serialization under a fixed serial name. Every field has a
 * default, so missing keys decode to null or empty text, and textColor travels as a string.
 */
package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.spf.service.UsageClientMessage")
data class UsageClientMessage(
    val icon: String? = null,
    val text: String = "",
    @Serializable(with = ColorAsStringSerializer::class) val textColor: ColorValue? = null,
    val chipStyle: StatusStyle? = null,
    val description: String? = null,
    val descriptionTitle: String? = null,
    val descriptionButtonText: String? = null,
)
