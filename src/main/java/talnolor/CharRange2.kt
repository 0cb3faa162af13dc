package talnolor

/**
 * Step is always 1, so iteration visits every character from start through endInclusive.
 */
internal open class CharRange2(@JvmField val start: Char, endChar: Char) : Iterable<Char> {

    // Last character reachable from start with a step of 1
    @JvmField
    val endInclusive: Char = RangeMath.lastElement(start.code, endChar.code, 1).toChar()

    @JvmField
    val step: Int = 1

    override fun iterator(): Iterator<Char> {
        return CharIterator2(start, endInclusive, step)
    }
}
