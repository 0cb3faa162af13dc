/*
 * Semantics block that sets mode 0 and then sets text as the receiver's description.
 */
package talnolor

class SemanticsTextSetter(private val text: String) : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(clearAndSetSemantics: SemanticsPropertyReceiver) {
        SemanticsSetters.setMode(clearAndSetSemantics, 0)
        SemanticsSetters.setDescription(clearAndSetSemantics, text)
    }
}
