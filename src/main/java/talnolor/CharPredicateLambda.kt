/*
 * Wraps CharClasses.matches as a function value that tests one character.
 */
package talnolor

object CharPredicateLambda : Function1<Char, Boolean> {

    override fun invoke(c: Char): Boolean {
        return CharClasses.matches(c)
    }
}
