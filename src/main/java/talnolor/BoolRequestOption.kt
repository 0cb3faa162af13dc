/*
 * A serializable request option holding a Boolean, tagged "bool" for polymorphic serialization,
 * whose constraint can be cleared in place.
 */
package talnolor

@kotlinx.serialization.Serializable
@kotlinx.serialization.SerialName("bool")
data class BoolRequestOption(
    override val key: String,
    override val enabled: Boolean = true,
    override val defaultValue: Boolean? = null,
    override var constraint: RequestOptionConstraint? = null,
    override val trigger: List<RequestOptionTrigger> = listOf()
) : OptionValue() {
    override fun clearConstraint() {
        constraint = null
    }

    /**
     * Null fails too, because null is not a Boolean, even though defaultValue itself may be null.
     */
    override fun isValidValue(value: Any?) = value is Boolean
}
