package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Class containing the HIMMessage text(s).
 */
@Serializable
@SerialName("de.talnolor.hci.model.HCIHimMessageText")
class HCIHimMessageText(
    var gTagXL: List<Int> = emptyList(),

    /**
     * The texts of this HIMMessage.
     */
    var texts: List<FormattedName> = emptyList(),
)
