/*
 * When invoked, passes its receiver's e method a Unit entry unless clearExisting is set, then
 * always an h2 value wrapping a StateAction for the held state.
 */
package talnolor

public final class BuilderLambda(clearExisting: Boolean, state: StateHolder) : Function1<p6b, Unit> {
    private val state: StateHolder
    private val clearExisting: Boolean

    init {
        this.state = state
        this.clearExisting = clearExisting
    }

    override fun invoke(receiver: p6b) {
        if (!this.clearExisting) {
            receiver.e(i6b.j, Unit)
        }
        val transferIndex = v5b.g
        receiver.e(transferIndex, h2(null, StateAction(this.state)))
        return
    }
}
