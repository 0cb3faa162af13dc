/*
 * Tests whether the character's code lies between 0 and 255 inclusive.
 */
package talnolor

object IsLatin1Predicate : Function1<Char, Boolean> {
    override fun invoke(c: Char): Boolean {
        return c in 0.toChar()..255.toChar()
    }
}
