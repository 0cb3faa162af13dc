/*
 * A serializable price with optional currency and value text, both defaulting to null.
 */
package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.spf.service.Price")
public data class Price(
    public val currency: String? = null,
    public val value: String? = null,
)
