/*
 * A predicate that is true exactly when the given list of affected entities is empty.
 */
package talnolor

internal class IsEmptyPredicate() : (List<Any>) -> Boolean {
    override fun invoke(affectedEntities: List<Any>): Boolean = affectedEntities.isEmpty()
}
