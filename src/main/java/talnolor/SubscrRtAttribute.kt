/*
 * Serializable holder for one subscription attribute: a code, two separate activation flags and an
 * optional name.
 */
package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.hci.model.HCISubscrRTAttribute")
class SubscrRtAttribute(
    @JvmField
    var code: String,
    @JvmField
    var isActivated: Boolean,
    @JvmField
    var isDeactivated: Boolean,
    @JvmField
    var name: String? = null
)
