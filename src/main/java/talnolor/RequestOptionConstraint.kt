/*
 * Serializable pairing of an option name with a value encoded by PrimitiveSerializer, null when
 * not given.
 */
package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.data.request.options.model.RequestOptionConstraint")
data class RequestOptionConstraint(
        val option: String,
        val value: @Serializable(with = PrimitiveSerializer::class) Any? = null
)
