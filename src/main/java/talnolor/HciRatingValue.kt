package talnolor

import de.talnolor.hci.model.HCIRatingKey
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

object HciRatingKeySerializer : HciEnumSerializer<HCIRatingKey>(HCIRatingKey::class.java)

/** What a rating value rates. */
typealias HciRatingKey = @Serializable(with = HciRatingKeySerializer::class) HCIRatingKey

/**
 * One value of a rating (HCIRatingValue): what it rates, the value and how many ratings it sums
 * up.
 */
@Serializable
@SerialName("de.talnolor.hci.model.HCIRatingValue")
class HciRatingValue(
    var key: HciRatingKey? = null,
    @SerialName("val")
    var value: Int? = null,
    var cnt: Int = -1,
)
