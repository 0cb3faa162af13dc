/*
 * Returns the URL text after the first '#', or an empty string when there is no '#'.
 */
package talnolor

import kotlin.jvm.functions.Function0

internal class SubstringAfterHashLambda(private val source: ParsedUrl) : Function0<String> {
    override operator fun invoke(): String {
        val index = source.urlString.indexOf('#') + 1
        return if (index == 0) "" else source.urlString.substring(index)
    }
}
