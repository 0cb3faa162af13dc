/*
 * Serializable trigger tying a named option's value to a trigger value; both untyped values are
 * encoded by OptionValueSerializer.
 */
package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.data.request.options.model.RequestOptionTrigger")
data class RequestOptionTrigger(
    val option: String,
    @Serializable(with = OptionValueSerializer::class)
    val value: Any,
    @Serializable(with = OptionValueSerializer::class)
    val triggerValue: Any
)
