/*
 * Deferred regex search: each call builds a new matcher, searches the stored input from startIndex
 * and returns a MatcherMatchResult, or null when no match is found.
 */
package talnolor

import java.util.regex.Matcher

internal class FindMatchLambda(
    private val regex: Regex,
    private val input: String,
    private val startIndex: Int
) : () -> Any? {
    override fun invoke(): Any? {
        val m: Matcher = regex.toPattern().matcher(input)
        return if (m.find(startIndex)) MatcherMatchResult(
            m,
            input
        ) else null
    }
}
