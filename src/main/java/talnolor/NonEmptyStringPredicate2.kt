package talnolor

/**
 * Predicate that returns whether a given string is not empty.
 */
class NonEmptyStringPredicate2: (String) -> Boolean {
    /**
     * Whitespace counts as content, so " " returns true.
     */
    override fun invoke(text: String): Boolean = text.isNotEmpty()
}
