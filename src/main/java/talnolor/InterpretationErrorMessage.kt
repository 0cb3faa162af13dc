/*
 * Builds, only when invoked, an error message naming the string, the name of the type_info entry
 * at ordinal, and the source's description.
 */
package talnolor

class InterpretationErrorMessage(
    private val string: String,

    private val type: ValueType<*>,

    private val ordinal: Int,

    private val source: ValueSource
) : () -> String {

    override fun invoke(): String {
        return "Can not interpret the string '" + string + "' as " + this.type.type_info[this.ordinal].name + ": " + this.source.describe()
    }
}
