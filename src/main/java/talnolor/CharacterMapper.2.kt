/*
 * Exposes CharClassifier.classify as a Char-to-result function, shared through the arity-1
 * INSTANCE.
 */
package talnolor

import kotlin.jvm.internal.Lambda

class CharacterMapper(arity: Int) : Lambda<Any?>(arity), (Char) -> Any? {

    override fun invoke(ch: Char): Any? {
        return CharClassifier.classify(ch)
    }

    companion object {
        @JvmField
        val INSTANCE = CharacterMapper(1)
    }
}
