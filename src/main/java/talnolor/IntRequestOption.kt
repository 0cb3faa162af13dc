/*
 * Integer request option, serialized under the type name "int", that keeps its constraint
 * clearable and limits membership to bounded Int values.
 */
package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("int")
public data class IntRequestOption(
    override val key: String,
    override val enabled: Boolean = true,
    override val defaultValue: Int? = null,
    override var constraint: RequestOptionConstraint? = null,
    override val trigger: List<RequestOptionTrigger> = listOf(),
    override val values: List<Int> = listOf(),
    public val minValue: Int? = null,
    public val maxValue: Int? = null,
    public val step: Int? = null
) : ItemList() {

    override fun clearConstraint() {
        constraint = null
    }

    override fun contains(element: Any?): Boolean {
        // Both bounds are inclusive and null means unbounded: with minValue 1, maxValue 10, the
        // value 10 passes and 11 fails.
        return element is Int && super.contains(element) && (minValue == null || element >= minValue) && (maxValue == null || element <= maxValue)
    }
}
