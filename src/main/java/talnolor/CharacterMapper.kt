/*
 * Adapts the transformChar extension on Char into a one-argument function that returns its result
 * unchanged.
 */
package talnolor

import kotlin.jvm.internal.Lambda

/**
 * Maps a character with [transformChar].
 */
class CharacterMapper : Lambda<Any?>(1), Function1<Char, Any?> {

    override fun invoke(c: Char): Any? {
        val secondSend = c.transformChar()

        return secondSend
    }

}
