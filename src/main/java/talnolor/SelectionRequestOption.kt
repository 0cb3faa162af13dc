package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A request option whose value is one of a list of named values.
 */
@Serializable
@SerialName("enum")
data class SelectionRequestOption(
    override val key: String,
    override val enabled: Boolean = true,
    override val defaultValue: String? = null,
    override var constraint: RequestOptionConstraint? = null,
    override val trigger: List<RequestOptionTrigger> = listOf(),
    override val values: List<String> = listOf()
) : ItemList()
