/*
 * Casting helpers that raise an error when a decoder or encoder is not the JSON kind, plus a step
 * that layers newly read declarations onto the current namespace context.
 */
package talnolor

@JvmField
val marker = Any()

internal fun Decoder.asJsonDecoder(): JsonDecoder = this as? JsonDecoder
    ?: error("This serializer can be used only with Json format." +
            "Expected Decoder to be JsonDecoder, got ${this::class}")

internal fun Encoder.asJsonEncoder(): JsonEncoder = this as? JsonEncoder
    ?: error("This serializer can be used only with Json format." +
            "Expected Encoder to be JsonEncoder, got ${this::class}")

internal fun XmlNamespaceHolder.updateNamespaces() {
    val newDeclarations = reader.Q0()
    // The two arrays have the same length and are filled index by index from the same list, so
    // position i in one pairs with position i in the other.
    val uris = Array(newDeclarations.size) { newDeclarations[it].m() }
    val prefixes = Array(newDeclarations.size) { newDeclarations[it].j() }

    // The previous context is passed in and wrapped, not replaced.
    namespaceContext = PrefixedNamespaceContext(
        namespaceContext,
        uris,
        prefixes
    )
}
