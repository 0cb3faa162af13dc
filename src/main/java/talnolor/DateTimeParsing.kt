/*
 * Format-builder helpers: each one casts the receiver to FormatBuilder and delegates to it, and
 * throws IllegalStateException for any other FormatBase.
 */
package talnolor

/**
 * The primary format comes after the vararg, so a caller passes it by name or as a trailing
 * lambda.
 */
fun <T : FormatBase> T.formatWithAlternatives(
    vararg alternativeFormats: T.() -> Unit,
    primaryFormat: T.() -> Unit
) {
    if (this is FormatBuilder<*>) {
        addFormats(*alternativeFormats, primaryFormat = primaryFormat)
    } else {
        throw IllegalStateException("impossible")
    }
}

fun FormatBase.appendChar(char: Char) {
    appendLiteral(char.toString())
}

fun <T : FormatBase> T.formatIfZero(ifZero: String, format: T.() -> Unit) {
    if (this is FormatBuilder<*>) {
        addFormat(ifZero, format)
    } else {
        throw IllegalStateException("impossible")
    }
}
