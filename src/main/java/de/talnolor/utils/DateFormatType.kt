package de.talnolor.utils

/**
 * The forms in which a date is written; each picks its own pattern resource.
 */
enum class DateFormatType {
    NORMAL,
    DESCRIPTION,
    SHORT,
    SHORT_NODAY,
    VERY_SHORT,
    LONG
}
