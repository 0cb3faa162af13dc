/*
 * Chooses between two bn.d results, with first argument 30 or 75, by segment.b(false, true),
 * inside a composer.K/composer.C pair.
 */
package talnolor

object AnimationSpecSelector :
    (ixc.b, r61, Int) -> y0d {
    override fun invoke(
        segment: ixc.b,
        composer: r61,
        changed: Int
    ): y0d {
        composer.K(-1355418157)
        // Shorter tween when going from false to true
        val spec = if (segment.b(false, true)) {
            bn.d(30, 0, null, 6)
        } else {
            bn.d(75, 0, null, 6)
        }
        // composer.C runs after either branch, so it closes the K call on both paths.
        composer.C()
        return spec
    }
}
