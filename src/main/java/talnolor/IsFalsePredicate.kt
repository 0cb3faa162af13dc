package talnolor

/**
 * A predicate that matches false boolean values.
 */
class IsFalsePredicate : (Boolean?) -> Boolean {
    /**
     * A null input does not match, because only an exact false compares equal.
     */
    override fun invoke(obj: Boolean?) = obj == false
}
