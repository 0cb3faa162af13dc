/*
 * Shared function that hands each string to StringParsers.parse and returns the result.
 */
package talnolor

import kotlin.jvm.internal.Lambda

object StringMapper : Lambda<Any?>(1), Function1<String, Any?> {

    override operator fun invoke(s: String): Any? = StringParsers.parse(s)
}
