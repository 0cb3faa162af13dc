/*
 * Holds a regex string and its capture group count. With asGroup, the pattern "a(b)" and count 1
 * become "(a(b))" and count 2.
 */
package talnolor

class RegexOptions constructor(
    groupCount: Int,
    regexRaw: String,
    asGroup: Boolean
) {

    constructor(regex: String, groupCount: Int = 0) : this(groupCount, regex, false)

    val regex: String
    val groupCount: Int

    init {
        // wrapping the pattern in parentheses adds one group
        regex = if (asGroup) "($regexRaw)" else regexRaw
        this.groupCount = if (asGroup) groupCount + 1 else groupCount
    }
}
