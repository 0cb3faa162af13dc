/*
 * Function object that is true for any string with at least one character.
 */
package talnolor

class NonEmptyStringPredicate3 : (String) -> Boolean {
    override fun invoke(it: String): Boolean = !it.isEmpty()
}
