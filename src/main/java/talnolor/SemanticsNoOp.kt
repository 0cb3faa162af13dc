/*
 * Semantics lambda that sets nothing and leaves the scope unchanged.
 */
package talnolor

class SemanticsNoOp : Function1<SemanticsScope, Unit> {
    override fun invoke(semantics: SemanticsScope): Unit {
        return Unit
    }
}
