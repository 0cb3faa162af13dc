/*
 * Lets a BufferedReader be walked line by line with a for loop, reading each line only when
 * hasNext or next asks for it.
 */
package talnolor

import java.io.BufferedReader

class LineReaderIterable(val reader: BufferedReader) : IterableSource<String> {

    override fun iterator(): Iterator<String> {
        // Every iterator shares the same reader, so the lines one iterator consumes are gone for
        // the next.
        class LineIterator : Iterator<String> {
            var nextLine: String? = null
            var done = false

            override fun hasNext(): Boolean {
                val line = nextLine
                // nextLine holds at most one read-ahead line, and done stops any further reads
                // once readLine has returned null at end of stream.
                if (line == null && !done) {
                    nextLine = reader.readLine()
                    if (nextLine == null) {
                        done = true
                    }
                }
                return nextLine != null
            }

            override fun next(): String {
                if (!hasNext()) {
                    throw NoSuchElementException()
                }
                val line = nextLine
                // Clearing the cached line makes the next hasNext read a fresh line.
                nextLine = null
                return line!!
            }

        }
        return LineIterator()
    }

}
