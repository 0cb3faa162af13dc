/*
 * Presents the groups of a regex match as a read-only collection, with index 0 as the whole match
 * and each entry built on demand from the wrapped matcher.
 */
package talnolor

class MatchGroups : AbstractCollection<MatchGroup?> {

    /**
     * Counts group 0 plus each capturing group.
     */
    override val size get() = matcher.matcher.groupCount() + 1

    val matcher: MatcherMatchResult
    override fun contains(element: MatchGroup?): Boolean = super.contains(element)

    constructor(matcher: MatcherMatchResult) {
        this.matcher = matcher
    }

    /**
     * Retrieves the group with the given [index].
     */
    operator fun get(index: Int): MatchGroup? {
        val range: IntRange =
            matcher.matcher.start(index) until matcher.matcher.end(index)
        // A negative start marks a group that took no part in the match, so it maps to null.
        return if (range.start >= 0) {
            val value: String = matcher.matcher.group(index)
            MatchGroup(
                value,
                range
            )
        } else null
    }

    override fun isEmpty() = false

    override fun iterator(): Iterator<MatchGroup?> =
        indices.asSequence().map { get(it) }.iterator()
}
