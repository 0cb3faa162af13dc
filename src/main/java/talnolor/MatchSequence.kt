/*
 * Splits input into the ranges between successive matches that getNextMatch reports as (index,
 * length), starting at startIndex clamped into the input. Each range is computed lazily by
 * calcNext only while nextState is -1, and next resets that state so each element is computed
 * once. The final range runs from the end of the last match to the end of the input.
 */
package talnolor

class MatchSequence(
    val input: CharSequence,
    val startIndex: Int,
    val limit: Int,
    val getNextMatch: Function2<CharSequence, Int, Pair2<Int, Int>?>
) : IterableSource<IntRange> {
    override operator fun iterator(): Iterator<IntRange> = object : Iterator<IntRange> {
        var nextState: Int = -1 // -1 for unknown, 0 for done, 1 for continue
        var nextItem: IntRange? = null
        var counter = 0
        var nextSearchIndex = ConstraintMath.coerceIn(startIndex, 0, input.length)
        var currentStartIndex = nextSearchIndex

        private fun calcNext() {
            val nextSearchIndex = this.nextSearchIndex
            if (nextSearchIndex < 0) {
                nextState = 0
                nextItem = null
            } else {
                // A positive limit caps the output: with limit 2 the counter reaches 2 on the
                // second call, so that call yields the rest of the input as the final range.
                if (limit > 0 && ++counter >= limit || nextSearchIndex > input.length) {
                    nextItem = IntRange(currentStartIndex, StringSplitter.lastIndex(input))
                    this.nextSearchIndex = -1
                } else {
                    val match = getNextMatch.invoke(input, nextSearchIndex)                    
                    if (match == null) {
                        nextItem = IntRange(currentStartIndex, StringSplitter.lastIndex(input))
                        this.nextSearchIndex = -1
                    } else {
                        val index: Int = match.first
                        val length: Int = match.second

                        nextItem = ConstraintMath.until(currentStartIndex, index)
                        currentStartIndex = index + length
                        // A zero-length match would be found again at the same index forever;
                        // searching one position past it keeps the search moving.
                        this.nextSearchIndex = currentStartIndex + if (length == 0) 1 else 0
                    }
                }
                nextState = 1
            }
        }

        override fun hasNext(): Boolean {
            if (nextState == -1) {
                calcNext()
            }
            return nextState == 1
        }

        override fun next(): IntRange {
            if (nextState == -1) {
                calcNext()
            }
            if (nextState == 0) {
                throw NoSuchElementException()
            }
            val item = nextItem as IntRange
            nextItem = null
            nextState = -1
            return item
        }
    }
}
