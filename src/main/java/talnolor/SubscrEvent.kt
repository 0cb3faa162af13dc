/*
 * A serializable event with a fixed serial name. Only id is required; the other fields default to
 * null, and updated defaults to false.
 */
package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.hci.model.HCISubscrEventHIM")
class SubscrEvent(
    var id: String,
    var cat: Int? = null,
    var content: String? = null,
    var extId: String? = null,
    var received: String? = null,
    var title: String? = null,
    var updated: Boolean = false,
)
