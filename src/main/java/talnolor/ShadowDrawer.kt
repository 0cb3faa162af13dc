/*
 * Draw callback that paints brush into an s03 scope with a color filter built from color and mode
 * 5. PLAIN goes through s03.s1; every other shape goes through s03.k0 with sizes converted by O0.
 */
package talnolor

import android.graphics.PorterDuffColorFilter
import android.os.Build

class ShadowDrawer(
    val shape: LineStyle,
    val brush: of7,
    val color: Long,
    val gradientOffset: Float,
    val cornerRadius: Float,
    val blurRadius: Float
) : Function1<s03, Unit> {
    override fun invoke(scope: s03) {
        when (shape) {
            LineStyle.PLAIN -> s03.s1(
                scope, brush, 0L, 0L, 0.0f, null,
                h30(
                    color, 5,
                    if (Build.VERSION.SDK_INT >= 29) n30.a(color, 5)
                    else PorterDuffColorFilter(sie.j(color), wc.b(5))
                ),
                94
            )

            else -> {
                // The filter is built once and passed as the ninth argument of k0.
                val c = h30(
                    color, 5,
                    if (Build.VERSION.SDK_INT >= 29) n30.a(color, 5)
                    else PorterDuffColorFilter(sie.j(color), wc.b(5))
                )

                s03.k0(
                    scope, brush,
                    w99.a(scope.O0(gradientOffset), 0.0f),
                    w99.a(scope.O0(gradientOffset), sib.b(scope.j())),
                    scope.O0(cornerRadius), 1,
                    ql9.a.a(floatArrayOf(0.0f, scope.O0(blurRadius))),
                    0.0f, c, 320
                )
            }
        }
    }
}
