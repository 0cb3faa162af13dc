/*
 * Pairs a matched string with the text range it covers.
 */
package talnolor

data class MatchGroup(
    val value: String,
    val range: TextRange
)
