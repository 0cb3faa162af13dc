package talnolor

import kotlinx.serialization.Serializable

/**
 * A journey filter of an HCI request (jnyFltrL): what it filters by, whether it includes, excludes
 * or masks (BIT), and the value it filters by.
 */
@Serializable
class JourneyFilter(
    val type: JourneyFilterType,
    val mode: JourneyFilterMode,
    val value: String? = null,
    val idx: Int? = null,
)

/** How a journey filter applies its value. */
@Serializable
enum class JourneyFilterMode {
    BIT, EXC, INC, UNDEF,
}
