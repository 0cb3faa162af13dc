/*
 * Holds one usage record as a kotlinx-serializable value: every field is nullable and defaults to
 * null when its key is absent, except provider, which defaults to "ioki". Nine fields are exposed
 * through UsageBase getter overrides. The other six (modifiedAt, bookingId, customerUid,
 * operations, stateTimestamp and stateDetailed) are reached only through serialization, equals,
 * hashCode and toString. Those three methods cover the same fifteen fields in constructor order,
 * so instances behave like data-class values.
 */
package talnolor

import kotlinx.serialization.Required
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The serial name is the name kotlinx.serialization records for this class in its descriptor and
 * in polymorphic encoding, so renaming it changes what existing payloads must carry.
 */
@Serializable
@SerialName("de.talnolor.spf.service.IokiDynamicUsageDto")
class IokiDynamicUsageDto(
    private val content: IokiContent? = null,
    private val graphics: IokiGraphics? = null,
    private val maasTutorialUrl: String? = null,
    private val createdAt: String? = null,
    private val modifiedAt: String? = null,
    private val orderId: String? = null,
    private val bookingId: String? = null,
    private val customerUid: String? = null,
    // Must be present in the input and is always written out.
    @Required
    private val provider: String? = "ioki",
    private val operations: List<OperationDetail>? = null,
    private val stateTimestamp: String? = null,
    private val state: UsageState? = null,
    private val stateDetailed: UsageStateDetailed? = null,
    private val descriptor: Descriptor<BookingStateResponseProperties>? = null,
    private val priceInformation: List<UsagePriceInformation>? = null
) : UsageBase() {
    override fun getContent(): IokiContent? = content

    override fun getGraphics(): IokiGraphics? = graphics

    override fun getMaasTutorialUrl(): String? = maasTutorialUrl

    override fun getCreatedAt(): String? = createdAt

    override fun getOrderId(): String? = orderId

    override fun getProvider(): String? = provider

    override fun getDescriptor(): Descriptor<BookingStateResponseProperties>? = descriptor

    override fun getState(): UsageState? = state

    override fun getPriceInformation(): List<UsagePriceInformation>? = priceInformation

    /**
     * Compares all fifteen fields with ==, so a null matches only a null and lists compare element
     * by element.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // The class is not open, so this type check admits only exact IokiDynamicUsageDto
        // instances and keeps equals symmetric.
        if (other !is IokiDynamicUsageDto) return false

        if (content != other.content) return false
        if (graphics != other.graphics) return false
        if (maasTutorialUrl != other.maasTutorialUrl) return false
        if (createdAt != other.createdAt) return false
        if (modifiedAt != other.modifiedAt) return false
        if (orderId != other.orderId) return false
        if (bookingId != other.bookingId) return false
        if (customerUid != other.customerUid) return false
        if (provider != other.provider) return false
        if (operations != other.operations) return false
        if (stateTimestamp != other.stateTimestamp) return false
        if (state != other.state) return false
        if (stateDetailed != other.stateDetailed) return false
        if (descriptor != other.descriptor) return false
        if (priceInformation != other.priceInformation) return false

        return true
    }

    override fun hashCode(): Int {
        // This is a 31-multiplier fold over the same fields as equals, with null counting as 0 and
        // Int overflow wrapping, so equal objects always hash equally. For example, with only
        // provider set to "ioki", the result is "ioki".hashCode() times 31 to the sixth power,
        // because six fields follow provider.
        var result = content?.hashCode() ?: 0
        result = 31 * result + (graphics?.hashCode() ?: 0)
        result = 31 * result + (maasTutorialUrl?.hashCode() ?: 0)
        result = 31 * result + (createdAt?.hashCode() ?: 0)
        result = 31 * result + (modifiedAt?.hashCode() ?: 0)
        result = 31 * result + (orderId?.hashCode() ?: 0)
        result = 31 * result + (bookingId?.hashCode() ?: 0)
        result = 31 * result + (customerUid?.hashCode() ?: 0)
        result = 31 * result + (provider?.hashCode() ?: 0)
        result = 31 * result + (operations?.hashCode() ?: 0)
        result = 31 * result + (stateTimestamp?.hashCode() ?: 0)
        result = 31 * result + (state?.hashCode() ?: 0)
        result = 31 * result + (stateDetailed?.hashCode() ?: 0)
        result = 31 * result + (descriptor?.hashCode() ?: 0)
        result = 31 * result + (priceInformation?.hashCode() ?: 0)
        return result
    }

    /**
     * Prints every field, including the six that have no getter, in constructor order.
     */
    override fun toString(): String {
        return "IokiDynamicUsageDto(content=$content, graphics=$graphics, maasTutorialUrl=$maasTutorialUrl, " +
                "createdAt=$createdAt, modifiedAt=$modifiedAt, orderId=$orderId, bookingId=$bookingId, " +
                "customerUid=$customerUid, provider=$provider, operations=$operations, " +
                "stateTimestamp=$stateTimestamp, state=$state, stateDetailed=$stateDetailed, " +
                "descriptor=$descriptor, priceInformation=$priceInformation)"
    }
}
