package talnolor

/**
 * Applies the content of an [AnnotatedText] to the receiver of clearAndSetSemantics.
 */
class ClearSemanticsInvoker(private val config: AnnotatedText) : (SemanticsReceiver) -> Unit {

    override fun invoke(semantics: SemanticsReceiver) {
        // Only the content of the text is applied.
        applySemanticsValue(semantics, config.content)
    }
}
