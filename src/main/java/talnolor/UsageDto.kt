package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A usage (a booking) as the sales platform answers it by its id (GET usage/{id}): its provider,
 * its state with the platform's display of it, what it is of (the vehicle), its times (the usage's
 * time range), its price lines, images and the provider's tutorial.
 */
@Serializable
@SerialName("de.talnolor.spf.service.UsageDto")
data class UsageDto(
    val id: String? = null,
    val provider: String? = null,
    val state: UsageState? = null,
    val displayState: UsageClientMessage? = null,
    val createdAt: String? = null,
    val content: UsageContent? = null,
    val usage: Usage? = null,
    val priceInformation: List<UsagePriceInformation>? = null,
    val graphics: UsageGraphics? = null,
    val maasTutorialUrl: String? = null,
)

/** A usage's images: the provider's icon and the picture of what is used, each a URL or a drawable's name. */
@Serializable
@SerialName("de.talnolor.spf.service.UsageGraphics")
data class UsageGraphics(val icon: String? = null, val image: String? = null)

/** The booking actions' name for the usage they act on. */
typealias UsageBase = UsageDto
