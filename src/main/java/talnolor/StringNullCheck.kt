package talnolor

// Accepts a non-null string and ignores it.
class StringNullCheck : (String) -> Unit {
    /**
     * A null argument from Java fails the non-null parameter check.
     */
    override fun invoke(it: String) {
    }
}
