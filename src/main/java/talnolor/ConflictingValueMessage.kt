/*
 * Builds, only when invoked, an error message that quotes two conflicting values and the name of
 * the assignment's outer field.
 */
package talnolor

import kotlin.jvm.internal.Lambda

public class ConflictingValueMessage(public val value: Any?, public val otherValue: String?, public val assignment: FieldSpec.Assignment) : Lambda<Any?>(0), Function0<Any?> {
    public override fun invoke(): Any? {
        val sb: StringBuilder = StringBuilder().append("Attempting to assign conflicting values '").append(value).append("' and '")
        val str: String? = otherValue
        val qualifiedPrefixName: String? = assignment.outer.name
        sb.append(str).append("' to field '").append(qualifiedPrefixName)
        sb.append('\'')
        return sb.toString()
    }
}
