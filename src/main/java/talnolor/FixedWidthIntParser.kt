/*
 * Parses a run of digit characters into an Int, checks its length against optional minimum and
 * maximum bounds, optionally negates it, and passes it to a setter that writes it into the
 * parsed-field storage.
 */
package talnolor

class FixedWidthIntParser<Receiver>(
    val minLength: Int?, val maxLength: Int?, val setter: Accessor, name: String, val negate: Boolean
) : FieldParser<Receiver>(minLength.takeIf { it == maxLength }, name) {

    init {
        val length = minLength.takeIf { it == maxLength }
        // A fixed length exists only when min and max are equal, and it must be 1 to 9 digits.
        require(length == null || length in 1..9) { "Invalid length for field $name: $length" }
    }

    override fun parse(
        storage: ParsedFields,
        text: String,
        startIndex: Int,
        endIndexExclusive: Int
    ): ParseResult? {
        if (maxLength != null && (endIndexExclusive - startIndex > maxLength)) {
            return ParseResult.TooLong(maxLength)
        }
        if (minLength != null && (endIndexExclusive - startIndex < minLength)) {
            return ParseResult.TooShort(minLength)
        }
        var i = startIndex
        var m: Int? = 0
        while (i < endIndexExclusive) {
            // Characters are not checked here; each one minus '0' is accumulated, so "042" steps
            // through 0, 4 and 42.
            m = m!! * 10 + (text[i] - '0')
            // Going past Int.MAX_VALUE wraps to a negative value.
            if (m < 0) {
                // Overflowed Int, reject as missing
                m = null
                break
            }
            i++
        }
        m ?: return ParseResult.Missing
        if (negate) {
            m = -m
        }
        // A null from the setter makes parse return null instead of a result.
        return ParseResult.Success(setter.set(storage, m) ?: return null)
    }
}
