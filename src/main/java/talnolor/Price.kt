package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable as Serializable2

/**
 * Both fields are optional and default to null.
 */
@Serializable2
@SerialName("de.talnolor.spf.service.Price")
public data class Price(
    public val currency: String? = null,
    public val value: String? = null,
)
