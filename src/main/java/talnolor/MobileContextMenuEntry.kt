package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** An entry of an entitlement's context menu in the sales platform's entitlement list: its button text and the page it opens. */
@Serializable
@SerialName("de.talnolor.spf.service.MobileContextMenuEntry")
data class MobileContextMenuEntry(val buttonText: String? = null, val url: String? = null)
