/*
 * Creates a new ScrollAnimationState for the fixed index on each call.
 */
package talnolor

class IndexedFactoryLambda(private val index: Int) : Function0<ScrollAnimationState> {

    override fun invoke(): ScrollAnimationState {
        return ScrollAnimationState(index)
    }

}
