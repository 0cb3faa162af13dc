/*
 * Wraps the owner's applyState call with the stored state and callback as a no-argument function.
 */
package talnolor

internal class ApplyStateLambda(private val owner: ChronologyHolder, private val state: Canvas2, private val callback: OutlineClipper) : Function0<Unit> {

    override fun invoke() {
        owner.applyState(state, callback)
    }
}
