/*
 * One-argument function whose result depends on kind: kind 0 wraps a String-keyed map with the
 * ResultSource argument in a MappedResult, and any other kind splits the String argument over the
 * given TextRange through StringSplitter.
 */
package talnolor

import kotlin.jvm.internal.Lambda

internal class SwitchLambda2(val kind : Int, val argument : Any) :
    Lambda<Any?>(1), (Any?) -> Any? {

    override fun invoke(value: Any?): Any? {
        when (kind) {
            0 -> {

                val map = value as Map<String, Any?>

                return MappedResult(this.argument as ResultSource, map)

            }
            else -> {

                val range = value as TextRange

                return StringSplitter.__categorySplitWordsWithTerminatedNumeral(this.argument as String, range)

            }
        }
    }
}
