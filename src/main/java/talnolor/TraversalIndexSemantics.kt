/*
 * Semantics block that applies the base semantics and then sets the traversal index to -1.
 */
package talnolor

class TraversalIndexSemantics : Function1<SemanticsReceiver, Unit> {
    override fun invoke(p1: SemanticsReceiver) {
        SemanticsSetters.applyBaseSemantics(p1)
        p1.set(SemanticsKeys.TraversalIndex, -1.0f)
    }
}
