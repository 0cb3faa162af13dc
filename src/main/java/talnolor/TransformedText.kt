/*
 * Holds a transformed AnnotatedText together with its OffsetMapping as one value.
 */
package talnolor

internal data class TransformedText(
    val text: AnnotatedText,
    val offsetMapping: OffsetMapping
)
