package talnolor

// true for characters in the range U+0000 to U+00FF
internal object LatinCharPredicate : (Char) -> Boolean {
    override fun invoke(c: Char): Boolean {
        // Char is unsigned, so the lower check always holds; only the upper bound filters.
        return c >= '\u0000' && c < '\u0100'
    }
}
