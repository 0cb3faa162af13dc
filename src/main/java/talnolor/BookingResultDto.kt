package talnolor

import de.talnolor.utils.NxJson
import kotlinx.serialization.Serializable
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json

/** The app's JSON format under the name the web shop bridge reads a product with. */
val TalnolorJson: Json get() = NxJson

/** What decoding a page's JSON throws. */
typealias DecodingException = SerializationException

/** A product of the web shop as its page hands it over. */
@Serializable
data class BookingResultDto(
    val reference: String,
    val productId: String? = null,
    val price: Int = 0,
    val currency: String? = null,
    val quantity: Int = 1,
    val flatFare: Boolean = false,
    val tariffZones: List<String>? = null
)

/** A booked product: its reconstruction key, price in cents, quantity and fare kind. */
data class BookingResult(
    val reference: String,
    val productId: String?,
    val price: Int,
    val currency: String?,
    val quantity: Int,
    val isFlatFare: Boolean,
    val tariffZones: List<String>?
)

object BookingResultMapper {
    /** A product without a reference can't be shown: that is a decoding failure. */
    fun map(dto: BookingResultDto): BookingResult {
        if (dto.reference.isBlank()) throw DecodingException("booking result without reference")
        return BookingResult(dto.reference, dto.productId, dto.price, dto.currency, dto.quantity, dto.flatFare, dto.tariffZones)
    }
}
