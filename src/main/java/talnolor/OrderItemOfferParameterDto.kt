package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A possible parameter for an order item
 *
 */
@Serializable
@SerialName("de.talnolor.spf.service.OrderItemOfferParameterDto")
data class OrderItemOfferParameterDto(
    /**
     * Key of this parameter.
     */
    val key: String? = null,

    /**
     * Name of this parameter.
     */
    val name: String? = null,

    /**
     * Description of this parameter.
     */
    val description: String? = null,

    /**
     * Type of this parameter.
     */
    val type: String? = null,

    /**
     * Default value of this parameter.
     */
    val defaultValue: String? = null
)
