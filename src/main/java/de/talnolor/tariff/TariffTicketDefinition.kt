package de.talnolor.tariff

import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient
import talnolor.ConSection
import talnolor.TariffDisplay

/**
 * One ticket of a tariff as the tariff lists show it and its link sells it: its texts, its price
 * with prefix and suffix, the buy button's text (whether it is the default one), the product the
 * ticket shop sells (not serialized: a link carried on keeps its texts but no product), the
 * connection's reconstruction key, the part of the connection it is valid for and its filter
 * properties.
 */
@Serializable
data class TariffTicketDefinition(
    val name: String? = null,
    val description: String? = null,
    val details: String? = null,
    val iconName: String? = null,
    val price: String? = null,
    val priceSuffix: String? = null,
    val pricePrefix: String? = null,
    val buttonText: String? = null,
    @Transient val productData: TariffDisplay? = null,
    val reconstructionKey: String? = null,
    var startSection: ConSection? = null,
    val defaultButtonText: Boolean = false,
    val filterProperties: Map<String, List<String>?> = emptyMap(),
    val ticketReference: String? = null,
) {
    // The names the tariff views and the link read the values by.
    val nameText: String? get() = name
    val descriptionText: String? get() = description
    val detailsText: String? get() = details
    val priceText: String? get() = price
    val tariffProductData: TariffDisplay? get() = productData
    val isUsingDefaultButtonText: Boolean get() = defaultButtonText
    val filterValues: Map<String, List<String>?> get() = filterProperties
}
