/*
 * Pairs text styles with a character range; moveTo shifts the range but keeps its length.
 */
package de.talnolor.utils

data class StyleInstruction(val range: IntRange, val styles: List<TextStyle>) {
    fun moveTo(newBase: Int) = copy(range = (newBase until newBase + range.count()))
}
