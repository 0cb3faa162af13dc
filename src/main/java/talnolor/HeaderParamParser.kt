/*
 * Parses a comma-separated list of entries, each a name followed by ;-separated key or key=value
 * params. For example, "a; q=1, b" gives the entry "a" with param q="1" and the entry "b" with no
 * params. A null or empty input gives an empty list. The lazies allocate lists only when something
 * is added.
 */
package talnolor

import kotlin.LazyThreadSafetyMode

fun parse(string: String?): List<HeaderEntry> {
    if (string == null) return emptyList()

    val result = lazy(LazyThreadSafetyMode.NONE) { ArrayList<HeaderEntry>() }

    var i = 0

    outer@ while (i <= string.lastIndex) {
        val itemStart = i
        val key = lazy(LazyThreadSafetyMode.NONE) { ArrayList<HeaderParam>() }
        var keyEnd: Int? = null

        loop@ while (i <= string.lastIndex) {
            when (string[i]) {
                ',' -> {
                    // The name ends at the first ';' (keyEnd) or here at the comma.
                    result.value.add(HeaderEntry(string.substringTrimmed(itemStart, keyEnd ?: i), key.valuesOrEmpty()))
                    i++
                    continue@outer
                }

                ';' -> {
                    // Only the first ';' marks the end of the entry name; later ones just start
                    // more params.
                    if (keyEnd == null) keyEnd = i
                    i++
                    val start = i

                    while (i <= string.lastIndex) {
                        when (string[i]) {
                            ';', ',' -> {
                                // A param with no '=' gets an empty value; i stays on the
                                // delimiter so the outer loop handles it.
                                key.addPair(string, start, i, "")
                                continue@loop
                            }

                            '=' -> {
                                val result = parseValue(string, i)

                                key.addPair(string, start, i, result.second)

                                // parseValue returns the index of the delimiter or of the char
                                // after a closing quote, so the loop resumes there.
                                i = result.first
                                continue@loop
                            }

                            else -> i++
                        }
                    }

                    // The input ended inside a param name, so it is stored with an empty value and
                    // the loops end.
                    key.addPair(string, start, i, "")
                }

                else -> i++
            }
        }

        // Adds the last entry, which has no trailing comma; a trailing comma adds no empty entry.
        result.value.add(HeaderEntry(string.substringTrimmed(itemStart, keyEnd ?: i), key.valuesOrEmpty()))
    }

    return result.valuesOrEmpty()
}

/** Parses the value following the `=` at [index] and returns the position after it together with the value. */
private fun parseValue(string: String, index: Int): Pair<Int, String> {
    var i = index + 1
    // An '=' at the very end yields an empty value.
    if (string.length == i) return i to ""

    if (string[i] != '"') {
        // An unquoted value runs up to the next ';' or ',' and is trimmed.
        val start = i
        while (i <= string.lastIndex) {
            when (string[i]) {
                ';', ',' -> return i to string.substringTrimmed(start, i)
                else -> i++
            }
        }
        return i to string.substringTrimmed(start, i)
    }

    val buffer = StringBuilder()
    i = index + 2
    while (i <= string.lastIndex) {
        when {
            string[i] == '"' -> {
                val tmp = i + 1
                var j = tmp

                // A quote closes the value only if it is followed by nothing but spaces and then
                // the end or ';'; otherwise it is kept as a literal char below.
                while (j < string.length && string[j] == ' ') {
                    j++
                }

                if (j == string.length || string[j] == ';') {
                    return tmp to buffer.toString()
                }
            }

            string[i] == '\\' && i < string.lastIndex - 2 -> {
                buffer.append(string[i + 1])
                i += 2
                continue
            }
        }

        buffer.append(string[i])
        i++
    }

    // Without a closing quote, the text is returned with its opening quote kept.
    return i to "\"${buffer.toString()}"
}

fun Lazy<ArrayList<HeaderParam>>.addPair(
    string: String,
    start: Int,
    end: Int,
    value: String,
) {
    val key = string.substringTrimmed(start, end)
    // Params whose trimmed key is empty are dropped.
    if (key.isEmpty()) return

    this.value.add(HeaderParam(key, value))
}

/**
 * Never-used lazies give emptyList(), so no empty list is allocated.
 */
private fun <T> Lazy<List<T>>.valuesOrEmpty(): List<T> = if (isInitialized()) value else emptyList()

fun String.substringTrimmed(start: Int, end: Int) = substring(start, end).run { trim() }
