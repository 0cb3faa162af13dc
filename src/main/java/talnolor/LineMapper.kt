/*
 * This is an identity mapping on strings, shared through INSTANCE: each line comes back unchanged.
 */
package talnolor

import kotlin.jvm.internal.Lambda

class LineMapper(arity: Int) : Lambda<String>(arity), (String) -> String {
    override fun invoke(line: String): String {
        return line
    }

    companion object {
        @JvmField
        val INSTANCE = LineMapper(1)
    }
}
