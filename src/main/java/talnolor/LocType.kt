package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A location filter of an HCI request (locFltrL): its type, whether it includes or excludes, and
 * the value it filters by.
 */
@Serializable
class LocType(
    val type: FilterType,
    val mode: FilterMode? = null,
    val value: String? = null,
)

/** What a location filter filters by; [key] is its name on the wire. */
@Serializable
enum class FilterType(val key: String) {
    @SerialName("ATTRL") ATTRL("ATTRL"),
    @SerialName("ATTRP") ATTRP("ATTRP"),
    @SerialName("INFOTEXT") INFOTEXT("INFOTEXT"),
    @SerialName("LID") LID("LID"),
    @SerialName("META") META("META"),
    @SerialName("NGR") NGR("NGR"),
    @SerialName("PLATF") PLATF("PLATF"),
    @SerialName("PROD") PROD("PROD"),
}

/** Whether a location filter includes, excludes or masks (BIT). */
@Serializable
enum class FilterMode {
    BIT, EXC, INC,
}
