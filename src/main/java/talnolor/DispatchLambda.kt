/*
 * Runs one of two callbacks, chosen by lambdaId and working on the captured object. Id 0 sets the
 * layer's alpha and k from the captured value and returns Unit. Any other id builds a cj9 from the
 * target's i and j fields.
 */
package talnolor

class DispatchLambda(@JvmField val lambdaId: Int, @JvmField val captured: Any) : (Any?) -> Any? {
    override operator fun invoke(value: Any?): Any? {
        when (this.lambdaId) {
            0 -> {
                val layerScope = value as sh4
                val animatable = this.captured as yk
                val f = (animatable.d() as Number).toFloat()
                layerScope.setAlpha(f)
                // With d() at 0.25, alpha becomes 0.25 and k receives 1000 * 0.75 = 750; with d()
                // at 1, k receives 0.
                val f2 = 1000f * (1f - (animatable.d() as Number).toFloat())
                layerScope.k(f2)
            }

            else -> {
                val target = value as hg9?
                val boundsAnimation = this.captured as yec
                // A null target, or a null result from yec.a, leaves both parts null before cj9 is
                // built.
                val lookaheadPlacementAnimation = if (target != null) yec.a(target)?.i else null
                val animation = if (target != null) yec.a(target)?.j else null

                return cj9(lookaheadPlacementAnimation, animation)
            }
        }
        return Unit
    }
}
