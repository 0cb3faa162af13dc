/*
 * Serializable nextbike usage record extending UsageBase with booking, customer, operation and
 * detailed-state fields, and every field is nullable with a null default except provider.
 */
package talnolor

import kotlinx.serialization.Required
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The serial name is the name this class is encoded under, for example as the type marker when
 * UsageBase values are serialized polymorphically.
 */
@Serializable
@SerialName("de.talnolor.spf.service.NextBikeDynamicUsageDto")
data class NextBikeDynamicUsageDto(
    override val content: UsageContent? = null,
    override val graphics: UsageGraphics? = null,
    override val maasTutorialUrl: String? = null,
    override val createdAt: String? = null,
    val modifiedAt: String? = null,
    override val orderId: String? = null,
    val bookingId: String? = null,
    val customerUid: String? = null,
    // Required: always read and written, even though it has a default
    @Required
    override val provider: String? = "nextbike",
    val operations: List<OperationDetail>? = null,
    val stateTimestamp: String? = null,
    override val state: UsageState? = null,
    val stateDetailed: UsageStateDetailed? = null,
    override val descriptor: Descriptor<ValueHolder>? = null,
    override val priceInformation: List<UsagePriceInformation>? = null,
) : UsageBase()
