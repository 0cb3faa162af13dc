/*
 * Serializable order item offer that is generic over its request and offer property types, with
 * optional fields defaulting to null.
 */
package talnolor

import kotlinx.serialization.Serializable
import kotlinx.serialization.SerialName
import kotlinx.serialization.json.JsonObject

/**
 * TR and TO only type requestProperties and offerProperties, while requirements and shopProperties
 * stay untyped JSON objects.
 */
@Serializable
@SerialName("de.talnolor.spf.service.OrderItemOfferDto")
data class OrderItemOfferDto<TR: RequestProperties, TO: OfferProperties>(
    val id: String,
    val context: String,
    val flow: String,
    val name: String? = null,
    val description: String? = null,
    val product: String,
    val provider: String,
    val requirements: List<JsonObject>? = null,
    val price: Long,
    val estimatedPrice: Boolean? = null,
    val currency: String,
    val parameters: List<OrderItemOfferParameter>? = null,
    val offerId: String? = null,
    val offerProperties: TO? = null,
    val requestProperties: TR? = null,
    val merchant: String? = null,
    val shopProperties: JsonObject? = null,
)
