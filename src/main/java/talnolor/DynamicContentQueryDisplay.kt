/*
 * A serializable holder for a dynamic content query display's texts, content and service context;
 * every field is nullable and defaults to null.
 */
package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.spf.service.DynamicContentQueryDisplay")
data class DynamicContentQueryDisplay(
    val text: String? = null,
    val content: DisplayContentApi? = null,
    val description: String? = null,
    val proceedButtonText: String? = null,
    val serviceContext: String? = null,
)
