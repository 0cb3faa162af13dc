/*
 * Serializable filter option that decides whether a requested filter value selects it.
 */
package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.model.RequestFilterOption")
data class RequestFilterOption(
    val ui: RequestFilterUi? = null,
    val value: String? = null,
    val isDefault: Boolean = false,
    val children: List<RequestFilter2> = emptyList(),
    val checkChildren: Boolean = false
) {
    /**
     * A null value selects the default option, an empty string selects an option whose value is
     * null, and any other string must match exactly.
     */
    fun matchesValue(value: String?) = if (value == null) isDefault else if (value == "") this.value == null else this.value == value

    fun matches(value: String?) = matchesValue(value)
}
