package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A request option of the options configuration (its key, default value, the constraint that shows
 * it and the triggers it fires), stored polymorphically under its type name.
 */
@Serializable
@SerialName("de.talnolor.data.request.options.model.RequestOption")
sealed class OptionValue {
    abstract val key: String
    abstract val enabled: Boolean
    abstract val defaultValue: Any?
    abstract var constraint: RequestOptionConstraint?
    abstract val trigger: List<RequestOptionTrigger>

    open val hasItems: Boolean
        get() = false

    val value: Any?
        get() = defaultValue

    val isEnum: Boolean
        get() = this is SelectionRequestOption

    open fun clearConstraint() {
        constraint = null
    }

    open operator fun contains(o: Any?): Boolean = true

    open fun isValidValue(value: Any?): Boolean = contains(value)

    fun accepts(value: Any?): Boolean = isValidValue(value)

    fun constraint(): RequestOptionConstraint? = constraint

    fun defaultValue(): Any? = defaultValue

    fun triggers(): List<RequestOptionTrigger> = trigger

    fun optionKey(): String = key
}

typealias BoolValue = BoolRequestOption

typealias OptionValueSerializer = PrimitiveSerializer
