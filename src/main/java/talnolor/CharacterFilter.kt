/*
 * Exposes CharacterRules.evaluate as a one-argument function, casting each untyped argument to a
 * nullable Char.
 */
package talnolor

import kotlin.jvm.internal.Lambda

class CharacterFilter(i: Int) : Lambda<Any>(i), (Any?) -> Any {
    override fun invoke(p1: Any?): Any {
        return CharacterRules.evaluate(p1 as Char?)
    }

    companion object {
        @JvmField
        val INSTANCE: CharacterFilter = CharacterFilter(1)
    }
}
