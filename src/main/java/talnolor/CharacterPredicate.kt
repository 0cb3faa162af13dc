/*
 * Exposes matchesChar as a function object, passing nullable characters straight through.
 */
package talnolor

object CharacterPredicate : Function1<Char?, Boolean> {

    override fun invoke(p1: Char?): Boolean {
        return matchesChar(p1)
    }
}
