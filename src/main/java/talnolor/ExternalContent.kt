/*
 * Optional external content for kotlinx.serialization: a main item, alternative items, a child, an
 * icon number, provider and text fields.
 */
package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The serial name, not the Kotlin class name, identifies this type in encoded data.
 */
@Serializable
@SerialName("de.talnolor.hci.model.HCIExternalContent")
class ExternalContent(
        @JvmField var childExtCont: ExternalContentChild? = null,
        @JvmField var content: ExternalContentItem? = null,
        @JvmField var contentAlt: List<ExternalContentItem> = emptyList(),
        @JvmField var iconX: Int? = null,
        @JvmField var provider: String? = null,
        @JvmField var providerName: String? = null,
        @JvmField var text: String? = null,
        @JvmField var textS: String? = null
)
