package talnolor

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonNames

/**
 * External content
 */
@OptIn(ExperimentalSerializationApi::class)
@Serializable
@SerialName("de.talnolor.model.ExternalContent")
data class TariffSource(
    val content: Content? = null,
    // Also read from the shorter JSON key
    @JsonNames("contentAlt")
    val alternativeContent: List<Content?> = emptyList(),
    val text: String? = null,
    @JsonNames("textS")
    val shortText: String? = null,
    val iconName: String? = null,
    val provider: String? = null,
    val providerName: String? = null
)

/** The external content under the name the tariff and location models use. */
typealias ExtCont = TariffSource
