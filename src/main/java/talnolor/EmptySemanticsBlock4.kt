package talnolor

/**
 * Sets no semantics properties, so invoking it has no effect.
 */
class EmptySemanticsBlock4 : Function1<SemanticsPropertyReceiver, Unit> {
    override fun invoke(semanticsPropertyReceiver: SemanticsPropertyReceiver): Unit {
        return Unit
    }
}
