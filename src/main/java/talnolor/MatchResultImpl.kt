/*
 * Adapts a java.util.regex Matcher that is sitting on a match into a Kotlin-style match result
 * over input. It reads group text and the range live from the matcher, and it finds the following
 * match only when asked.
 */
package talnolor

import java.util.regex.Matcher

class MatchResultImpl(
    val matcher: Matcher,
    val input: String
) : MatchResult {
    var groupsCache: AbstractList2<String>? = null

    override fun groups(): List<String> {
        // Built once and cached, the list reads the matcher on every access; its size is
        // groupCount plus one for group 0, and a group that did not take part returns an empty
        // string.
        if (groupsCache == null) groupsCache = object : AbstractList2<String>() {
            override val size: Int
                get() {
                    return matcher.groupCount() + 1
                }

            override fun get(index: Int): String = matcher.group(index) ?: ""

            override fun contains(element: String): Boolean {
                return super.contains(element)
            }

            override fun indexOf(element: String): Int {
                return super.indexOf(element)
            }

            override fun lastIndexOf(element: String): Int {
                return super.lastIndexOf(element)
            }
        }
        return groupsCache!!
    }

    val destructuring = MatchGroups(this)

    override fun destructured(): MatchGroups = destructuring

    // Match accessors
    override fun range(): TextRange = textRange(matcher.start(), matcher.end())

    override val value: String
        get() {
            return matcher.group()
        }

    override fun next(): MatchResultImpl? {
        // After an empty match the search resumes one position later, so an empty match at 4
        // resumes at 5; once that position passes input.length there is no next match.
        val nextPos = matcher.end() + (if (matcher.end() == matcher.start()) 1 else 0)
        if (nextPos > input.length)
            return null

        return matcher.pattern().matcher(input).nextMatch(nextPos, input)
    }

    private fun Matcher.nextMatch(start: Int, input: String): MatchResultImpl? {
        return if (find(start)) MatchResultImpl(this, input) else null
    }
}
