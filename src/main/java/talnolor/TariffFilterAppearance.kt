package talnolor

import kotlinx.serialization.Serializable

/** How a tariff filter is shown: a two-option switch or a selection opening a choice dialog. */
@Serializable
enum class TariffFilterAppearance { SWITCH, SELECTION }
