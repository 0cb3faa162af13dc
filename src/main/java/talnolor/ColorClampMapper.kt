/*
 * Clamps a four-component vector, builds a color in rw0.t, and converts it to colorSpace.
 */
package talnolor

class ColorClampMapper(val colorSpace: iw0) : Function1<hn, tv0> {
    override fun invoke(vector: hn): tv0 = with(vector) {
        // b and a stay in [0, 1], c and d in [-0.5, 0.5]; for example, b = 1.3 gives 1.
        val first = if (b < 0f) 0f else b.coerceAtMost(1f)
        val second = if (c < -0.5f) -0.5f else c.coerceAtMost(0.5f)
        val third = if (d < -0.5f) -0.5f else d.coerceAtMost(0.5f)
        val fourth = if (a < 0f) 0f else a.coerceAtMost(1f)
        sie.a(first, second, third, fourth, rw0.t)
    }.let { it.a(colorSpace) }
}
