/*
 * Reports a failed date parse, quoting the input and reason.
 */
package talnolor

class DateParseException(data: String, reason: String) : IllegalStateException(
    "Failed to parse date string: \"$data\". Reason: \"$reason\""
)
