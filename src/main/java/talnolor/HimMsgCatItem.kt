/*
 * Serializable record whose id must appear in the input even though it defaults to 0; name is
 * optional.
 */
package talnolor

import kotlinx.serialization.Required
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * HIM message category.
 */
@Serializable
@SerialName("de.talnolor.hci.model.HCIHimMessageCategory")
class HimMsgCatItem {
    @Required
    var id: Int = 0
    var name: String? = null
}
