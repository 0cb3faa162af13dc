package de.talnolor.utils.extension

/**
 * The entries as "key: value" lines, the form in which request logs keep headers.
 */
fun Map<String, String>.flatten(): String = entries.joinToString("") { (key, value) -> "$key: $value\n" }

/**
 * The "key: value" lines that [flatten] writes, read back; lines without a separator are skipped.
 */
fun List<String>.toMap(): Map<String, String> = mapNotNull { line ->
    val at = line.indexOf(": ")
    if (at < 0) null else line.substring(0, at) to line.substring(at + 2)
}.toMap()
