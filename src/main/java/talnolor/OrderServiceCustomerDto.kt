/*
 * Customer record exchanged as JSON under a fixed serial name; fields defaulting to null may be
 * absent when decoding.
 */
package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject

@Serializable
@SerialName("de.talnolor.spf.service.OrderServiceCustomerDto")
data class OrderServiceCustomerDto(
    val uuid: String,
    val email: String,
    val languagePreferences: List<JsonObject>? = null,
    val customerNumber: String,
    val firstName: String,
    val lastName: String,
    val title: String? = null,
    val gender: String? = null,
    val dateOfBirth: String? = null,
    val deliveryAddress: JsonObject? = null,
    val billingAddress: JsonObject? = null,
    val salutation: String? = null,
    val company: String? = null,
    val phone: String? = null,
    val fax: String? = null,
    val unregistered: Boolean? = null
)
